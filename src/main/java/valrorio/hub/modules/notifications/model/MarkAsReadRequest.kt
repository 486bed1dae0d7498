package valrorio.hub.modules.notifications.model

/**
 * Carries only the id of the notification to mark.
 */
data class MarkAsReadRequest(
        val id: String
)
