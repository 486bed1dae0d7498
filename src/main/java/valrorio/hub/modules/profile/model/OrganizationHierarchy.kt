/*
 * Places one person in the hierarchy with their own fields, plus nullable direct reports, direct
 * manager and collaborators as Author values.
 */
package valrorio.hub.modules.profile.model

import valrorio.hub.modules.post.model.Author

data class OrganizationHierarchy (
    var userId: String?,
    var name: String?,
    var title: String?,
    var profilePictureUrl: String?,
    var directReports: List<Author>?,
    var directManager: Author?,
    var collaborators: List<Author>?
)
