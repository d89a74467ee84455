/*
 * Shared helpers for the app's UI and data code: one-shot LiveData observation, UK-locale string
 * formatting, slower ViewPager2 swipes, modal alert dialogs, course-status banners, flag emoji
 * from a locale, and readable text for server error codes. The dialog helpers chain together: the
 * String extension and showErrorMessage both end in showMessage, which builds and wires the dialog
 * against TrailMeApplication.currentActivity and posts its display to the main thread. Both banner
 * helpers style the same two views, and the list variant uses the shared CourseStatusWeight map to
 * choose one status before styling.
 */
package com.braberia.trailme.helper

import android.app.AlertDialog
import android.content.Context
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.appsync.model.CourseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import type.CourseStatus
import java.util.Locale

/**
 * Wraps the observer in one that unregisters itself after its first delivery, so the caller sees
 * exactly one value. If the LiveData already holds a value, that existing value is the one
 * delivered once the owner is active.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: androidx.lifecycle.Observer<T>) {
    observe(lifecycleOwner, object : androidx.lifecycle.Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // LiveData allows removal from inside onChanged. Without this step the wrapper would
            // stay attached until the owner is destroyed.
            removeObserver(this)
        }
    })
}

/**
 * The JVM name is required because this function and the extension above compile to the same JVM
 * signature (LiveData, LifecycleOwner, Observer). It only delegates to the extension.
 */
@JvmName("observeOnceOf")
fun <T> observeOnce(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: androidx.lifecycle.Observer<T>) = liveData.observeOnce(lifecycleOwner, observer)

/**
 * The renamed JVM name avoids a signature clash with the top-level localeFormat, since both
 * compile to (String, Object[]).
 */
@JvmName("localeFormatOf")
fun String.localeFormat(vararg args: Any?): String = localeFormat(pattern = this, args = *args)

/**
 * Always formats with Locale.UK, so decimals use a '.' whatever the device locale. For example,
 * "%.2f" with 3.5 gives "3.50".
 */
fun localeFormat(pattern: String, vararg args: Any?): String {
    return String.format(Locale.UK, pattern, *args)
}

/**
 * Reaches into ViewPager2's private RecyclerView by reflection and multiplies its touch slop by 8,
 * so a drag must travel eight times farther before paging starts. For example, a slop of 16 px
 * becomes 128 px. Each call multiplies again, so two calls give 64 times the original.
 */
fun ViewPager2.reduceDragSensitivity() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop*8)
}

/**
 * Shows the receiver as an error dialog's message with no extra action. A null receiver gives a
 * dialog with only the title and OK button.
 */
fun String?.showErrorMessage() = showErrorMessage(message = this)

fun showErrorMessage(message: String?, action: ((AlertDialog) -> Unit)? = null) {
    // Title and button label come from the current activity's resources and fall back to empty
    // strings when there is none. The OK handler runs the optional action first and then
    // dismisses, because showMessage never dismisses on its own.
    showMessage(TrailMeApplication.currentActivity?.getString(R.string.error) ?: "", message, TrailMeApplication.currentActivity?.getString(R.string.ok) ?: "", { alert ->
        action?.let {
            it(alert)
        }
        alert.dismiss()
    })
}

/**
 * Shows a message dialog with one positive button. The callback receives the dialog and must
 * dismiss it itself.
 */
fun String.showMessage(positiveLabel: String, positiveButtonOnClick: (AlertDialog) -> Unit) = showMessage(message = this, posBtnTitle = positiveLabel, posAction = positiveButtonOnClick)

/**
 * Builds a non-cancelable dialog, adding the title, message and each button only when its argument
 * is non-null. Back presses and outside taps cannot close it, so an action has to call dismiss.
 * The dialog is returned before it is on screen, because show is posted to the main thread.
 */
fun showMessage(title: String? = null, message: String? = null, posBtnTitle: String? = null, posAction: ((AlertDialog) -> Unit)? = null, navBtnTitle: String? = null, navAction: ((AlertDialog) -> Unit)? = null) : AlertDialog {
    val builder = AlertDialog.Builder(TrailMeApplication.currentActivity).setCancelable(false)
    title?.let {
        builder.setTitle(title)
    }
    message?.let {
        builder.setMessage(message)
    }
    posBtnTitle?.let {
        // The null listener here is replaced after show. This keeps AlertDialog's built-in
        // dismiss-on-click from firing, so the dialog stays open unless the action closes it.
        builder.setPositiveButton(posBtnTitle, null)
    }
    navBtnTitle?.let {
        builder.setNegativeButton(navBtnTitle, null)
    }
    val alert = builder.create()
    // Buttons are fetched inside the show listener, once the dialog is being shown, and their
    // click listeners are replaced there.
    alert.setOnShowListener {
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            posAction?.let { it(alert) }
        }
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            navAction?.let { it(alert) }
        }
    }
    // Launching on Dispatchers.Main lets callers on any thread request a dialog. Any exception
    // thrown by show is logged to Crashlytics instead of propagating.
    GlobalScope.launch(Dispatchers.Main) {
        try {
            alert.show()
        }
        catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log("showMessage error ${ex.message}")
        }
    }
    return alert
}

