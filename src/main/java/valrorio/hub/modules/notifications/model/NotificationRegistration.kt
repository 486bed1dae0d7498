/*
 * Holds a notification registration id and an optional expiration time string.
 */
package valrorio.hub.modules.notifications.model

data class NotificationRegistration(
        var registrationId: String,
        var expirationTime: String?)
