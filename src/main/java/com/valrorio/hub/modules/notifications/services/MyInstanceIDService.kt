/*
 * When Firebase refreshes the instance token, this starts RegistrationIntentService, but only
 * while AuthenticationManager holds a non-empty token.
 */
package com.valrorio.hub.modules.notifications.services

import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceIdService
import common.network.AuthenticationManager

class MyInstanceIDService : FirebaseInstanceIdService() {

    override fun onTokenRefresh() {
        if (AuthenticationManager.token.isNotEmpty())
            startService(Intent(this, RegistrationIntentService::class.java))
    }


}
