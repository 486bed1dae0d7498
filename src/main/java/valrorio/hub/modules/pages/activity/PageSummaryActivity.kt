/*
 * Shows a summary of one page, identified by a Page object, by its id, or by both, all optional
 * extras of the launching intent. onCreate inflates the layout, copies whichever extras are
 * present into the fields, and configures the toolbar. On first creation it adds a summary
 * fragment that receives both values.
 */
package valrorio.hub.modules.pages.activity

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.Toolbar
import common.base.BaseActivity
import valrorio.hub.R
import valrorio.hub.modules.pages.fragment.PageSummaryFragment
import valrorio.hub.modules.pages.model.Page

class PageSummaryActivity : BaseActivity() {

    companion object {
        const val PAGE = "PAGE"
        const val PAGE_ID = "PAGE_ID"
    }
    /**
     * Nullable: a missing extra leaves the field null, and that null is passed to the fragment as
     * is.
     */
    var page: Page? = null
    var pageId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_summary)
        prepareData()
        prepareActionBar()
        // A re-created activity keeps the fragment the system restores.
        if (savedInstanceState == null) preparePageSummaryFragment()
    }

    /**
     * Only the extras bundle itself is required; either key may be absent.
     */
    private fun prepareData() {
        if (intent.extras!!.containsKey(PAGE)) {
            page = intent.extras!!.get(PAGE) as Page
        }
        if (intent.extras!!.containsKey(PAGE_ID)) {
            pageId = intent.extras!!.get(PAGE_ID) as String
        }
    }

    private fun preparePageSummaryFragment() {
        val fragment = PageSummaryFragment.newInstance(page,pageId)
        val fragmentManager : FragmentManager = supportFragmentManager
        val fragmentTransaction : FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.frameLayout,fragment)
        fragmentTransaction.commit()
    }

    private fun prepareActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // setSupportActionBar must run before supportActionBar is read, since it installs the
        // toolbar as the action bar.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = null
        }
    }

}
