/*
 * Declares the presenter action for a tap on a profile's cover photo.
 */
package valrorio.hub.modules.profile.presenter

import valrorio.hub.modules.profile.model.User

interface IProfilePresenter{
    fun profileCoverClicked(user: User)
}
