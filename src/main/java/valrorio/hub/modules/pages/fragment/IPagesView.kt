/*
 * Adds a nullable getter for a pages screen's list widget to BaseView.
 */
package valrorio.hub.modules.pages.fragment

import android.support.v7.widget.RecyclerView

import common.base.BaseView

interface IPagesView : BaseView {
    fun getRecyclerView(): RecyclerView?
}
