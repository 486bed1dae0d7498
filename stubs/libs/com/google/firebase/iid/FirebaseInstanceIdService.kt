// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase, pre-AndroidX; not served in a usable
// form): starting the service (the manifest's com.google.firebase.INSTANCE_ID_EVENT) counts as a token refresh.
package com.google.firebase.iid

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseInstanceIdService : Service() {

    open fun onTokenRefresh() {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        onTokenRefresh()
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
