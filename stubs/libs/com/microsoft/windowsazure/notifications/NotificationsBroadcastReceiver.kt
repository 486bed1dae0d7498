// Stand-in for com.microsoft.windowsazure.notifications.NotificationsBroadcastReceiver (not served by the registry):
// a broadcast with action com.google.android.c2dm.intent.RECEIVE stands for a push. It makes a new instance of the
// handler class registered with NotificationsManager.handleNotifications and passes it the intent's extras.
package com.microsoft.windowsazure.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class NotificationsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val handlerClassName = NotificationsManager.handlerClassName(context)
        if (handlerClassName == null) {
            Log.w("NotificationsBroadcast", "push dropped: no handler registered with handleNotifications")
            return
        }
        val handler = Class.forName(handlerClassName).getDeclaredConstructor().newInstance() as NotificationsHandler
        handler.onReceive(context, intent.extras)
    }
}
