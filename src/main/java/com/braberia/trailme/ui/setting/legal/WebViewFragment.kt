/*
 * Shows one web page in a WebView with a full-screen loading overlay. newInstance stores the
 * address in the fragment's arguments through the link setter, and initView reads it back through
 * the getter when the view is created. initView installs the WebViewClient before calling loadUrl,
 * so the client also sees the start of the first load. The overlay is shown when a page starts and
 * hidden when it finishes or when an error is reported.
 */
package com.braberia.trailme.ui.setting.legal

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.braberia.trailme.R
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import kotlinx.android.synthetic.main.fragment_webview.view.*

class WebViewFragment : Fragment() {

    private lateinit var containerView: View

    // Set by newInstance and kept in the arguments, so a fragment the system recreates still has it.
    var link: String
        get() = arguments!!.getString("link")!!
        set(value) { arguments = Bundle().apply { putString("link", value) } }

    companion object {
        fun newInstance(link: String): WebViewFragment {
            return WebViewFragment().apply {
                this.link = link
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        containerView = inflater.inflate(R.layout.fragment_webview, container, false)
        initView()
        return containerView
    }

    private fun initView() {
        // Show the loading overlay while a page loads
        containerView.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Each callback acts only while the fragment is attached to an activity; when
                // activity is null the overlay is left unchanged.
                activity?.let { containerView.progressView.show(it,
                    FullScreenLoadingBackground.Transparent
                ) }
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                activity?.let { containerView.progressView.hide(it) }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                activity?.let { containerView.progressView.hide(it) }
            }
        }

        containerView.webView.loadUrl(link)
    }


}
