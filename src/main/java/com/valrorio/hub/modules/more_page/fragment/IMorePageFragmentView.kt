/*
 * Declares the view contract through which the presenter reaches the page's RecyclerView, which
 * may be null.
 */
package com.valrorio.hub.modules.more_page.fragment

import android.support.v7.widget.RecyclerView

import common.base.BaseView

@Suppress("UNUSED")
interface IMorePageFragmentView : BaseView {
    fun getRecyclerView(): RecyclerView?
}
