/*
 * Holds nullable cover image URL and position strings, Serializable so User can embed it.
 */
package valrorio.hub.modules.profile.model

import java.io.Serializable

data class CoverPhoto (
    var url: String?,
    var position: String?
):
    Serializable
