/*
 * Mutable model of one page in which only id is non-null, so name, type, counts, photos and leader
 * each need a null check before use.
 */
package valrorio.hub.modules.pages.model

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.profile.model.CoverPhoto
import java.io.Serializable

/**
 * Java serialization of a Page fails at runtime if a non-null CoverPhoto or Author is not itself
 * Serializable.
 */
class Page(var id: String,
           var name: String?,
           var type: PageType?,
           var description: String?,
           var alias: String?,
           var color: String?,
           var profilePictureUrl: String?,
           var coverPhoto: CoverPhoto?,
           var filesCount: Int?,
           var mediaCount: Int?,
           var leader: Author?) : Serializable
