/*
 * Pairs a row's view type with its data, which is null for the load-more placeholder.
 */
package com.braberia.trailme.ui.event.list

data class LoadMoreItem<T>(val viewType: Int, val realData: T?)
