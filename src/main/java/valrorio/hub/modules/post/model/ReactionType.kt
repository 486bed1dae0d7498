/*
 * Post reactions; the Moshi @Json names map the empty string to NONE and "like" to LIKE.
 */
package valrorio.hub.modules.post.model

import com.squareup.moshi.Json
import java.io.Serializable

enum class ReactionType(val value: String): Serializable {
    @Json(name = "")
    NONE(""),

    @Json(name = "like")
    LIKE("like")

}
