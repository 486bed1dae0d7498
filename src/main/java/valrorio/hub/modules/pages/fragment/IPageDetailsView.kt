/*
 * Takes a page's info text, leader and organization hierarchy in one call; any may be null.
 */
package valrorio.hub.modules.pages.fragment

import common.base.BaseView

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.profile.model.OrganizationHierarchy

interface IPageDetailsView:BaseView {
    fun setPageData(info: String?, leader: Author?, organizationHierarchy: OrganizationHierarchy?)
}
