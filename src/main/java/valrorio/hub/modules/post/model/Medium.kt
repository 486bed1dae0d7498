/*
 * Moshi matches these by JSON name; the constructor value is not stored as a property.
 */
package valrorio.hub.modules.post.model

import com.squareup.moshi.Json

import java.io.Serializable

enum class Medium (value: String): Serializable {
    @Json(name = "Group") GROUP("Group"),
    @Json(name = "UserProfile") USER_PROFILE("UserProfile")
}
