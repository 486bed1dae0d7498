/*
 * Shows the details of one page passed in by the launching intent. onCreate inflates the layout,
 * reads the page into a field, and sets up the toolbar with an up arrow and no title. On first
 * creation it then adds a details fragment built from that page.
 */
package valrorio.hub.modules.pages.activity

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.Toolbar
import common.base.BaseActivity
import valrorio.hub.R
import valrorio.hub.modules.pages.fragment.PageDetailsFragment
import valrorio.hub.modules.pages.model.Page

class PageDetailsActivity : BaseActivity() {

    companion object {
        const val PAGE = "PAGE"
        const val PAGE_ID = "PAGE_ID"
    }

    /**
     * Set only when the intent carries the PAGE extra; otherwise building the fragment throws
     * because the field was never initialised.
     */
    lateinit var page: Page

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_details)
        prepareData()
        prepareActionBar()
        // A re-created activity keeps the fragment the system restores.
        if (savedInstanceState == null) preparePageSummaryFragment()

    }

    private fun prepareData() {
        if (intent.extras!!.containsKey(PAGE)) {
            // The extra must be a Page object, or the cast throws ClassCastException.
            page = intent.extras!!.get(PAGE) as Page
        }
    }

    private fun preparePageSummaryFragment() {
        val fragment = PageDetailsFragment.newInstance(page)
        val fragmentManager : FragmentManager = supportFragmentManager
        val fragmentTransaction : FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.frameLayout,fragment)
        fragmentTransaction.commit()
    }

    private fun prepareActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.page_details_toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = null
        }
    }

}
