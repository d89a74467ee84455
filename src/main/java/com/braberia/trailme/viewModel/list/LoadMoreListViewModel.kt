/*
 * Pages a list in chunks and keeps every page loaded so far in one cache, which is republished
 * through resultList after each successful fetch. Scroll reports call loadMore when the last
 * cached row is visible, and pullToRefresh starts again from page 0. Both set a busy flag, move
 * currentPageNum and then call fetchList. fetchList observes the subclass's getList() once, and
 * getList reads currentPageNum, so the page number must be set before that call. New requests are
 * accepted only while both busy flags read false.
 */
package com.braberia.trailme.viewModel.list

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.observeOnce

abstract class LoadMoreListViewModel<T> : ViewModel() {

    /**
     * Stops the "No more" toast from repeating while the last visible index stays the same;
     * scrolled clears it once that index changes.
     */
    private var notifiedNoMoreLoading = false
    private val cachedList = ArrayList<T>()
    var isLastPage = false
        private set
    private val PAGE_SIZE = 5
    /**
     * Starts at -1 so the first loadMore fetches page 0.
     */
    var currentPageNum = -1
        private set
    /**
     * Page to restore if a refresh fails.
     */
    private var pageNumBeforeRefresh = -1

    val isPullToRefreshing = MutableLiveData<Boolean>()
    val isLoadMoreRefreshing = MutableLiveData<Boolean>()

    init {
        isPullToRefreshing.value = false
        isLoadMoreRefreshing.value = false
    }

    open fun getPageSize() = PAGE_SIZE

    abstract fun getList() : LiveData<LiveDataResult<ArrayList<T>>>

    private var currentLastVisibleCellIndex = -1

    val resultList = MutableLiveData<ArrayList<T>>()
    val errorLiveData = MutableLiveData<Exception>()

    fun scrolled(context: Context, lifecycle: LifecycleOwner, firstVisiblePosition: Int, lastVisibleIndex: Int) {
        if (lastVisibleIndex != currentLastVisibleCellIndex) {
            notifiedNoMoreLoading = false
        }
        // For example, with 10 cached rows, showing index 9 asks for more. The exception is when
        // the last page is already loaded and the list is scrolled away from the top; then it
        // shows the toast once instead.
        if (lastVisibleIndex == cachedList.size - 1) {
            if (isLastPage && firstVisiblePosition != 0) {
                if (!notifiedNoMoreLoading) {
                    Toast.makeText(context, "No more", Toast.LENGTH_SHORT).show()
                    notifiedNoMoreLoading = true
                }
            }
            else {
                loadMore(lifecycle)
            }
        }
        currentLastVisibleCellIndex = lastVisibleIndex
    }

    open fun prePullToRefresh() {}

    fun pullToRefresh(lifecycle: LifecycleOwner) {
        if (isPullToRefreshing.value==false && isLoadMoreRefreshing.value==false) {
            prePullToRefresh()
            isPullToRefreshing.postValue(true)
            pageNumBeforeRefresh = currentPageNum
            currentPageNum = 0
            isLastPage = false

            fetchList(lifecycle, true)
        }
    }

    fun loadMore(lifecycle: LifecycleOwner) {
        if (isPullToRefreshing.value==false && isLoadMoreRefreshing.value==false && !isLastPage) {
            isLoadMoreRefreshing.postValue(true)
            if (!isLastPage) {
                ++currentPageNum
            }

            fetchList(lifecycle, false)
        }
    }

    private fun fetchList(lifecycle: LifecycleOwner, fromPullToRefresh: Boolean) {
        getList().observeOnce(lifecycle, Observer {
            LiveDataHandler.go(it, {
                // A short page, such as 3 rows against a size of 5, means nothing follows it.
                if (it.size < PAGE_SIZE) {
                    isLastPage = true
                }
                if (fromPullToRefresh) {
                    cachedList.clear()
                }
                cachedList.addAll(it)
                resultList.postValue(cachedList)
            }, {
                if (it.message.equals("IGNORE").not()) {
                    // Steps back so the failed page is requested again, e.g. page 3 becomes 2 and
                    // page 0 becomes -1; a failed refresh restores the page it started from.
                    if (fromPullToRefresh)
                        currentPageNum = pageNumBeforeRefresh
                    else
                        currentPageNum--
                    errorLiveData.postValue(it)
                }
            })

            // Runs after success and error alike, so a failed fetch still lets later requests
            // through.
            if (fromPullToRefresh) {
                isPullToRefreshing.postValue(false)
            }
            isLoadMoreRefreshing.postValue(false)
        })
    }

}
