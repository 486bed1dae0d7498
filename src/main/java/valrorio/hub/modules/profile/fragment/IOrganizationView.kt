/*
 * Declares a BaseView contract for a view that is handed an OrganizationHierarchy to display.
 */
package valrorio.hub.modules.profile.fragment

import common.base.BaseView
import valrorio.hub.modules.profile.model.OrganizationHierarchy

interface IOrganizationView: BaseView {

    fun setOrganizationHierarchy(organizationHierarchy: OrganizationHierarchy)
}
