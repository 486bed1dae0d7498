/*
 * Lists attachment kinds, each value holding its own constant name as text.
 */
package valrorio.hub.modules.pages.activity

import java.io.Serializable

enum class AttachmentType(val value: String) : Serializable {
    IMAGES("IMAGES"),
    VIDEOS("VIDEOS"),
    FILE("FILE")
}
