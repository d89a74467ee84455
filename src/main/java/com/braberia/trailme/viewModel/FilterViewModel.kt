/*
 * Holds search filter criteria as nullable fields that other screens read and write, with null as
 * the cleared state. Two LiveData fields carry timestamps so observers can react to a filter
 * update or a search click.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import type.CourseType
import type.DateRange
import type.MoniEventStatus
import type.StakeholderFilter

class FilterViewModel :ViewModel(){

    var startDate: DateRange? = null

    var country: String? = null

    var fromDistance: Float? = null

    var toDistance: Float? = null

    var eventStatus: MoniEventStatus? = null

    var courseType: CourseType? = null

    var keySearch: String? = null

    var gender: String? = null

    var genderAgeGroup: String? = null

    var stakeholder: StakeholderFilter? = null

    var checkin: Boolean? = null

    /**
     * The JvmName annotations give Java callers getIsAddedToLive and setIsAddedToLive instead of
     * Kotlin's default isAddedToLive accessor names for an is-prefixed property.
     */
    @get:JvmName("getIsAddedToLive")
    @set:JvmName("setIsAddedToLive")
    var isAddedToLive: Boolean? = null

    @get:JvmName("getIsVirtualRace")
    @set:JvmName("setIsVirtualRace")
    var isVirtualRace: Boolean? = null

    val lastUpdateLiveData: MutableLiveData<Date> = MutableLiveData()

    val searchClickLiveData: MutableLiveData<Date> = MutableLiveData()

    /**
     * Clears only the result-list criteria; startDate, country, the distance range, eventStatus,
     * courseType and isVirtualRace are kept.
     */
    fun clearResultList() {
        keySearch = null
        gender = null
        genderAgeGroup = null
        stakeholder = null
        checkin = null
        isAddedToLive = null
    }
}
