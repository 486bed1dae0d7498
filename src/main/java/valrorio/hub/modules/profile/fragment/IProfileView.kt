/*
 * Extends BaseView and IFeedView with setUser, which accepts a User that may be null.
 */
package valrorio.hub.modules.profile.fragment

import common.base.BaseView
import valrorio.hub.modules.feed.fragment.IFeedView
import valrorio.hub.modules.profile.model.User

interface IProfileView : BaseView, IFeedView {

    fun setUser(user : User?)
}
