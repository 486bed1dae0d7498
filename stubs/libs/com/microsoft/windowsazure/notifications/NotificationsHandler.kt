// Stand-in for com.microsoft.windowsazure.notifications.NotificationsHandler (not served by the registry): the app
// subclasses it; NotificationsBroadcastReceiver hands each push's extras to onReceive.
package com.microsoft.windowsazure.notifications

import android.content.Context
import android.os.Bundle

abstract class NotificationsHandler {
    abstract fun onReceive(context: Context?, bundle: Bundle?)
}
