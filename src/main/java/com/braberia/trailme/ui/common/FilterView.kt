/*
 * A collapsible filter panel that inflates one fixed layout and writes each choice the user makes
 * straight into a bound FilterViewModel. The host calls bindViewModel and then whichever setX
 * methods it wants. Each of those shows its control, fills in the options, installs a listener
 * that maps the selected index or range to one view-model field, and then puts the control at its
 * first position. The search and reset buttons signal observers by posting a new Date to
 * searchClickLiveData. Reset first clears every control and every field. Both buttons do nothing
 * but show a toast when TrailMeApplication reports no connection.
 */
package com.braberia.trailme.ui.common

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.appsync.model.FormattedGenderAgeGroupModel
import com.braberia.trailme.ui.customView.CustomImageDropdown
import com.braberia.trailme.ui.customView.CustomRadioButton
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.viewModel.FilterViewModel
import java.util.ArrayList
import java.util.Date
import type.CourseType
import type.DateRange
import type.MoniEventStatus
import type.StakeholderFilter

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Whether the hidden filter section is showing. It flips on each btnExpand click, including
     * the synthetic click made after a search.
     */
    private var isExpand = false

    /**
     * With attachToRoot set to true, inflate returns the root passed in, so containerView is this
     * FilterView itself and every lookup searches the inflated children.
     */
    private val containerView = LayoutInflater.from(context).inflate(R.layout.filter, this, true)
    /**
     * Stays null until bindViewModel is called. Every write goes through ?., so choices made
     * before binding are dropped without error.
     */
    private var filterViewModel: FilterViewModel? = null

    /**
     * Runs once during construction, so the expand, search and reset listeners exist before any
     * setX method is called.
     */
    init {
        initView()
    }

    fun initView() {
        // Toggles the panel. Expanded shows hiddenFilter, the filter_bg_on background and a white
        // title; collapsed hides the section and restores filter_bg with a cerulean title.
        containerView.findViewById<RelativeLayout>(R.id.btnExpand).setOnClickListener {
            isExpand = !isExpand
            if (isExpand) {
                containerView.findViewById<LinearLayout>(R.id.hiddenFilter).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.filterContainer)
                    .background = ContextCompat.getDrawable(context, R.drawable.filter_bg_on)
                containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(
                    ContextCompat.getColor(context, R.color.white)
                )
            } else {
                containerView.findViewById<LinearLayout>(R.id.hiddenFilter).visibility = View.GONE
                containerView.findViewById<LinearLayout>(R.id.filterContainer)
                    .background = ContextCompat.getDrawable(context, R.drawable.filter_bg)
                containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(
                    ContextCompat.getColor(context, R.color.cerulean)
                )
            }
        }

        // Search adds no filter values of its own, because the listeners installed by the setX
        // methods have already written them into the view model.
        containerView.findViewById<TrailMeButtonView>(R.id.btnSearch).setOnClickListener {

            if (TrailMeApplication.isConnectInternet()) {
                // A fresh Date is a new value on every tap, so observers are told to search again
                // even when no filter changed. postValue hands the value to the main thread.
                filterViewModel?.searchClickLiveData?.postValue(
                    Date()
                )
                // performClick runs the expand toggle above, so an open panel closes after a
                // search.
                containerView.findViewById<RelativeLayout>(R.id.btnExpand).performClick()
            } else {
                Toast.makeText(
                    context,
                    context.getText(R.string.enable_network_to_perform_action),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        containerView.findViewById<TrailMeButtonView>(R.id.btnReset).setOnClickListener {

            if (TrailMeApplication.isConnectInternet()) {
                // Clearing the text also fires the TextWatcher from setSearchView, when that
                // method has been called, which sets keySearch to null as well.
                containerView.findViewById<EditText>(R.id.keySearch).setText(null)

                // Every dropdown is put back to index 0, whether or not its setX method was ever
                // called.
                containerView.findViewById<CustomImageDropdown>(R.id.stakeholderDropDown)
                    .selectedIndex = 0
                containerView.findViewById<CustomImageDropdown>(R.id.genderDropDown)
                    .selectedIndex = 0
                containerView.findViewById<CustomImageDropdown>(R.id.genderAgeGroupDropDown)
                    .selectedIndex = 0
                containerView.findViewById<CustomImageDropdown>(R.id.isAddedToLiveDropDown)
                    .selectedIndex = 0
                // 0 is below the 1 km threshold and 101 is above the 100 km threshold in
                // setDistance, so both thumbs return to the unbounded ends.
                containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar)
                    .setProgress(0f, 101f)
                containerView.findViewById<CustomImageDropdown>(R.id.eventStatusDropDown)
                    .selectedIndex = 0
                containerView.findViewById<CustomImageDropdown>(R.id.countryDropDown)
                    .selectedIndex = 0
                containerView.findViewById<CustomImageDropdown>(R.id.raceTypeDropDown)
                    .selectedIndex = 0
                containerView.findViewById<CustomImageDropdown>(R.id.startDateDropDown)
                    .selectedIndex = 0
                containerView.findViewById<CustomRadioButton>(R.id.rbCourseType)
                    .setChecked(false)
                containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown)
                    .selectedIndex = 0


                //set value in viewModel
                filterViewModel?.keySearch = null
                // These fields are cleared directly, so the view model is reset even if the
                // controls do not call their listeners. The values match what those listeners give
                // for index 0 and the full range: fromDistance 0f and toDistance null.
                filterViewModel?.gender = null
                filterViewModel?.genderAgeGroup = null
                filterViewModel?.stakeholder = null
                filterViewModel?.isAddedToLive = null
                filterViewModel?.fromDistance = 0f
                filterViewModel?.toDistance = null
                filterViewModel?.eventStatus = null
                filterViewModel?.country = null
                filterViewModel?.isVirtualRace = null
                filterViewModel?.startDate = null
                filterViewModel?.courseType = null
                filterViewModel?.checkin = null
                // The post comes after all fields are cleared, so observers read the reset
                // filters.
                filterViewModel?.searchClickLiveData?.postValue(
                    Date()
                )
            } else {
                Toast.makeText(
                    context,
                    context.getText(R.string.enable_network_to_perform_action),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The listeners read this field when an event fires, not when they are installed, so binding
     * may happen before or after the setX calls.
     */
    fun bindViewModel(filterViewModel: FilterViewModel) {
        this.filterViewModel = filterViewModel
    }

    /**
     * Builds the gender age group options from the data passed in.
     */
    fun setGenderAgeGroup(list: ArrayList<FormattedGenderAgeGroupModel>) {
        containerView.findViewById<CustomImageDropdown>(R.id.genderAgeGroupDropDown).visibility =
            View.VISIBLE

        // Two parallel lists keep the same index: listName is what the dropdown shows and listSlug
        // is what goes to the view model. Index 0 holds the placeholder in both lists. For
        // example, items A (slug a) and B (slug b) give names [placeholder, A, B] and slugs
        // [placeholder, a, b]; picking index 2 stores "b".
        val listName = ArrayList<String>()
        val listSlug = ArrayList<String>()
        val ageRange = "All Gender Age Group"
        listName.add(ageRange)
        listSlug.add(ageRange)
        for (item in list) {
            // The !! operators throw a NullPointerException if any item has a null name or slug.
            listName.add(item.name!!)
            listSlug.add(item.slug!!)
        }

        containerView.findViewById<CustomImageDropdown>(R.id.genderAgeGroupDropDown)
            .setup(listName)
        containerView.findViewById<CustomImageDropdown>(R.id.genderAgeGroupDropDown)
            .setOnChangeListener {
                when (it) {
                    // Index 0 means no filter, so the placeholder slug never reaches the view
                    // model.
                    0 -> {
                        filterViewModel?.genderAgeGroup = null
                    }
                    else -> {
                        filterViewModel?.genderAgeGroup = listSlug[it]
                    }
                }
            }

        containerView.findViewById<CustomImageDropdown>(R.id.genderAgeGroupDropDown)
            .selectedIndex = 0
    }

    fun setDistance() {
        // This lookup has no receiver, but it resolves the same as the containerView lookups
        // because containerView is this view.
        findViewById<CardView>(R.id.distanceView).visibility = View.VISIBLE
        // The "0" decimal format shows whole numbers, and "%skm" turns a value of 12 into "12km".
        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).leftSeekBar.setIndicatorTextDecimalFormat(
            "0"
        )
        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).leftSeekBar.setIndicatorTextStringFormat(
            "%skm"
        )
        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).rightSeekBar.setIndicatorTextDecimalFormat(
            "0"
        )
        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).rightSeekBar.setIndicatorTextStringFormat(
            "%skm"
        )
        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar)
            .setOnRangeChangedListener(object :
                OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Raw thumb values are stored first; the two checks below then override them
                    // at the ends of the scale.
                    filterViewModel?.fromDistance = leftValue
                    filterViewModel?.toDistance = rightValue
                    // The km format is set again on every change because the boundary branches
                    // replace it with fixed text. Without this, "<1km" or ">100km" would stay on a
                    // thumb after it is dragged back inside the range.
                    containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).leftSeekBar.setIndicatorTextStringFormat(
                        "%skm"
                    )
                    containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).rightSeekBar.setIndicatorTextStringFormat(
                        "%skm"
                    )

                    // Values past either end of the scale mean the distance is unbounded on that side
                    if (leftValue < 1) {
                        // For example, a left value of 0.4 stores fromDistance 0f and shows
                        // "<1km", while a left value of 5 stores 5f and shows "5km".
                        filterViewModel?.fromDistance = 0f
                        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).leftSeekBar.setIndicatorTextStringFormat(
                            "<1km"
                        )
                    }

                    // The test is strict, so 100 is kept as toDistance 100f. A value of 101 stores
                    // null and shows ">100km".
                    if (rightValue > 100) {
                        filterViewModel?.toDistance = null
                        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).rightSeekBar.setIndicatorTextStringFormat(
                            ">100km"
                        )
                    }
                }

                // Only value changes matter, so the touch start and stop callbacks are left empty.
                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

            })
        // The starting range of 0 to 101 lies past both thresholds above, so whenever the listener
        // reports it, the result is fromDistance 0f and toDistance null.
        containerView.findViewById<RangeSeekBar>(R.id.rangeSeekBar).setProgress(0f, 101f)
    }

    fun setSearchView() {
        // Makes the keyword field visible and mirrors its text into keySearch.
        containerView.findViewById<RelativeLayout>(R.id.searchView).visibility = View.VISIBLE

        containerView.findViewById<EditText>(R.id.keySearch).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int,
                    count: Int
                ) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {

                    // Trimming means "  trail " is stored as "trail", and text made only of spaces
                    // is stored as null, which means no keyword.
                    val str = s.toString().trim()
                    if (str.isNotEmpty()) {
                        filterViewModel?.keySearch = str
                    } else {
                        filterViewModel?.keySearch = null
                    }

                }
            })
    }

    fun setStakeholder() {
        containerView.findViewById<CustomImageDropdown>(R.id.stakeholderDropDown).visibility =
            View.VISIBLE
        containerView.findViewById<CustomImageDropdown>(R.id.stakeholderDropDown)
            .setup(arrayListOf("All Results", "My Results", "Other Racers' Results"))
        // Indexes follow the order of the setup list. The when has no else branch, so any other
        // index leaves stakeholder unchanged.
        containerView.findViewById<CustomImageDropdown>(R.id.stakeholderDropDown)
            .setOnChangeListener { index ->
                when (index) {
                    0 -> {
                        filterViewModel?.stakeholder = null
                    }
                    1 -> {
                        filterViewModel?.stakeholder = StakeholderFilter.MyResult
                    }
                    2 -> {
                        filterViewModel?.stakeholder = StakeholderFilter.OtherRacerResult
                    }
                }
            }

        // The dropdown is put at index 0 after its listener is installed, so the control starts on
        // "All Results".
        containerView.findViewById<CustomImageDropdown>(R.id.stakeholderDropDown).selectedIndex = 0
    }

    /**
     * This is a three-way Boolean filter: null means no filter, and true or false match the "On"
     * or "Off" option.
     */
    fun setIsAddedToLive() {
        containerView.findViewById<CustomImageDropdown>(R.id.isAddedToLiveDropDown).visibility =
            View.VISIBLE
        containerView.findViewById<CustomImageDropdown>(R.id.isAddedToLiveDropDown)
            .setup(arrayListOf("All Livetackings", "On", "Off"))
        containerView.findViewById<CustomImageDropdown>(R.id.isAddedToLiveDropDown)
            .setOnChangeListener { index ->
                when (index) {
                    0 -> {
                        filterViewModel?.isAddedToLive = null
                    }
                    1 -> {
                        filterViewModel?.isAddedToLive = true
                    }
                    2 -> {
                        filterViewModel?.isAddedToLive = false
                    }
                }
            }

        containerView.findViewById<CustomImageDropdown>(R.id.isAddedToLiveDropDown)
            .selectedIndex = 0

    }

    /**
     * Gender is sent as the lowercase strings "male" and "female", not as the display labels.
     */
    fun setGender() {
        containerView.findViewById<CustomImageDropdown>(R.id.genderDropDown).visibility =
            View.VISIBLE
        containerView.findViewById<CustomImageDropdown>(R.id.genderDropDown)
            .setup(arrayListOf("All Gender", "Male", "Female"))
        containerView.findViewById<CustomImageDropdown>(R.id.genderDropDown)
            .setOnChangeListener { index ->
                when (index) {
                    0 -> {
                        filterViewModel?.gender = null
                    }
                    1 -> {
                        filterViewModel?.gender = "male"
                    }
                    2 -> {
                        filterViewModel?.gender = "female"
                    }
                }
            }

        containerView.findViewById<CustomImageDropdown>(R.id.genderDropDown).selectedIndex = 0
    }

    /**
     * The four labels map in order to null, then MoniEventStatus Active, OnHold and Canceled.
     */
    fun setEventStatus() {
        containerView.findViewById<CustomImageDropdown>(R.id.eventStatusDropDown).visibility =
            View.VISIBLE
        containerView.findViewById<CustomImageDropdown>(R.id.eventStatusDropDown)
            .setup(arrayListOf("All Status", "Active", "On hold", "Cancelled"))
        containerView.findViewById<CustomImageDropdown>(R.id.eventStatusDropDown)
            .setOnChangeListener { index -> when (index) {

                0 -> {
                    filterViewModel?.eventStatus = null
                }
                1 -> {
                    filterViewModel?.eventStatus = MoniEventStatus.Active
                }
                2 -> {
                    filterViewModel?.eventStatus = MoniEventStatus.OnHold
                }
                3 -> {
                    filterViewModel?.eventStatus = MoniEventStatus.Canceled
                }
            }
        }

        containerView.findViewById<CustomImageDropdown>(R.id.eventStatusDropDown)
            .selectedIndex = 0
    }

    /**
     * Countries are sent as two-letter codes, so "Hong Kong" becomes "HK" and "Japan" becomes
     * "JP".
     */
    fun setCountry() {
        containerView.findViewById<CustomImageDropdown>(R.id.countryDropDown).visibility =
            View.VISIBLE
        containerView.findViewById<CustomImageDropdown>(R.id.countryDropDown)
            .setup(arrayListOf("All Countries", "Hong Kong", "Japan"))
        containerView.findViewById<CustomImageDropdown>(R.id.countryDropDown)
            .setOnChangeListener { index -> when (index) {

                0 -> {
                    filterViewModel?.country = null
                }
                1 -> {
                    filterViewModel?.country = "HK"
                }
                2 -> {
                    filterViewModel?.country = "JP"
                }
            }
        }

        containerView.findViewById<CustomImageDropdown>(R.id.countryDropDown)
            .selectedIndex = 0
    }

    /**
     * The flag is the reverse of the label order: "Standard" at index 1 stores isVirtualRace
     * false, and "Virtual" at index 2 stores true.
     */
    fun setRaceType() {
        containerView.findViewById<CustomImageDropdown>(R.id.raceTypeDropDown).visibility =
            View.VISIBLE
        containerView.findViewById<CustomImageDropdown>(R.id.raceTypeDropDown)
            .setup(arrayListOf("All Race Types", "Standard", "Virtual"))
        containerView.findViewById<CustomImageDropdown>(R.id.raceTypeDropDown)
            .setOnChangeListener {
                when (it) {
                    0 -> {
                        filterViewModel?.isVirtualRace = null
                    }
                    1 -> {
                        filterViewModel?.isVirtualRace = false
                    }
                    2 -> {
                        filterViewModel?.isVirtualRace = true
                    }
                }
            }

        containerView.findViewById<CustomImageDropdown>(R.id.raceTypeDropDown)
            .selectedIndex = 0
    }

    fun setStartDate() {
        // The whole startDateGroup container is made visible here, rather than only the dropdown
        // inside it.
        containerView.findViewById<FrameLayout>(R.id.startDateGroup).visibility = View.VISIBLE

        containerView.findViewById<CustomImageDropdown>(R.id.startDateDropDown)
            .setup(
                arrayListOf(
                    "Any Start Date",
                    "Within a week",
                    "Within a month",
                    "Within 3 months",
                    "Within 6 months",
                    "Within 1 year"
                )
            )
        // Indexes 1 to 5 map in list order to DateRange WithinWeek, Within1Month, Within3Month,
        // Within6Month and Within1Year.
        containerView.findViewById<CustomImageDropdown>(R.id.startDateDropDown)
            .setOnChangeListener {
                when (it) {
                    0 -> {
                        filterViewModel?.startDate = null
                    }
                    1 -> {
                        filterViewModel?.startDate = DateRange.WithinWeek
                    }
                    2 -> {
                        filterViewModel?.startDate = DateRange.Within1Month
                    }
                    3 -> {
                        filterViewModel?.startDate = DateRange.Within3Month
                    }
                    4 -> {
                        filterViewModel?.startDate = DateRange.Within6Month
                    }
                    5 -> {
                        filterViewModel?.startDate = DateRange.Within1Year
                    }
                }
            }

        containerView.findViewById<CustomImageDropdown>(R.id.startDateDropDown)
            .selectedIndex = 0
    }

    /**
     * The radio button's click listener receives its on/off state: on stores CourseType.TrailMe
     * and off clears the filter. No starting state is set here, but reset unchecks the button.
     */
    fun setCourseType() {
        containerView.findViewById<FrameLayout>(R.id.courseTypeContainer).visibility = View.VISIBLE
        containerView.findViewById<CustomRadioButton>(R.id.rbCourseType)
            .setOnClickListener { isOn ->
                if (isOn) {
                    filterViewModel?.courseType = CourseType.TrailMe
                } else {
                    filterViewModel?.courseType = null
                }
            }

    }

    /**
     * Shows the check-in dropdown and maps "Yes" and "No" to true and false, with index 0 meaning
     * no check-in filter.
     */
    fun setCheckin() {
        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown).visibility =
            View.VISIBLE
        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown)
            .setup(arrayListOf("All Check-in Racers", "Yes", "No"))
        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown)
            .setOnChangeListener {
                when (it) {
                    0 -> {
                        filterViewModel?.checkin = null
                    }
                    1 -> {
                        filterViewModel?.checkin = true
                    }
                    2 -> {
                        filterViewModel?.checkin = false
                    }
                }
            }

        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown)
            .selectedIndex = 0
    }

    /**
     * Hides the check-in dropdown, yet still installs the same options and listener as setCheckin
     * and sets index 0. Reset also keeps setting this dropdown back to 0.
     */
    fun removeCheckin() {
        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown).visibility =
            View.GONE
        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown)
            .setup(arrayListOf("All Check-in Racers", "Yes", "No"))
        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown)
            .setOnChangeListener {
                when (it) {
                    0 -> {
                        filterViewModel?.checkin = null
                    }
                    1 -> {
                        filterViewModel?.checkin = true
                    }
                    2 -> {
                        filterViewModel?.checkin = false
                    }
                }
            }

        containerView.findViewById<CustomImageDropdown>(R.id.checkinDropDown)
            .selectedIndex = 0
    }
}
