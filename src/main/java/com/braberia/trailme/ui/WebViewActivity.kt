/*
 * Shows a web page inside a WebView. The screen title and the URL come from intent extras under
 * the keys in the companion object.
 */
package com.braberia.trailme.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.braberia.trailme.R
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar

class WebViewActivity : TrailMePermissionActivity() {

    companion object{
        /**
         * Extra keys that callers use to pass the title and the link.
         */
        val FIELD_TITLE = "FIELD_TITLE"
        val FIELD_LINK = "FIELD_LINK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val title = intent.getStringExtra(FIELD_TITLE)
        val link = intent.getStringExtra(FIELD_LINK)

        // The title extra must be present, or the non-null assertion throws. The action bar shows
        // it in upper case, and its callback closes the screen.
        findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme(title!!.toUpperCase(), {
            finish()
        }, null, null,false)

        // With a WebViewClient set, pages and links open inside this WebView.
        findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.webView).loadUrl("$link")
    }
}
