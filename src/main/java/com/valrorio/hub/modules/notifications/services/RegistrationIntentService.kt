/*
 * Registers this device's Firebase token through RegisterDeviceForNotificationsUseCase and caches
 * the outcome in the default shared preferences. onHandleIntent compares the current token with
 * the cached one. Every branch calls registerDevice, so the comparison only chooses the log
 * message. registerDevice builds the Dagger component and calls initDagger(this) before reading
 * the lateinit use case. On success it stores the registration id and the token; on failure it
 * only logs.
 */
package com.valrorio.hub.modules.notifications.services

import android.app.IntentService
import android.content.Intent
import android.preference.PreferenceManager
import com.google.firebase.iid.FirebaseInstanceId
import com.valrorio.hub.modules.notifications.usecase.RegisterDeviceForNotificationsUseCase
import valrorio.hub.modules.notifications.usecase.DaggerNotificationComponent
import javax.inject.Inject
import timber.log.Timber

class RegistrationIntentService : IntentService("RegIntentService") {


    private val TAG = "RegIntentService"
    private val FCM_TOKEN = "FCMTOKEN"

    companion object {
        /**
         * This is the shared-preferences key under which the registration id returned by the use
         * case is stored. It is public, so other code can read it.
         */
        const val REGISTRATION_ID = "REG_ID"
    }

    @Inject
    lateinit var registerDeviceForNotificationsUseCase: RegisterDeviceForNotificationsUseCase

    override fun onHandleIntent(intent: Intent?) {
        val instanceID = FirebaseInstanceId.getInstance()
        // The token can be null before Firebase has generated one. registerDevice then does
        // nothing.
        val token: String? = instanceID.token

        // Check whether the token has changed since it was cached.
        val cachedToken = getCachedToken()

        if (cachedToken.isEmpty()) {
            Timber.tag(TAG).d("getting a token")
            registerDevice(token) // we need to create a new registration with the notification hub
        } else if (cachedToken != token) {
            Timber.tag(TAG).d("refreshing token")
            registerDevice(token)
            // we might think about also deleting the old registration (with the old token) here
        } else {
            // the token has not changed
            Timber.tag(TAG).d("previous registration successful")
            registerDevice(token)
        }
    }

    private fun getCachedToken(): String {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing entry yields "". On a first run this selects the "getting a token" branch.
        return sharedPreferences.getString(FCM_TOKEN, "")
    }

    private fun cacheToken(token: String?) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // apply writes in the background, so a read made immediately afterwards elsewhere may
        // still see the old value.
        sharedPreferences.edit().putString(FCM_TOKEN, token).apply()
    }

    private fun cacheRegistrationId(registrationId: String?) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        sharedPreferences.edit().putString(REGISTRATION_ID, registrationId).apply()
    }

    private fun registerDevice(token: String?) {
        // With a null token nothing is built, executed or cached.
        token?.let {
            DaggerNotificationComponent
                .builder()
                .deviceId(token)
                .pageSize(15)
                .registrationId("10")
                .build()
                .initDagger(this)

            registerDeviceForNotificationsUseCase.execute({
                cacheRegistrationId(it.registrationId)
                // The token is cached only on success. A failed attempt leaves the earlier cached
                // token, or none, in place.
                cacheToken(token)
                Timber.tag(TAG).d(it.registrationId)

            }, {
                Timber.tag(TAG).d("failed")
            })
        }
    }
}
