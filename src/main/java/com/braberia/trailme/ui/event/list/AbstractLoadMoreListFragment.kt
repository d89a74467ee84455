/*
 * Generic base fragment that wires a RecyclerView, a SwipeRefreshLayout and a
 * LoadMoreListViewModel together. onCreateView fixes the order: inflate the container, fetch the
 * view model, then run initPreViewCode, initView and initObserver, so subclasses can prepare state
 * before views are bound. initView installs the adapter, a vertical layout manager, the refresh
 * listener and a scroll listener that reports visible positions to the view model. initObserver
 * turns the view model's LiveData into toasts, adapter updates, the no-record view, the refresh
 * spinner and the load-more footer. Every onResume triggers a pull-to-refresh.
 */
package com.braberia.trailme.ui.event.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braberia.trailme.R
import com.braberia.trailme.helper.handledErrorMessage
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import androidx.lifecycle.Observer

abstract class AbstractLoadMoreListFragment<T> : Fragment() {
    lateinit var containerView: View
    private var adapter: LoadMoreListAdapter<T>? = null
    private var viewModel: LoadMoreListViewModel<T>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView = getContainerView(inflater, container)
        // Stored before the init hooks so that the listeners and observers they install can reach
        // it.
        viewModel = getViewModel()

        initPreViewCode()
        initView()
        initObserver()

        return containerView
    }

    fun onResumeAction() {
        // This does nothing while viewModel is null. It passes the fragment itself, not
        // viewLifecycleOwner, as the lifecycle owner.
        viewModel?.let {
            viewModel?.pullToRefresh(this)
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeAction()
    }

    open fun initPreViewCode() {}

    open fun initObserver() {
        viewModel?.errorLiveData?.observe(viewLifecycleOwner, object : Observer<Exception> {
            override fun onChanged(t: Exception?) {
                // A null exception or message reaches handledErrorMessage as null. The context!!
                // call throws if the fragment is detached.
                Toast.makeText(context!!, handledErrorMessage(t?.message), Toast.LENGTH_SHORT).show()
            }
        })

        viewModel?.resultList?.observe(viewLifecycleOwner, object : Observer<ArrayList<T>> {
            override fun onChanged(t: ArrayList<T>?) {
                // The subclass hook sees the list before the adapter does, and a null list throws
                // here.
                onReceiveFetchedData(t!!)
                adapter?.updateDataSet(t)

                // An empty result shows the no-record view, for example when a filter matches
                // nothing. Subclasses without that view return null and skip this.
                if (t.isNotEmpty()) {
                    getNoRecordView()?.visibility = View.GONE
                } else {
                    getNoRecordView()?.visibility = View.VISIBLE
                }
            }
        })

        viewModel?.isPullToRefreshing?.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // A null value counts as not refreshing.
                val b: Boolean = t ?: false
                containerView.findViewById<SwipeRefreshLayout>(R.id.loadingIndicator)?.isRefreshing = b
                if (!b) {
                    // When a refresh ends, the list jumps back to position 0 so the new first page
                    // is seen from the top.
                    getRecycleView().scrollToPosition(0)
                }
            }
        })

        viewModel?.isLoadMoreRefreshing?.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                val b: Boolean = t ?: false
                // A true value adds the adapter's load-more footer, and false removes it.
                if (b) {
                    adapter?.showLoadMore()
                } else {
                    adapter?.removeLoadMore()
                }
            }
        })
    }

    open fun onReceiveFetchedData(data: ArrayList<T>) {}


    open fun initView() {
        adapter = getAdapter()

        // This must stay a LinearLayoutManager, because the cast below and the visible-position
        // queries rely on it.
        getRecycleView().layoutManager =
            LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        getRecycleView().adapter = adapter

        containerView.findViewById<SwipeRefreshLayout>(R.id.loadingIndicator)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel?.pullToRefresh(this@AbstractLoadMoreListFragment)
            }
        })

        val linearLayoutManager = getRecycleView().layoutManager as LinearLayoutManager
        getRecycleView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Both positions are RecyclerView.NO_POSITION (-1) when no item is visible.
                val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Any exception from scrolled is caught and dropped, including a null context, so
                // scrolling continues.
                try {
                    viewModel?.scrolled(context!!, viewLifecycleOwner, firstVisibleItem, lastVisibleItem)
                } catch (e: Exception) {
                }
            }
        })
    }

    abstract fun getAdapter(): LoadMoreListAdapter<T>

    abstract fun getViewModel(): LoadMoreListViewModel<T>

    abstract fun getContainerView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun getRecycleView(): RecyclerView

    /**
     * A null return means there is no empty-state view, and the null-safe calls above skip it.
     */
    abstract fun getNoRecordView(): View?

    private var hasInitScrollingMonitor = false
}
