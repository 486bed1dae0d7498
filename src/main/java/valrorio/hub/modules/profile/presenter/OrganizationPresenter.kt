/*
 * Loads the organization hierarchy for one user and passes it to the organization view, with
 * progress shown while the request runs. start launches the request and keeps its Disposable in
 * the base presenter's disposable field.
 */
package valrorio.hub.modules.profile.presenter

import common.base.BasePresenter

import valrorio.hub.modules.profile.fragment.IOrganizationView
import valrorio.hub.modules.profile.model.User
import valrorio.hub.modules.profile.use_case.DaggerOrganizationComponent
import valrorio.hub.modules.profile.use_case.ShowCollaboratorsUseCase

import timber.log.Timber

class OrganizationPresenter(baseView: IOrganizationView, val user: User) : BasePresenter<IOrganizationView>(baseView) {

    enum class SectionType {
        CONTACTS, DIRECT_MANAGER, DIRECT_REPORTS, RECENT_COLLABORATORS
    }

    /**
     * The user's id must be non-null here, or construction throws.
     */
    var showOrganizationUseCase: ShowCollaboratorsUseCase = ShowCollaboratorsUseCase(user.userId!!)


    override fun onAttach(view: IOrganizationView) {
        DaggerOrganizationComponent.builder()
                .userId(user.userId!!)
                .build()
                .initDagger(this)
    }

    override fun start() {
        baseview.showProgress()
        showOrganizationUseCase.execute({
            this.baseview.hideProgress()

            this.baseview.setOrganizationHierarchy(it)

        }, {
            baseview.hideProgress()
            Timber.e(it.throwable)
            handleError(it)
        })
            ?.let {
                disposable = it
            }

    }

}
