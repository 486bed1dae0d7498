/*
 * Carries the fields of a notification registration request; registrationId and tags default to
 * null.
 */
package com.valrorio.hub.modules.notifications.model

data class RegisterNotificationRequest(
        val platform: Int,
        val deviceId: String,
        val registrationId: String? = null,
        val tags: List<String>? = null
)
