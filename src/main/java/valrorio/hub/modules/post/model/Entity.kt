/*
 * Pairs an entity's kind with its payload; both may be null.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class Entity(
    var type: EntityType?,
    var data: EntityData?
) : Serializable
