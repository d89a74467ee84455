/*
 * Base adapter for lists that can end in a load-more spinner row. Rows are LoadMoreItem wrappers:
 * type 999 inflates the spinner and binds nothing, and any other type goes to the subclass's
 * getViewHolder and bind. updateDataSet rebuilds the list from plain data, and showLoadMore and
 * removeLoadMore append or drop the trailing placeholder. These three mutators run under one lock.
 */
package com.braberia.trailme.ui.event.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.braberia.trailme.R
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class LoadMoreListAdapter<T>(val context: Context, var list: ArrayList<LoadMoreItem<T>>
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Sentinel type for the placeholder row; subclass getViewType results must avoid it.
     */
    val LOAD_MORE_VIEW_TYPE = 999
    private val lock = ReentrantLock()

    abstract class NormalViewHolder<T>(itemView : View) : ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    class LoadMoreHolder(itemView : View) : NormalViewHolder<Any>(itemView) {
        override fun bind(item: Any) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == LOAD_MORE_VIEW_TYPE) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.recycleview_load_more_item, parent, false)
            LoadMoreHolder(view)
        } else {
            getViewHolder(parent, viewType)
        }
    }

    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    /**
     * Placeholder items carry null data, so only real items reach bind, which unwraps realData
     * with !!.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (list[position].viewType) {
            LOAD_MORE_VIEW_TYPE -> {
                //do nothing
            }
            else -> {
                val realData = list[position].realData
                (holder as NormalViewHolder<T>).bind(realData!!)
            }
        }
    }

    abstract fun getViewType(item: T): Int

    /**
     * The type is fixed when each item is created, by getViewType or as the sentinel.
     */
    override fun getItemViewType(position: Int): Int {
        return list.get(position).viewType
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the whole list, which drops any placeholder; e.g. three events become three items
     * typed by getViewType.
     */
    fun updateDataSet(dataSet: ArrayList<T>) {
        lock.withLock {
                list = ArrayList<LoadMoreItem<T>>(dataSet.map {
                    LoadMoreItem(getViewType(it), it)
                })
            notifyDataSetChanged()
        }
    }

    /**
     * Each call appends another placeholder, so two calls add two spinner rows.
     */
    fun showLoadMore() {
        lock.withLock {
                var loadMoreItem = LoadMoreItem<T>(LOAD_MORE_VIEW_TYPE,null )
                list.add(loadMoreItem)
            notifyItemInserted(list.size - 1)
        }
    }

    /**
     * Removes the last item only when it is a placeholder; on an empty list the index is -1 and
     * nothing happens.
     */
    fun removeLoadMore() {
        lock.withLock {
                var index = list.size - 1
                if (index > -1 && list.get(index).viewType == LOAD_MORE_VIEW_TYPE) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
    }
}
