/*
 * Shows an about screen with a blue-themed action bar carrying the saved user icon, and a next
 * button that opens HomeActivity and closes this screen.
 */
package com.braberia.trailme.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar

class AboutActivity : TrailMePermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        initView()
    }

    private fun initView() {
        val actionbar = findViewById<UserIconActionBar>(R.id.mActionBar)
        // The second argument, which other screens fill with a finish callback, is null here.
        actionbar.setBlueTheme(
            getString(R.string.about_title),
            null,
            SharedPreferencesHelper.userIcon,
            null,
            true
        )

        findViewById<ImageButton>(R.id.btnNext).setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            // Finishing right after startActivity drops this screen from the back stack, so
            // pressing back on HomeActivity does not return here.
            finish()
        }
    }
}
