// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase, pre-AndroidX; not served in a usable form):
// the device token is a random UUID made once and kept on the device in SharedPreferences. The application context
// is taken from ActivityThread.currentApplication(); without one (no app running) the token lives for this process.
package com.google.firebase.iid

import android.content.Context
import java.util.UUID

class FirebaseInstanceId private constructor() {

    val token: String?
        @Synchronized get() {
            val preferences = currentApplication()?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                ?: return processToken
            return preferences.getString(TOKEN, null)
                ?: processToken.also { preferences.edit().putString(TOKEN, it).apply() }
        }

    companion object {
        private const val PREFERENCES = "firebase.iid"
        private const val TOKEN = "token"
        private val instance = FirebaseInstanceId()
        private val processToken = UUID.randomUUID().toString()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance

        private fun currentApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: Exception) {
            null
        }
    }
}
