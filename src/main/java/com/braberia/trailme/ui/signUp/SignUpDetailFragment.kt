/*
 * Shows the sign-up details form, submits it through a SignUpViewModel shared with the host
 * activity, and then shows either a resend-email panel or a warning panel chosen by the error
 * type. The seven text inputs round-trip through the ViewModel: onPause copies them in, and
 * onResume writes back every non-null value plus any selected bitmap. Because of this, typed
 * values survive a trip to the upload screen, which is opened from the action bar icon. The
 * sign-up button saves the inputs, shows a loading overlay, observes one result, and hides the
 * overlay once that result has been handled. A terms line carries two clickable spans, and each
 * one opens WebViewActivity with its own title and link.
 */
package com.braberia.trailme.ui.signUp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.exception.EmailAndConfirmEmailNotSameException
import com.braberia.trailme.data.appsync.exception.EmailNotValidException
import com.braberia.trailme.data.appsync.exception.MissingRequiredFieldException
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.data.appsync.exception.NicknameIsNotValidException
import com.braberia.trailme.data.appsync.exception.PasswordAndConfirmPasswordNotSameException
import com.braberia.trailme.data.appsync.exception.PasswordNotValidException
import com.braberia.trailme.data.appsync.exception.UploadImageFailException
import com.braberia.trailme.data.appsync.exception.UserAlreadyExistException
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.ui.WebViewActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.IconInputBoxView
import com.braberia.trailme.ui.customView.ResendEmailView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.WarningMessageView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.viewModel.SignUpViewModel

class SignUpDetailFragment : Fragment() {

    /**
     * Root view inflated in onCreateView; every view lookup goes through it, so it must be
     * assigned before initView or the lifecycle callbacks touch it.
     */
    private lateinit var containerView: View