/**
 * Display priority of course statuses, where a lower number wins: a started course outranks
 * everything and a finished one outranks nothing.
 */
private val CourseStatusWeight = hashMapOf(
    CourseStatus.Started to 0,
    CourseStatus.PreStart to 1,
    CourseStatus.RegOpen to 2,
    CourseStatus.Created to 3,
    CourseStatus.RegClosed to 4,
    CourseStatus.Finished to 5,
)

/**
 * Returns the same mutable map instance, so changes made through it also change how
 * setupListStatusBanner ranks courses.
 */
fun getCourseStatusWeight() : HashMap<CourseStatus, Int> {
    return CourseStatusWeight
}

/**
 * Shows one banner for a whole list by picking the status with the lowest weight. For example,
 * Finished, RegOpen and PreStart give PreStart (weight 1). An empty list, or one whose statuses
 * are all null, keeps the starting Finished pick.
 */
fun setupListStatusBanner(context: Context, banner: ImageView, title: TextView, courses: List<CourseModel>) {
    var pickedStatus = CourseStatus.Finished
    courses.forEach { course ->
        course.status?.let { status ->
            val newStatusWeight = CourseStatusWeight[status] ?: 999
            val currentStatusWeight = CourseStatusWeight[pickedStatus] ?: 999
            if (newStatusWeight < currentStatusWeight) {
                pickedStatus = status
            }
        }
    }

    // Each branch makes both views visible and sets the matching background and label. The else
    // branch leaves the views unchanged.
    when (pickedStatus) {
        CourseStatus.Created -> {
            banner.visibility = VISIBLE
            banner.setImageDrawable(context.getDrawable(R.drawable.course_status_upcoming_bg))
            title.visibility = VISIBLE
            title.text = context.getString(R.string.event_status_upcoming)
        }
        CourseStatus.RegOpen  -> {
            banner.visibility = VISIBLE
            banner.setImageDrawable(context.getDrawable(R.drawable.course_status_pre_reg_open_bg))
            title.visibility = VISIBLE
            title.text = context.getString(R.string.event_status_register_open)
        }
        CourseStatus.RegClosed  -> {
            banner.visibility = VISIBLE
            banner.setImageDrawable(context.getDrawable(R.drawable.course_status_pre_reg_closed_bg))
            title.visibility = VISIBLE
            title.text = context.getString(R.string.event_status_register_closed)
        }
        CourseStatus.PreStart -> {
            banner.visibility = VISIBLE
            banner.setImageDrawable(context.getDrawable(R.drawable.course_status_pre_start_bg))
            title.visibility = VISIBLE
            title.text = context.getString(R.string.event_status_pre_start)
        }
        CourseStatus.Started -> {
            banner.visibility = VISIBLE
            banner.setImageDrawable(context.getDrawable(R.drawable.course_status_live_bg))
            title.visibility = VISIBLE
            title.text = context.getString(R.string.event_status_live)
        }
        CourseStatus.Finished -> {
            banner.visibility = VISIBLE
            banner.setImageDrawable(context.getDrawable(R.drawable.course_status_finished_bg))
            title.visibility = VISIBLE
            title.text = context.getString(R.string.event_status_finished)
        }
        else -> {}
    }
}

/**
 * Each listed status styles the views and returns at once. A null or unlisted status falls through
 * to the fallback below.
 */
