/*
 * Carries an entity's payload, which here is only a nullable mention.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class EntityData(
    var mention: Mention?
) : Serializable
