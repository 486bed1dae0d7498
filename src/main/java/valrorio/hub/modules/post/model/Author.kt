/*
 * Serializable author record; colorHex turns the optional color string into an Android color int.
 */
package valrorio.hub.modules.post.model

import android.graphics.Color
import java.io.Serializable

data class Author(
    var id: String,
    var name: String,
    var department: String?,
    var jobTitle: String?,
    var type: AuthorType,
    var profilePictureUrl: String?,
    var color: String?,
    var alias: String?
) : Serializable {
    constructor(): this("", "", null, null, AuthorType.USERPROFILE, null, null, null)

    /**
     * A null color gives null; an unparseable string makes Color.parseColor throw.
     */
    fun colorHex():Int? {
        return color?.let {
            Color.parseColor(it)
        }
    }
}
