/*
 * Sends named login events with string parameters to Firebase Analytics, using only the fixed enum
 * values below. The first getInstance call builds the instance, and its constructor stores the
 * FirebaseAnalytics object in the companion. fireEvent turns each enum pair into a bundle entry.
 */
package com.valrorio.hub.common.utils

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsManager private constructor(context: Context) {
    companion object {
        private var analyticsManager: AnalyticsManager? = null
        private lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * Later calls return the first instance, so the context given on the first call picks the
         * FirebaseAnalytics object and later contexts are ignored.
         */
        fun getInstance(context: Context): AnalyticsManager? {
            if (analyticsManager == null) {
                analyticsManager = AnalyticsManager(context)
            }
            return analyticsManager
        }
    }

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    public enum class Event(val eventType: String) {
        LOGIN("Login")
    }

    public enum class EventParam(val param: String) {
        LOGIN_SEAMLESSLY("Seamless_Login"), LOGIN_MANUALLY("Manual_Login")
    }

    public enum class EventParamValue(val paramValue: String) {
        SUCCESS("success"), FAILURE("failure"), CANCEL("cancel")
    }

    /**
     * Example: [(LOGIN_MANUALLY, FAILURE)] logs "Login" with Manual_Login="failure". A repeated
     * parameter keeps its last value, an empty array sends an empty bundle, and null sends no
     * parameters.
     */
    public fun fireEvent(event: Event, eventParams: Array<Pair<EventParam, EventParamValue>>?) {
        if (eventParams != null) {
            val bundle = Bundle()
            eventParams.forEach {
                bundle.putString(it.first.param, it.second.paramValue)
            }
            firebaseAnalytics.logEvent(event.eventType, bundle)
        } else {
            firebaseAnalytics.logEvent(event.eventType, null)
        }
    }
}
