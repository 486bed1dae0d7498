/*
 * Author kinds; each constant's value matches its Moshi @Json name, so JSON reads and writes these
 * same strings.
 */
package valrorio.hub.modules.post.model

import com.squareup.moshi.Json
import java.io.Serializable

enum class AuthorType(val value: String) : Serializable {
    @Json(name = "UserProfile")
    USERPROFILE("UserProfile"),
    @Json(name = "Department")
    DEPARTMENT("Department"),
    @Json(name = "Group")
    GROUP("Group"),
    @Json(name = "Event")
    EVENT("Event")
}
