/*
 * Mutable header data for a page (name, file and media counts, photos), with every field nullable,
 * id included.
 */
package valrorio.hub.modules.pages.model

import valrorio.hub.modules.profile.model.CoverPhoto

class PageDetails(var id: String?,
                  var name: String?,
                  var filesCount: Int?,
                  var mediaCount: Int?,
                  var profilePhotoUrl: String?,
                  var coverPhoto: CoverPhoto?)
