/*
 * Sets up the more page's list by giving the view's RecyclerView an adapter built from the view's
 * activity when start runs.
 */
package com.valrorio.hub.modules.more_page.presenter

import com.valrorio.hub.modules.more_page.fragment.IMorePageFragmentView
import com.valrorio.hub.modules.more_page.ui.MorePageAdapter

import common.base.BasePresenter

class MorePagePresenter(baseView: IMorePageFragmentView) : BasePresenter<IMorePageFragmentView>(baseView) {
    override fun start() {
        // If the activity is null, no adapter is built; if the RecyclerView is null, none is
        // installed.
        baseview.getMyActivity()?.let {
            baseview.getRecyclerView()?.adapter = MorePageAdapter(it)
        }
    }

    override fun onAttach(view: IMorePageFragmentView) {
        //Here to implement on attach fragment
    }
}
