/*
 * Hosts the sign-up screens in a navigation host; onCreate sets the layout holding
 * nav_host_signUp, and up presses navigate up within that host's controller.
 */
package com.braberia.trailme.ui.signUp

import android.os.Bundle
import androidx.navigation.Navigation
import com.braberia.trailme.R
import com.braberia.trailme.ui.common.BaseActivity

class SignUpMainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_main)
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.nav_host_signUp).navigateUp()
    }
}
