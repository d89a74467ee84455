/*
 * Shows the share screen: a white action bar titled with the share menu string, and a button that
 * hands a fixed plain-text message to the system share sheet. onCreateView inflates the layout and
 * then calls initView, which sets up the bar and the click listener.
 */
package com.braberia.trailme.ui.share

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import kotlinx.android.synthetic.main.fragment_share.view.*

class ShareFragment : Fragment() {

    private lateinit var containerView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        containerView = inflater.inflate(R.layout.fragment_share, container, false)
        initView()
        return containerView
    }

    private fun initView() {

        containerView.mActionBar.setWhiteTheme(
            context!!.getString(R.string.menu_share),
            null,
            SharedPreferencesHelper.userIcon,
            userIconAction = null,
            withCrop = true
        )

        containerView.btnShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "I am using TRAILME, my favorite outdoor APP for trail running in my next competitions. Please check out www.outdoorapp.example and download the APP. Follow me live at the event day."
            )

            // createChooser makes the system show the app picker every time instead of using a
            // default app for ACTION_SEND.
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.share_via)
                )
            )

        }


    }

}
