/*
 * Contract the presenter drives: it shows a progress indicator, a mandatory or optional update
 * screen with the actions to run, or moves on to the main flow.
 */
package com.valrorio.hub.modules.manual_update.fragment

import com.valrorio.hub.modules.manual_update.repository.model.Update
import common.base.BaseView
import hub.ui.custom_views.web_service_state_view.WebServiceStateView

interface IManualUpdate: BaseView {

    fun startMainActivity()
    fun showMandatoryScreen(update: Update, updateAction:() -> Unit)
    fun showOptionalScreen(update: Update, updateAction:() -> Unit, cancelAction: (() -> Unit)?)
    override fun getWebServiceStateView(): WebServiceStateView?
    fun showIndicator()
    fun hideIndicator()
}
