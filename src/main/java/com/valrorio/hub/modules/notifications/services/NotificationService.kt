package com.valrorio.hub.modules.notifications.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import com.valrorio.hub.AppLaunchManager

class NotificationService : IntentService("NotificationService") {

    private val DEEP_LINK_ID = "deepLinkId"
    private val DEEP_LINK_PATH = "deepLinkPath"
    private val PRE_PATH = "app://hub"

    private lateinit var path: String
    private lateinit var id: String

    override fun onHandleIntent(intent: Intent?) {
        val instance = AppLaunchManager.getInstance()
        val currentState = instance.currentState

        // A missing extra becomes the text "null", because toString on a null String? returns
        // "null". The link would then end in "null".
        id = intent?.getStringExtra(DEEP_LINK_ID).toString()
        path = intent?.getStringExtra(DEEP_LINK_PATH).toString()

        instance.launch(currentState, this) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(PRE_PATH + path))
            intent.putExtra(DEEP_LINK_ID, id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Setting the package keeps the VIEW intent inside this app.
            intent.`package` = packageName
            startActivity(intent)
        }
    }
}
