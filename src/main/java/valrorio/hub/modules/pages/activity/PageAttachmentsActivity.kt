/*
 * Shows one page's attachments of a given kind. onCreate inflates the layout, copies the page id
 * and attachment kind from the launching intent into the fields, sets up the toolbar, and on first
 * creation adds a fragment built from those fields to the frame.
 */
package valrorio.hub.modules.pages.activity

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.Toolbar
import common.base.BaseActivity
import valrorio.hub.R
import valrorio.hub.modules.pages.fragment.PageAttachmentFragment

class PageAttachmentsActivity : BaseActivity() {

    companion object {
        const val PAGE_ID = "PAGE_ID"
        const val ATTACHMENT_TYPE = "ATTACHMENT_TYPE"
    }

    /**
     * Both fields must come from the intent extras; if a key is missing the field stays unset and
     * building the fragment throws.
     */
    lateinit var pageId: String
    lateinit var attachmentType: AttachmentType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_attachments)
        prepareData()
        prepareActionBar()
        // A re-created activity keeps the fragment the system restores.
        if (savedInstanceState == null) preparePageSummaryFragment()
    }

    private fun prepareData() {
        // The intent must carry an extras bundle, or the !! throws.
        if (intent.extras!!.containsKey(PAGE_ID)) {
            pageId = intent.extras!!.get(PAGE_ID) as String
        }
        if (intent.extras!!.containsKey(ATTACHMENT_TYPE)) {
            attachmentType = intent.extras!!.get(ATTACHMENT_TYPE) as AttachmentType
        }
    }

    private fun preparePageSummaryFragment() {
        val fragment = PageAttachmentFragment.newInstance(pageId, attachmentType)
        val fragmentManager : FragmentManager = supportFragmentManager
        val fragmentTransaction : FragmentTransaction = fragmentManager.beginTransaction()
        // The frame exists only after setContentView, which is why layout inflation comes first in
        // onCreate.
        fragmentTransaction.add(R.id.frameLayout,fragment)
        fragmentTransaction.commit()
    }

    private fun prepareActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.page_attachment_toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = null
        }
    }

}
