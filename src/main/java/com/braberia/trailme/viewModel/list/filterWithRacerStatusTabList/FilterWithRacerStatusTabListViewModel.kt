/*
 * Base class for ranking tabs that list one course's racers, filtered by racer status, eight per
 * page. setUp stores the course id and the optional filter view model, and it creates a new
 * snapshot id. It must therefore run before a subclass builds its query. Each subclass adds its
 * statuses to prepareFilterBuilder, then passes courseId and snapshotId to the Repository.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.FilterViewModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel

import java.util.Date

import type.ListRankingFilter

abstract class FilterWithRacerStatusTabListViewModel : LoadMoreListViewModel<RankingRegisterModel>() {
    private var filterViewModel: FilterViewModel? = null
    var snapshotId = ""
        private set
    var courseId = ""
        private set

    fun setUp(courseId: String, filterViewModel: FilterViewModel?) {
        this.courseId = courseId
        this.filterViewModel = filterViewModel
        // Snapshot key: logged-in user id plus the current time
        snapshotId = Repository.loggedInUser?._id + "_" + Date().time
    }

    override fun prePullToRefresh() {
        // Rebuilds the snapshot id from the stored course and filter, so that a pull-to-refresh
        // queries a new snapshot.
        setUp(courseId, filterViewModel)
    }

    fun prepareFilterBuilder(): ListRankingFilter.Builder {
        // If no filter view model was given, every shared filter field is passed as null.
        return ListRankingFilter.builder()
            .stakeholder(filterViewModel?.stakeholder)
            .keySearch(filterViewModel?.keySearch)
            .gender(filterViewModel?.gender)
            .genderAgeGroup(filterViewModel?.genderAgeGroup)
            .isAddedToLive(filterViewModel?.isAddedToLive)
            .checkedIn(filterViewModel?.checkin)
    }

    override fun getPageSize(): Int {
        return 8
    }
}