    /**
     * Scoped to the activity rather than this fragment, so other fragments of the same activity
     * get the same instance and the same field values.
     */
    private lateinit var viewModel: SignUpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_sign_up_detail, container, false)
        // initView reads containerView, so it must run after the inflate above; touching the
        // lateinit earlier would throw.
        initView()
        return containerView
    }

    private fun initView() {
        // activity!! throws if the fragment is not attached; ViewModelProviders.of(activity)
        // returns the one instance held for that activity.
        viewModel = ViewModelProviders.of(activity!!).get(SignUpViewModel::class.java)

        // Back finishes the whole activity. Tapping the icon navigates to the upload destination.
        // The default picture set here is replaced in onResume when the ViewModel already holds a
        // bitmap.
        containerView.findViewById<UserIconActionBar>(R.id.actionBar).setBlueTheme(
            title = resources.getString(R.string.signUp_detail_title),
            backAction = { activity!!.finish() },
            userIcon = BitmapFactory.decodeResource(context!!.resources, R.drawable.profile_pic_default),
            userIconAction = {
                val action = SignUpDetailFragmentDirections.actionSignUpDetailToSignUpUpload()
                findNavController().navigate(action)
            },
            withCrop = false)

        containerView.findViewById<TextView>(R.id.tvLogin).setOnClickListener {
            activity!!.finish()
        }

        containerView.findViewById<TrailMeButtonView>(R.id.btnSignUp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // signUp reads the ViewModel fields, so they are refreshed from the inputs first;
                // otherwise edits made since the last onPause would be lost.
                saveDataIntoViewModel()

                containerView.findViewById<FullScreenLoadingView>(R.id.loadingView).show(activity!!, FullScreenLoadingBackground.Transparent)

                val data = viewModel.signUp()
                // observeOnce handles a single emission, and it is bound to the view lifecycle so
                // nothing is delivered after the view is destroyed; each click starts a fresh
                // signUp call and observer.
                data.observeOnce(viewLifecycleOwner, object : Observer<LiveDataResult<Boolean>> {
                    override fun onChanged(result: LiveDataResult<Boolean>) {
                        LiveDataHandler.go(result = result,
                            success = {
                                containerView.findViewById<ResendEmailView>(R.id.resendEmailView).apply {
                                    // email was set by saveDataIntoViewModel at the start of this
                                    // click; the callback passed to the panel finishes the
                                    // activity.
                                    setup(activity!!, viewLifecycleOwner, viewModel.email!!) {
                                        activity!!.finish()
                                    }
                                    show()
                                }
                            },
                            error = { error ->
                                when (error) {
                                    is NetworkIsNotAvailable -> {
                                        // Network failures show only a message, skip the warning
                                        // panel and leave the form as it was.
                                        showErrorMessage(error.message)
                                    }
                                    else -> {
                                        // Rethrow so each error type can be matched by its catch block
                                        try {
                                            throw error
                                        } catch (e: UserAlreadyExistException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_email_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_email_nickname_already_exist_title))
                                            }
                                        } catch (e: MissingRequiredFieldException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_input_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_missing_required_field_title))
                                            }
                                        } catch (e: EmailNotValidException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_email_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_email_format_incorrect_title))
                                            }
                                        } catch (e: PasswordNotValidException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_key_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_password_format_incorrect_title))
                                                // Only the password-format and nickname cases also
                                                // set a message line; the other branches set just an
                                                // icon and a title.
                                                it.setMessage(context!!.getString(R.string.warning_view_password_format_incorrect_message))
                                            }
                                        } catch (e: UploadImageFailException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_picture_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_upload_fail_title))
                                            }
                                        } catch (e: EmailAndConfirmEmailNotSameException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_email_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_email_and_confirm_email_not_same_title))
                                            }
                                        } catch (e: PasswordAndConfirmPasswordNotSameException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_key_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_password_and_confirm_password_not_same_title))
                                            }
                                        } catch (e: NicknameIsNotValidException) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_email_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_email_nickname_invalid_title))
                                                it.setMessage(context!!.getString(R.string.warning_view_email_nickname_invalid_message))
                                            }
                                        } catch (e: Exception) {
                                            containerView.findViewById<WarningMessageView>(R.id.warningView).let {
                                                it.setIcon(context!!.getDrawable(R.drawable.ico_email_error)!!)
                                                it.setTitle(context!!.getString(R.string.warning_view_something_went_wrong))
                                            }
                                        } finally {
                                            // finally runs after whichever catch matched, so the
                                            // warning panel is shown for every non-network error;
                                            // view is the root returned from onCreateView, the
                                            // same object as containerView.
                                            view!!.findViewById<WarningMessageView>(R.id.warningView).show()
                                        }
                                    }
                                }
                            }
                        )
                        // Runs after LiveDataHandler.go has handled the result, so the overlay is
                        // cleared both after the resend panel opens and after a warning is shown.
                        containerView.findViewById<FullScreenLoadingView>(R.id.loadingView).hide(activity!!)
                    }
                })
            }
        })
        initTnC()
    }

    override fun onPause() {
        super.onPause()
        // Saving here keeps the inputs in the ViewModel while the user is on another screen, for
        // example the upload page, so onResume can restore them on return.
        saveDataIntoViewModel()
    }

    /**
     * Overwrites all seven ViewModel fields with whatever the inputs currently hold, including
     * empty text, so it also clears values the user erased. It runs both on pause and before each
     * sign-up attempt.
     */
    fun saveDataIntoViewModel() {
        containerView.apply {
            viewModel.nickname = findViewById<IconInputBoxView>(R.id.tvNickname).text
            viewModel.firstName = findViewById<IconInputBoxView>(R.id.tvFirstName).text
            viewModel.lastName = findViewById<IconInputBoxView>(R.id.tvLastName).text
            viewModel.email = findViewById<IconInputBoxView>(R.id.tvEmailAddress).text
            viewModel.confirmEmail = findViewById<IconInputBoxView>(R.id.tvEmailAddressConfirm).text
            viewModel.password = findViewById<IconInputBoxView>(R.id.tvPassword).text
            viewModel.confrimPassword = findViewById<IconInputBoxView>(R.id.tvConfirmPassword).text
        }
    }

    override fun onResume() {
        super.onResume()
        // Only non-null fields are written back, so on a first visit, when nothing has been saved
        // yet, the inputs keep their layout defaults.
        if (viewModel.nickname != null) containerView.findViewById<IconInputBoxView>(R.id.tvNickname).text = viewModel.nickname!!
        if (viewModel.firstName != null) containerView.findViewById<IconInputBoxView>(R.id.tvFirstName).text = viewModel.firstName!!
        if (viewModel.lastName != null) containerView.findViewById<IconInputBoxView>(R.id.tvLastName).text = viewModel.lastName!!
        if (viewModel.email != null) containerView.findViewById<IconInputBoxView>(R.id.tvEmailAddress).text = viewModel.email!!
        if (viewModel.confirmEmail != null) containerView.findViewById<IconInputBoxView>(R.id.tvEmailAddressConfirm).text = viewModel.confirmEmail!!
        if (viewModel.password != null) containerView.findViewById<IconInputBoxView>(R.id.tvPassword).text = viewModel.password!!
        if (viewModel.confrimPassword != null) containerView.findViewById<IconInputBoxView>(R.id.tvConfirmPassword).text = viewModel.confrimPassword!!
        // If the ViewModel holds a bitmap, it replaces the default icon set in initView; otherwise
        // the default stays.
        if (viewModel.selectedBitmap != null) setUserIcon(viewModel.selectedBitmap!!)
    }

    /**
     * Puts the given bitmap into the action bar's icon slot; initView draws the default picture
     * there with withCrop = false, whereas this call passes true.
     */
    private fun setUserIcon(bitmap: Bitmap) {
        containerView.findViewById<UserIconActionBar>(R.id.actionBar).setIcon(bitmap, true)
    }

    private fun initTnC() {
        val tnc1 = getString(R.string.signUp_tnc_1)
        val tnc2 = getString(R.string.signUp_tnc_2)
        val tnc3 = getString(R.string.signUp_tnc_3)
        val tnc4 = getString(R.string.signUp_tnc_4)

        // The four strings are joined with single spaces, and the link ranges are then found by
        // searching this joined text.
        val wholeString = "$tnc1 $tnc2 $tnc3 $tnc4"
        // indexOf returns the first match. For example, if tnc1 is 10 characters long, tnc2 starts
        // at 11 and, at 6 characters, ends at 17. If tnc2's text also occurred inside tnc1, the
        // span would land on that earlier spot instead.
        val start1 = wholeString.indexOf(tnc2)
        val end1 = start1 + tnc2.length
        // Same search for the second link. With tnc3 of 5 characters after the example above, tnc4
        // starts at 17 + 1 + 5 + 1 = 24.
        val start2 = wholeString.indexOf(tnc4)
        val end2 = start2 + tnc4.length

        val spannable = SpannableString(wholeString)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link. A click
        // builds an intent carrying the page title and URL, then starts WebViewActivity from the
        // host activity.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                Intent(activity, WebViewActivity::class.java).apply {
                    putExtra(WebViewActivity.FIELD_TITLE, context!!.getString(R.string.webView_tnc))
                    putExtra(WebViewActivity.FIELD_LINK, "https://app.example/terms.html")
                    activity!!.startActivity(this)
                }
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Second link over the tnc4 range; it opens the same WebViewActivity with a different
        // title and URL.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                Intent(activity, WebViewActivity::class.java).apply {
                    putExtra(WebViewActivity.FIELD_TITLE, context!!.getString(R.string.webView_pp))
                    putExtra(WebViewActivity.FIELD_LINK, "https://app.example/privacy.html")
                    activity!!.startActivity(this)
                }
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        containerView.findViewById<TextView>(R.id.tvTNCPP).apply {
            setLinksClickable(true)
            isClickable = true
            // ClickableSpan clicks only fire when the TextView uses LinkMovementMethod. The
            // transparent highlight stops the tapped range from being tinted, and the link colour
            // is set to white.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            setLinkTextColor(Color.WHITE)
            text = spannable
        }
    }
}
