/*
 * Drives the main screen's notification features: it shows the unseen-notification count as a
 * navigation badge and registers the device for push messages. prepareNotificationCount runs
 * onAttach, which builds the Dagger component, injects the use case and executes it. It then
 * registers for notifications, which sets NotificationsHandler as the push handler and starts
 * RegistrationIntentService. Since onAttach does all of this, each attach repeats the injection
 * and the registration.
 */
package com.valrorio.hub

import android.content.Context
import android.content.Intent

import com.valrorio.hub.modules.notifications.services.NotificationsHandler
import com.valrorio.hub.modules.notifications.services.RegistrationIntentService
import com.microsoft.windowsazure.notifications.NotificationsManager

import common.base.BasePresenter

import hub.ui.extensions.setBadge

import valrorio.hub.IMainActivity
import valrorio.hub.modules.notifications.usecase.DaggerNotificationComponent
import valrorio.hub.modules.notifications.usecase.ShowNotificationsUseCase

import javax.inject.Inject

class MainPresenter(baseView: IMainActivity) : BasePresenter<IMainActivity>(baseView), IMainPresenter {

    /**
     * Set only by initDagger inside onAttach; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var showNotificationsUseCase: ShowNotificationsUseCase


    override fun prepareNotificationCount() {
        onAttach(baseview)
    }

    override fun registerNotifications() {
        NotificationsManager.handleNotifications(
            baseview.getMyActivity() as Context,
            "YOUR_SENDER_ID",
            NotificationsHandler::class.java
        )
        registerWithNotificationHubs()
    }

    override fun onAttach(view: IMainActivity) {

        // A new component is built and injected on each onAttach.
        DaggerNotificationComponent
            .builder()
            .registrationId("10")
            .deviceId("10")
            .pageSize(15)
            .build()
            .initDagger(this)

        showNotificationsUseCase.execute({
            // The badge on navigation item 2 shows a non-null, non-zero count. Zero removes any
            // existing badge, and errors are ignored.
            it.unseenCount?.let {
                baseview.getNavigationView().setBadge(if (it != 0) it.toString() else null, 2)
            }
        }, {})

        // Registration starts right after the use case is started, whatever it later returns.
        registerNotifications()

    }

    private fun registerWithNotificationHubs() {
        // Built from the activity the view returns; the service starts only if getMyActivity() is
        // non-null at that point.
        val intent = Intent(baseview.getMyActivity() as Context, RegistrationIntentService::class.java)
        baseview.getMyActivity()?.startService(intent)
    }


}
