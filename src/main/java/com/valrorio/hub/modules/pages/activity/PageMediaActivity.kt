/*
 * Shows a page's media in two swipeable tabs, photos then videos, under a toolbar with an up
 * button. onCreate reads the page id from the launching intent, then builds the pager with one
 * fragment per tab for that id, then links the tab strip to the pager. Order matters: prepareData
 * must set pageId before prepareViewPager reads it, and the pager needs its adapter before
 * setupWithViewPager takes tab titles from it.
 */
package com.valrorio.hub.modules.pages.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.valrorio.hub.modules.pages.fragment.VideosTabFragment
import common.base.BaseActivity
import valrorio.hub.R
import valrorio.hub.modules.pages.fragment.ImagesTabFragment
import java.util.ArrayList

class PageMediaActivity : BaseActivity() {
    /**
     * Set only in prepareData, and only when the intent carries PAGE_ID.
     */
    lateinit var pageId: String
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_media)
        prepareData()

        prepareViewPager()
        prepareTabLayout()
        prepareActionBar()

    }

    fun prepareTabLayout() {
        tabLayout = findViewById(R.id.tabs)
        tabLayout?.setupWithViewPager(viewPager)
    }

    private fun prepareData() {
        if (intent.extras.containsKey(PAGE_ID))
            pageId = intent.extras.get(PAGE_ID) as String
    }

    private fun prepareActionBar() {
        setSupportActionBar(findViewById(R.id.page_media_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.media_title))
    }

    private fun prepareViewPager() {
        viewPager = findViewById(R.id.viewPager)
        val adapter = MediaPagerAdapter(supportFragmentManager)
        adapter.addFragment(ImagesTabFragment.newInstance(pageId), getString(R.string.photos_tab))
        adapter.addFragment(VideosTabFragment.newInstance(pageId), getString(R.string.videos_tab))
        viewPager?.adapter = adapter
        // Position 0 is the photos tab, since it was added first.
        viewPager?.currentItem = 0

    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of each describes the same tab;
     * both tabs are added before the adapter is set on the pager.
     */
    inner class MediaPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        private var fragmentList = ArrayList<Fragment>()
        private var fragmentTitle = ArrayList<String>()

        fun addFragment(fragment: Fragment, fragmentName: String) {
            fragmentList.add(fragment)
            fragmentTitle.add(fragmentName)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragmentTitle.get(position)
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList.get(position)
        }

        /**
         * Follows fragmentList, so with the two tabs added above this returns 2.
         */
        override fun getCount(): Int {
            return fragmentList.size
        }
    }

    companion object {
        /**
         * Intent extra key under which callers pass the page id as a String.
         */
        const val PAGE_ID = "PAGE_ID"
    }
}
