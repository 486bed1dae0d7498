/*
 * Runs the update check and routes the result: no update goes on to the main flow, a mandatory one
 * shows a blocking screen, and an optional one shows a screen unless it was postponed less than a
 * day ago. Both update buttons open the update URL in a browser. The postpone time is kept in
 * shared preferences under "snoozedSince", written when the later button is tapped and read on the
 * next check.
 */
package com.valrorio.hub.modules.manual_update.presenter

import android.app.Activity
import android.content.Context
import com.valrorio.hub.modules.manual_update.fragment.IManualUpdate
import com.valrorio.hub.modules.manual_update.repository.model.Update
import com.valrorio.hub.modules.manual_update.usecase.ManualUpdateUseCase
import common.base.BasePresenter
import valrorio.hub.common.openInBrowser

class ManualUpdatePresenter(baseView: IManualUpdate): BasePresenter<IManualUpdate>(baseView) {
    private val manualUpdateUseCase = ManualUpdateUseCase()
    /**
     * Resolved on first use; !! throws if the view has no activity at that moment.
     */
    val context: Activity by lazy {
        baseView.getMyActivity()!!
    }
    val preferencesName = "SharedDatePreference"

    override fun onAttach(view: IManualUpdate) {
    }

    override fun start() {
        // The indicator shows while the request runs; each branch below replaces it with a screen
        // or leaves.
        baseview.showIndicator()
        manualUpdateUseCase.execute({ update ->
            if (update.hasUpdate == true) {
                if (update.isMandatory == true) {
                    baseview.showMandatoryScreen(update, {
                        // A null URL is passed as an empty string.
                        openInBrowser(context, update.url ?: "")
                    })
                } else {
                    // A reply without the mandatory flag is taken as an optional update.
                    val snoozedSince = loadTimeFromCache()
                    // 24*60*60*1000 is 86,400,000 ms; after postponing at time T, a check at T+23h
                    // goes straight to the main activity, while one at T+24h shows the screen
                    // again.
                    if (snoozedSince == 0L || getDate() >= snoozedSince + (24 * 60 * 60 * 1000)) {
                        baseview.showIndicator()
                        showOptionalUpdate(update)
                    } else {
                        baseview.startMainActivity()
                    }
                }
            } else {
                baseview.hideIndicator()
                baseview.startMainActivity()
            }

        }, { error ->
            handleError(error)
        })

    }

    private fun showOptionalUpdate(update: Update) {
        baseview.showOptionalScreen(update, {
            openInBrowser(context, update.url ?: "")
        }, {
            // The postpone time is stored only when the later button is tapped.
            currentTimeToCache(context)
        })
    }

    private fun getDate(): Long {
        return System.currentTimeMillis()
    }
    private fun currentTimeToCache(context: Context) {
        val editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit()
        editor.putLong("snoozedSince", getDate())
        // commit writes synchronously, so the time is saved before the later click moves on to the
        // main activity.
        editor.commit()
    }

    private fun loadTimeFromCache(): Long {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // 0 means nothing was postponed, which the optional branch treats as show now.
        return prefs.getLong("snoozedSince", 0)
    }
}
