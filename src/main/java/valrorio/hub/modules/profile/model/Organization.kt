/*
 * Pairs a nullable workmates list with a nullable hierarchy; unlike User, it is not Serializable.
 */
package valrorio.hub.modules.profile.model

import valrorio.hub.modules.post.model.Author

data class Organization (
    var workmates: List<Author>?,
    var organizationHierarchy: OrganizationHierarchy?
)
