/*
 * Moshi-mapped origin of a notification: an optional id plus a type parsed from lowercase JSON
 * names such as "userprofile".
 */
package valrorio.hub.modules.notifications.model

import com.squareup.moshi.Json

data class NotificationOrigin(val id: String?, val type: Origin?) {

    enum class Origin {
        @Json(name = "post") POST,
        @Json(name = "group") GROUP,
        @Json(name = "department") DEPARTMENT,
        @Json(name = "event") EVENT,
        @Json(name = "userprofile") PROFILE
    }
}
