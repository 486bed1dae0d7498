/*
 * Declares what the main screen exposes: its bottom navigation view.
 */
package valrorio.hub

import android.support.design.widget.BottomNavigationView

import common.base.BaseView

interface IMainActivity:BaseView {
    fun getNavigationView(): BottomNavigationView
}
