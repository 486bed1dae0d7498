package com.valrorio.hub.modules.search.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.valrorio.hub.modules.search.fragment.SearchFragment
import common.base.BaseActivity
import valrorio.hub.R

class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first, since the toolbar lookup and the fragment container both need views from
        // this layout. A re-created activity keeps the fragment the system restored.
        setContentView(R.layout.activity_search)
        prepareActionBar()
        if (savedInstanceState == null) prepareFragment()
    }

    private fun prepareFragment() {
        val searchFragment = SearchFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The container id comes from hub.ui.R, not this module's R.
        fragmentTransaction.add(hub.ui.R.id.container, searchFragment)
        fragmentTransaction.commit()
    }

    private fun prepareActionBar() {
        val searchToolbar = findViewById<Toolbar>(R.id.search_toolbar)
        setSupportActionBar(searchToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
