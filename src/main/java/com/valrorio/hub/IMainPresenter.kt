/*
 * Contract for the main-screen presenter's notification badge and registration.
 */
package com.valrorio.hub

interface IMainPresenter {

    fun prepareNotificationCount()
    fun registerNotifications()
}
