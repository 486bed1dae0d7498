/*
 * Holds nullable mobile phone and email, Serializable so a serialized User can carry it.
 */
package valrorio.hub.modules.profile.model

import java.io.Serializable

data class ContactInfo (
    var mobilePhone: String?,
    var email: String?
):
    Serializable
