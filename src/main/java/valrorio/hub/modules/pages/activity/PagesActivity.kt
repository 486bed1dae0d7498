/*
 * Lists pages of one type taken from the launching intent. onCreate inflates the layout, reads the
 * type, and uses it to title the toolbar. On first creation it adds a list fragment built for the
 * same type.
 */
package valrorio.hub.modules.pages.activity

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.Toolbar
import common.base.BaseActivity
import valrorio.hub.R
import valrorio.hub.common.getTypeString
import valrorio.hub.modules.pages.fragment.PagesFragment
import valrorio.hub.modules.pages.model.PageType

class PagesActivity : BaseActivity() {
    /**
     * prepareData must run before both prepareActionBar and preparePagesFragment, which read this
     * field.
     */
    private lateinit var pageType: PageType

    companion object {
        const val PAGE_TYPE = "PAGE_TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pages)
        prepareData()
        prepareActionBar()
        // A re-created activity keeps the fragment the system restores.
        if (savedInstanceState == null) preparePagesFragment()
    }

    private fun prepareData() {
        // There is no key check here: without a PAGE_TYPE extra, get returns null and the cast to
        // non-null PageType throws.
        pageType = intent.extras!!.get(PAGE_TYPE) as PageType
    }

    private fun prepareActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.pages_toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            // Unlike the other page screens, the title is kept and set to the text getTypeString
            // returns for the type.
            supportActionBar!!.title = getTypeString(pageType, this)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowCustomEnabled(true)
        }
    }

    private fun preparePagesFragment() {
        val fragment = PagesFragment.newInstance(pageType)
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.frameLayout, fragment)
        fragmentTransaction.commit()
    }

}
