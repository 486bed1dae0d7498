/*
 * Turns pushes from the Windows Azure notifications library into Android notifications. onReceive
 * reads the title, message and deepLink JSON from the bundle. setUpNotification makes sure the
 * channel exists on Android O and later, and sendNotification posts a notification whose tap
 * starts NotificationService with the id and path. onReceive assigns notificationManager, and the
 * two later methods use it, so they only work after that assignment. Notification ids come from
 * the current time in whole seconds.
 */
package com.valrorio.hub.modules.notifications.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import valrorio.hub.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class NotificationsHandler : com.microsoft.windowsazure.notifications.NotificationsHandler() {

    private val DEEP_LINK = "deepLink"
    private val DEEP_LINK_ID = "deepLinkId"
    private val DEEP_LINK_PATH = "deepLinkPath"


    private val DEFAULT_CHANNEL = "HUB_NOTIFICATIONS"
    private val GROUP_KEY = "HUB"
    private var GROUP_ID = 0
    private lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context?, bundle: Bundle?) {
        notificationManager = (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The defaults "Hub" and "" apply only when a key is absent. A null bundle leaves all
        // three values null.
        val pushNotificationTitle = bundle?.getString("title", "Hub")
        val msg = bundle?.getString("message", "")
        val tag = bundle?.getString("tag", "")
        // A push without the deepLink extra has nothing to open, so no notification is shown.
        val link = bundle?.getString(DEEP_LINK) ?: return
        // Nor does one whose deepLink extra is not JSON or lacks either key.
        val (id, path) = try {
            val json = JSONObject(link)
            json.getString(DEEP_LINK_ID) to json.getString(DEEP_LINK_PATH)
        } catch (e: JSONException) {
            return
        }

        setUpNotification(context, pushNotificationTitle, msg, tag, id, path)
    }

    private fun setUpNotification(
        context: Context?, pushNotificationTitle: String?,
        message: String?, tag: String?, id: String, path: String
    ) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every push. Re-creating a channel that already exists does not reset
            // the settings the user chose for it.
            val mChannel = NotificationChannel(DEFAULT_CHANNEL, "Hub", NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.enableVibration(true)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.BLUE
            notificationManager.createNotificationChannel(mChannel)
        }
        sendNotification(context, pushNotificationTitle, message, tag, id, path)
    }

    private fun sendNotification(
        context: Context?,
        pushNotificationTitle: String?,
        message: String?,
        tag: String?,
        id: String,
        path: String
    ) {

        // A tap starts NotificationService, which passes id and path on to the deep link. The
        // request code is the notification's id, so each notification keeps its own extras, and
        // a push that replaces a notification (same id) replaces its extras too.
        val intent = Intent(context, NotificationService::class.java)
        intent.putExtra(DEEP_LINK_ID, id)
        intent.putExtra(DEEP_LINK_PATH, path)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // A null context throws here, since the builder needs a non-null Context.
        val builder = NotificationCompat.Builder(context!!, DEFAULT_CHANNEL)
            .setContentTitle(pushNotificationTitle)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_launcher)
            .setChannelId(DEFAULT_CHANNEL)
            .setContentIntent(
                PendingIntent.getService(
                    context, uniqueId, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setVibrate(longArrayOf(500, 1000))
            .setAutoCancel(true)
            .setGroup(GROUP_KEY)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Because the id is time-based, a second push that arrives in the same second reuses the
        // id and replaces the first notification.
        notificationManager.notify(uniqueId, builder.build())
    }

    private val uniqueId: Int
        /**
         * Milliseconds are divided down to seconds and wrapped into Int range. For example,
         * 5,000,999 ms gives 5000. Values below Int.MAX_VALUE pass through the modulo unchanged.
         */
        private get() = (Date().time / 1000L % Int.MAX_VALUE).toInt()
}
