/*
 * Decides what the splash screen does at launch. With no network, it shows a dialog that cannot be
 * cancelled and whose OK button runs the check again. With a network but no stored user id, it
 * asks the view to show login. Otherwise it hands the authenticated launch to AppLaunchManager.
 */
package com.valrorio.hub.modules.splash

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.preference.PreferenceManager
import com.valrorio.hub.AppLaunchManager
import common.base.BasePresenter
import valrorio.hub.R
import valrorio.hub.SplashActivity

class SplashPresenter(baseView: SplashActivity) : BasePresenter<SplashActivity>(baseView) {
    private var authUserId = String()
    private val USER_ID_KEY = "USER_ID"

    fun decideLaunchType() {
        if (checkInternet()){
            if (getCachedUserId().isEmpty()) {
                baseview.loginVisibility()
            }
            else {
                init()
            }
        }
        else
        {
            // Each tap on OK repeats the whole decision, so the dialog comes back until a
            // connection is found.
            displayDialog{ decideLaunchType()  }
        }
    }
    fun getCachedUserId():String {
        // Reads the preference again on every call; a missing key gives the empty default, which
        // decideLaunchType treats as not logged in.
        authUserId = PreferenceManager.getDefaultSharedPreferences(baseview.applicationContext).getString(USER_ID_KEY, "")
        return authUserId
    }

    fun init(){
        AppLaunchManager.getInstance().completeFlow(AppLaunchManager.AppLaunchState.AUTHENTICATE_LAUNCHED, baseview)
    }
    override fun onAttach(view: SplashActivity) {
    }
    fun checkInternet():Boolean {
        val cm = baseview.getMyActivity()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // Null network info counts as offline.
        return activeNetwork?.isConnectedOrConnecting == true
    }
    fun displayDialog (retry:()->Unit)  {
        val builder = AlertDialog.Builder(baseview.getMyActivity()!!, R.style.AlertDialogTheme)
        builder.setMessage(baseview.getMyActivity()!!.getString(R.string.internet_connection))
                .setCancelable(false)

                .setPositiveButton(baseview.getMyActivity()!!.getString(R.string.ok_button)) { _, _ ->
                    retry() }

        val alert = builder.create()
        alert.setTitle(baseview.getMyActivity()!!.getString(R.string.connection_error))
        alert.show()
    }

    companion object {
        const val LAUNCH = "launch"
        const val NOTIFICATIONS = "notifications"
    }
}
