/*
 * Carries the registration id for a notification unregister request; the id cannot be null.
 */
package com.valrorio.hub.modules.notifications.model

data class UnregisterNotificationRequest(
        val registrationId: String
)
