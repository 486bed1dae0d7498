/*
 * Exposes the video tab's empty message, list and pull-to-refresh widgets, each nullable, on top
 * of BaseView.
 */
package com.valrorio.hub.modules.pages.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import common.base.BaseView

interface IVideoTabView : BaseView {
    val emptyMessage: TextView?
    val recyclerView: RecyclerView?
    val swipeRefresh: SwipeRefreshLayout?
}
