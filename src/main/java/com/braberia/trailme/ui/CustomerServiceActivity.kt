/*
 * Shows a customer service screen with three outgoing actions. Its action bar's back action closes
 * the screen. An underlined email label starts a send intent addressed to the support mailbox, and
 * two buttons open support web pages in whatever app handles the view intent. Each click handler
 * builds its own Intent when tapped, and the handlers share no state.
 */
package com.braberia.trailme.ui

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar

class CustomerServiceActivity : TrailMePermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service)

        initView()
    }

    private fun initView() {
        val actionbar = findViewById<UserIconActionBar>(R.id.mActionBar)

        val onBackCallback: (() -> Unit) = {
            finish()
        }
        actionbar.setBlueTheme(
            getString(R.string.customer_service_title),
            onBackCallback,
            null,
            null,
            false
        )

        // OR-ing the underline flag keeps whatever paint flags the layout already set and only
        // adds underlining.
        findViewById<TextView>(R.id.tvEmail).paintFlags =
            findViewById<TextView>(R.id.tvEmail).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        findViewById<TextView>(R.id.tvEmail).setOnClickListener {
            // ACTION_SEND with a plain-text type offers the apps that accept shared text, and
            // EXTRA_EMAIL takes an array so more recipients can be listed.
            val intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("service@helpdesk.example")
            )
            startActivity(intent)
        }

        findViewById<TrailMeButtonView>(R.id.btnFAQ).setOnClickListener {
            // Each button launches a separate ACTION_VIEW intent, so the page opens outside this
            // app and this screen stays on the back stack.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.outdoor-app.example/support"))
            startActivity(intent)
        }

        findViewById<TrailMeButtonView>(R.id.btnResources).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.outdoor-app.example/resources"))
            startActivity(intent)
        }
    }

}
