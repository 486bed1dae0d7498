// Stand-in for com.microsoft.windowsazure.notifications.NotificationsManager (Azure notifications handler, not served
// by the registry). The push hub can't be had: handleNotifications only remembers which handler class takes pushes,
// and a broadcast with action com.google.android.c2dm.intent.RECEIVE stands for a push (NotificationsBroadcastReceiver).
package com.microsoft.windowsazure.notifications

import android.content.Context

object NotificationsManager {
    private const val PREFERENCES = "windowsazure.notifications"
    private const val HANDLER_CLASS = "handlerClass"

    @JvmStatic
    fun handleNotifications(context: Context, senderId: String, notificationsHandlerClass: Class<out NotificationsHandler>) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(HANDLER_CLASS, notificationsHandlerClass.name).apply()
    }

    internal fun handlerClassName(context: Context): String? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(HANDLER_CLASS, null)
}