fun setupListStatusBanner(context: Context, banner: ImageView, title: TextView, pickedStatus: CourseStatus?) {
    pickedStatus?.let {pickStatus ->
        when (pickStatus) {
            CourseStatus.Created -> {
                banner.visibility = VISIBLE
                banner.setImageDrawable(context.getDrawable(R.drawable.course_status_upcoming_bg))
                title.visibility = VISIBLE
                title.text = context.getString(R.string.event_status_upcoming)
                return
            }
            CourseStatus.RegOpen  -> {
                banner.visibility = VISIBLE
                banner.setImageDrawable(context.getDrawable(R.drawable.course_status_pre_reg_open_bg))
                title.visibility = VISIBLE
                title.text = context.getString(R.string.event_status_register_open)
                return
            }
            CourseStatus.RegClosed  -> {
                banner.visibility = VISIBLE
                banner.setImageDrawable(context.getDrawable(R.drawable.course_status_pre_reg_closed_bg))
                title.visibility = VISIBLE
                title.text = context.getString(R.string.event_status_register_closed)
                return
            }
            CourseStatus.PreStart -> {
                banner.visibility = VISIBLE
                banner.setImageDrawable(context.getDrawable(R.drawable.course_status_pre_start_bg))
                title.visibility = VISIBLE
                title.text = context.getString(R.string.event_status_pre_start)
                return
            }
            CourseStatus.Started -> {
                banner.visibility = VISIBLE
                banner.setImageDrawable(context.getDrawable(R.drawable.course_status_live_bg))
                title.visibility = VISIBLE
                title.text = context.getString(R.string.event_status_live)
                return
            }
            CourseStatus.Finished -> {
                banner.visibility = VISIBLE
                banner.setImageDrawable(context.getDrawable(R.drawable.course_status_finished_bg))
                title.visibility = VISIBLE
                title.text = context.getString(R.string.event_status_finished)
                return
            }
            else -> {/*continue*/}
        }
    }
    // Reached only when no branch above returned. It shows the Finished background with the
    // literal title "ERROR".
    banner.visibility = VISIBLE
    banner.setImageDrawable(context.getDrawable(R.drawable.course_status_finished_bg))
    title.visibility = VISIBLE
    title.text = "ERROR"
}

@JvmName("localeToEmojiOf")
fun Locale.localeToEmoji(): String? = localeToEmoji(locale = this)

/**
 * Returns null when the locale's country code is blank. Otherwise it reads the first two code
 * points of the country code and shifts each into the regional indicator range.
 */
fun localeToEmoji(locale: Locale): String? {
    val countryCode = locale.country
    // 0x41 is Letter A
    // 0x1F1E6 is Regional Indicator Symbol Letter A
    // Example :
    // firstLetter U => 20 + 0x1F1E6
    // secondLetter S => 18 + 0x1F1E6
    return if (countryCode.trim().isEmpty()) {
        null
    } else {
        val firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6
        // Each shifted code point lies above the Basic Multilingual Plane, so Character.toChars
        // yields a surrogate pair and the result is four UTF-16 chars.
        String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
    }
}

/**
 * Turns a server error sent as a JSON string with a "code" field into English text. If the message
 * is null, is not JSON, or has no "code" field, an exception is thrown. It is printed and the
 * original message is returned unchanged.
 */
fun handledErrorMessage(message: String?) : String? {
    try {
        val msg = JSONObject(message)
        msg.get("code")?.let { code ->
            if (code.toString().isNotEmpty()) {
                // The raw value is compared with string literals, so a numeric code never matches
                // and yields "Unknown Error", just like any unlisted string code.
                return when (code) {
                    "E00000" -> "Access denied"
                    "E00001" -> "Unknown error"
                    "E00029" -> "Deprecated"
                    "E00002" -> "Missing parameters"
                    "E00003" -> "Course not found"
                    "E00033" -> "Course gender age group empty"
                    "E00004" -> "User not found"
                    "E00005" -> "Register not found"
                    "E00006" -> "Sequence not found"
                    "E00007" -> "Page number and page size must in pair"
                    "E00021" -> "Missing required field(s)"
                    "E00014" -> "Email is not verified"
                    "E00015" -> "Incorrect username or password"
                    "E00016" -> "Refresh token not found"
                    "E00017" -> "Refresh token expired"
                    "E00018" -> "Refresh token invalid"
                    "E00019" -> "User already exist"
                    "E00036" -> "Nickname is not valid"
                    "E00020" -> "Email is not valid"
                    "E00022" -> "Password is not valid"
                    "E00023" -> "Email already verified"
                    "E00024" -> "Email not registered"
                    "E00008" -> "BIB number has been used"
                    "E00009" -> "User has already registered"
                    "E00010" -> "Cannot register outside registration period"
                    "E00031" -> "VR already started"
                    "E00032" -> "VR no register start time"
                    "E00034" -> "Cannot update gender age group after you had a check in"
                    "E00035" -> "Course only allow paid user registration"
                    "E00026" -> "Number of added to live reach limit"
                    "E00030" -> "Only can give up in Registered, Pre-Start, Start, Racing status"
                    "E00011" -> "Cannot check-in outside course start time and register cut-off time"
                    "E00012" -> "Cannot check-in before pre-start"
                    "E00013" -> "Only can check-in pre-start or start during pre-start time"
                    "E00027" -> "Duplicate check in with same information"
                    "E00028" -> "Cannot Check In After Completion Time"
                    "E00025" -> "AWS send email occur error"
                    else     -> "Unknown Error"
                }
            }
        }
    }
    catch (ex: Exception) {
        ex.printStackTrace()
    }

    // Reached after any caught exception or an empty code, returning the input as given, which may
    // be null.
    return message
}
