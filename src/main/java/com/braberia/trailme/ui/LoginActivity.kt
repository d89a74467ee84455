/*
 * Runs the login screen. The login button checks that both trimmed fields are non-empty, shows a
 * transparent loading overlay and calls Repository.login. On success it fetches the Firebase
 * messaging token and passes it, or null if fetching fails, to login. That method sends device
 * details through Repository.updateAndGetUser, stores the returned user and its settings, and
 * downloads the profile icon before leaving for the about or home screen. Errors from either call
 * hide the overlay and show a warning, a resend-email panel or a generic message.
 */
package com.braberia.trailme.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.firebase.messaging.FirebaseMessaging
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.exception.EmailNotVerifiedException
import com.braberia.trailme.data.appsync.exception.LoginIncorrectUsernamePasswordException
import com.braberia.trailme.data.appsync.exception.LoginMissingInputException
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.ui.common.BaseActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.ResendEmailView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.WarningMessageView
import com.braberia.trailme.ui.signUp.SignUpMainActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import type.UserInput

class LoginActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
    }

    /**
     * The token is passed to deviceToken unchanged, so a failed token fetch sends null. mobileHW
     * joins brand and model and uppercases them with the device's default locale; for example,
     * brand "google" and model "Pixel 7" give "GOOGLE PIXEL 7".
     */
    fun login(token: String?) {
        val userInput = UserInput.builder()
            .deviceToken(token)
            .mobileHW("${Build.BRAND} ${Build.MODEL}".uppercase(Locale.getDefault()))
            .mobileOS("Android ${Build.VERSION.RELEASE}")
            .build()

        // LiveDataHandler.go sends the result either to the success callback, which receives the
        // user, or to the error callback.
        Repository.updateAndGetUser(userInput).observeOnce(this, Observer {
            LiveDataHandler.go(it, { user ->
                Repository.loggedInUser = user
                // The user's notification, SMS and newsletter flags are copied into shared
                // preferences under the names of their Fields entries.
                SharedPreferencesHelper.saveData(
                    SharedPreferencesHelper.Fields.SETTING_PUSH_NOTIFICATION.name,
                    user.notification
                )
                SharedPreferencesHelper.saveData(
                    SharedPreferencesHelper.Fields.SETTING_SMS_RESULT.name,
                    user.sms
                )
                SharedPreferencesHelper.saveData(
                    SharedPreferencesHelper.Fields.SETTING_NEWSLETTER_RESULT.name,
                    user.newsletter
                )

                // Navigation waits for the icon download callback. The overlay hide is launched on
                // the main dispatcher, while the navigation below runs directly inside the
                // callback.
                ImageLoader.downloadUserIcon(user.profilePicture) {
                    GlobalScope.launch(Dispatchers.Main) {
                        findViewById<FullScreenLoadingView>(R.id.progressView).hide(this@LoginActivity)
                    }

                    // The first-login flag is cleared before AboutActivity starts, so every later
                    // login goes to HomeActivity. In both branches, finish removes this screen
                    // from the back stack.
                    if (SharedPreferencesHelper.getIsFirstTimeLogin()) {
                        SharedPreferencesHelper.saveData(
                            SharedPreferencesHelper.Fields.IS_FIRST_TIME_LOGIN.name,
                            false
                        )
                        val intent = Intent(this, AboutActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this, HomeActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            }, {
                    // On an error the overlay is hidden and the exception's message is shown;
                    // nothing is stored and the user stays on this screen.
                    findViewById<FullScreenLoadingView>(R.id.progressView).hide(this@LoginActivity)
                    showErrorMessage(it.message)
            })
        })
    }

    /**
     * Called from onCreate after setContentView, because every findViewById call here needs the
     * inflated layout.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tvVersion).text = "Version 1.0.127"

        findViewById<LinearLayout>(R.id.tvSignUp).setOnClickListener {
            Intent(this, SignUpMainActivity::class.java).apply {
                startActivity(this)
            }
        }

        findViewById<TrailMeButtonView>(R.id.btnLogin).setOnClickListener {
            val username = findViewById<EditText>(R.id.etUsername).text.toString().trim()
            val password = findViewById<EditText>(R.id.etPassword).text.toString().trim()
            // If either field is empty after trimming, the click does nothing: no overlay appears
            // and no warning is shown.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                findViewById<FullScreenLoadingView>(R.id.progressView).show(this, FullScreenLoadingBackground.Transparent)
                Repository.login(username, password).observeOnce(this, Observer {
                    // The success value from login is not read here. It only starts the token
                    // fetch, and both the success and failure listeners call login, so the flow
                    // continues either way.
                    LiveDataHandler.go(it, {
                        // Without a push token the user is still logged in, just without one
                        FirebaseMessaging.getInstance().token
                            .addOnSuccessListener {
                                login(it)
                            }
                            .addOnFailureListener {
                                login(null)
                            }
                    }, {
                        // Chooses the feedback by exception type. The two credential errors reuse
                        // the same warning view with different titles, and any other exception
                        // falls back to a generic error message.
                        when (it) {
                            is LoginMissingInputException -> {
                                findViewById<WarningMessageView>(R.id.warningView).setIcon(getDrawable(R.drawable.ico_email_error)!!)
                                findViewById<WarningMessageView>(R.id.warningView).setTitle(getString(R.string.warning_view_missing_input_username_password))
                                GlobalScope.launch(Dispatchers.Main) {
                                    findViewById<WarningMessageView>(R.id.warningView).show()
                                }
                            }
                            is LoginIncorrectUsernamePasswordException -> {
                                findViewById<WarningMessageView>(R.id.warningView).setIcon(getDrawable(R.drawable.ico_email_error)!!)
                                findViewById<WarningMessageView>(R.id.warningView).setTitle(getString(R.string.warning_view_username_password_incorrect))
                                GlobalScope.launch(Dispatchers.Main) {
                                    findViewById<WarningMessageView>(R.id.warningView).show()
                                }
                            }
                            is EmailNotVerifiedException -> {
                                // The resend-email panel is set up with the address carried by the
                                // exception and an empty completion callback.
                                findViewById<ResendEmailView>(R.id.resendEmailView).setup(this, this, it.email) {}
                                findViewById<ResendEmailView>(R.id.resendEmailView).show()
                            }
                            else -> {
                                showErrorMessage(it.message)
                            }
                        }
                        // Runs after every error branch, so the overlay is hidden whichever
                        // feedback was shown.
                        GlobalScope.launch(Dispatchers.Main) {
                            findViewById<FullScreenLoadingView>(R.id.progressView).hide(this@LoginActivity)
                        }
                    })
                })
            }
        }

        // Unlike a successful login, this screen and the forgot-password screen leave
        // LoginActivity on the back stack.
        findViewById<TextView>(R.id.tvCustomerService).setOnClickListener {
            val intent = Intent(this, CustomerServiceActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.tvForgotPassword).setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }
    }
}
