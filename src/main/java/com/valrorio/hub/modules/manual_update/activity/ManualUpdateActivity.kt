package com.valrorio.hub.modules.manual_update.activity

import android.os.Bundle
import com.valrorio.hub.modules.manual_update.fragment.ManualUpdateFragment
import common.base.BaseActivity
import valrorio.hub.R

class ManualUpdateActivity: BaseActivity(){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_update)
        // A re-created activity keeps the fragment the system restored.
        if (savedInstanceState == null) prepareFragment()
    }

    /**
     * The container id comes from hub.ui.R, not valrorio.hub.R, so activity_manual_update must
     * declare that id.
     */
    private fun prepareFragment() {
        val fragment = ManualUpdateFragment.newInstance()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(hub.ui.R.id.container, fragment)
        transaction.commit()
    }
}
