/*
 * Lets a user request a password reset by email. The send button reads the typed address, shows a
 * transparent full-screen loader and asks Repository.forgotPassword for the result. The returned
 * LiveData is observed with observeOnce, and LiveDataHandler.go sends the result to one of two
 * branches. On success it shows a confirmation dialog whose OK button dismisses it and closes the
 * screen. On error it picks an inline warning or an error message by exception type. Both branches
 * hide the loader.
 */
package com.braberia.trailme.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.exception.EmailNotRegisteredException
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.common.BaseActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.IconInputBoxView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.WarningMessageView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar

class ForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        initView()
    }

    private fun initView() {
        val actionbar = findViewById<UserIconActionBar>(R.id.mActionBar)
        actionbar.setBlueTheme(
            getString(R.string.forgot_your_password_upper_letter),
            { finish() },
            null,
            null,
            false
        )

        findViewById<TrailMeButtonView>(R.id.btnSend).setOnClickListener {
            // The address is passed on exactly as typed; no trimming or empty check happens on
            // this screen.
            val email = findViewById<IconInputBoxView>(R.id.tvEmailAddress).text.toString()

            // The loader is shown before the request starts so the user sees progress; each result
            // branch hides it again.
            findViewById<FullScreenLoadingView>(R.id.progressView).show(
                this,
                FullScreenLoadingBackground.Transparent
            )
            // The activity is passed as lifecycle owner, so the observer is bound to this screen's
            // lifecycle rather than living on after it.
            Repository
                .forgotPassword(email)
                .observeOnce(this, Observer { result ->
                    LiveDataHandler.go(result, success = {

                        showMessage(getString(R.string.forgot_password_success),
                            posBtnTitle = getString(R.string.ok),
                            posAction = {
                                it.dismiss()
                                finish()
                            })
                        findViewById<FullScreenLoadingView>(R.id.progressView).hide(this)

                    }, error = {
                        findViewById<FullScreenLoadingView>(R.id.progressView).hide(this)
                        when (it) {
                            is EmailNotRegisteredException -> {

                                // An unregistered address is reported inline in the warning view
                                // with a lock-error icon, instead of as a dialog, so the user can
                                // correct the address and resend.
                                findViewById<WarningMessageView>(R.id.warningView).let {
                                    // getDrawable returns a nullable Drawable, and !! turns a
                                    // failed lookup into an exception.
                                    it.setIcon(getDrawable(R.drawable.ico_lock_error)!!)
                                    it.setTitle(getString(R.string.warning_view_username_email_do_not_exist))

                                    findViewById<WarningMessageView>(R.id.warningView).show()
                                }
                            }

                            is NetworkIsNotAvailable -> {
                                // Network loss goes through the generic error message helper,
                                // showing the exception's own message text.
                                showErrorMessage(it.message)
                            }

                            else -> {

                                // Any other failure falls back to the same warning view, with an
                                // email-error icon and a generic title.
                                findViewById<WarningMessageView>(R.id.warningView).let {
                                    it.setIcon(getDrawable(R.drawable.ico_email_error)!!)
                                    it.setTitle(getString(R.string.warning_view_something_went_wrong))

                                    findViewById<WarningMessageView>(R.id.warningView).show()
                                }
                            }
                        }

                    })
                })

        }
    }

}
