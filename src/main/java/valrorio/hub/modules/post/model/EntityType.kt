/*
 * Lists entity kinds; Moshi matches them by the JSON names, and each value is empty.
 */
package valrorio.hub.modules.post.model

import com.squareup.moshi.Json

import java.io.Serializable

enum class EntityType(val value: String) : Serializable {

    @Json(name = "mention") MENTION(""),
    @Json(name = "LINK") LINK(""),
    @Json(name = "emoji") EMOJI("");

}
