/*
 * Runs the app start-up sequence as a small state machine. Each completeFlow call records the
 * given state, then does that state's step: opening the splash screen, running authentication,
 * moving on to the manual-update screen and then the main screen. Where the context is an
 * activity, it finishes the caller. One shared instance holds the current state and a completion
 * callback that launch stores and the MAIN step uses up. Authentication results come back through
 * activityResult, which passes them to AuthenticationManager.
 */
package com.valrorio.hub

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.valrorio.hub.modules.manual_update.activity.ManualUpdateActivity

import common.network.AuthenticationManager

import valrorio.hub.MainActivity
import valrorio.hub.SplashActivity

class AppLaunchManager {
    /**
     * Only completeFlow changes this, before it runs the step, so it shows the requested state
     * even if that step throws.
     */
    var currentState = AppLaunchState.NONE
        private set
    private lateinit var intent: Intent
    private var completionCallBack: (() -> Unit)? = null

    companion object {
        /**
         * Created eagerly, so every caller shares one state and one stored callback.
         */
        private val instance: AppLaunchManager = AppLaunchManager()
        fun getInstance() = instance
    }

    enum class AppLaunchState {
        NONE, SPLASH_LAUNCHED, AUTHENTICATE_LAUNCHED, AUTHENTICATE_SUCCESS, AUTHENTICATE_FAILURE, MANUAL_UPDATE_DONE, MAIN
    }

    /**
     * SPLASH_LAUNCHED and any other state without a branch only update currentState.
     */
    fun completeFlow(state: AppLaunchState, context: Context?) {
        currentState = state
        when (state) {
            AppLaunchState.NONE -> {
                intent = Intent(context, SplashActivity::class.java)
                // NEW_TASK lets a non-activity context, such as the application context, start the
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }
            AppLaunchState.AUTHENTICATE_LAUNCHED -> {
                val instance = AuthenticationManager.getInstance(context?.applicationContext)
                // This branch needs a non-null Activity as context; the cast fails for anything
                // else.
                instance.authenticate(context as Activity)
            }
            AppLaunchState.AUTHENTICATE_SUCCESS -> {
                intent = Intent(context, ManualUpdateActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
                if (context is Activity)
                    // Finishing the caller keeps it off the back stack, so Back won't return to
                    // the previous step.
                    context.finish()
            }
            AppLaunchState.AUTHENTICATE_FAILURE -> {
                if (context is Activity)
                    context.finish()
            }
            AppLaunchState.MANUAL_UPDATE_DONE -> {
                // Without NEW_TASK, this start relies on the context being an activity.
                intent = Intent(context, MainActivity::class.java)
                context?.startActivity(intent)
                if (context is Activity)
                    context.finish()
            }

            AppLaunchState.MAIN -> {
                // Invokes the callback stored by the most recent launch call, if any, once.
                completionCallBack?.invoke()
                completionCallBack = null
            }
            else -> {}
        }
    }

    /**
     * Each call replaces any earlier callback, even with null. For example, launch(MAIN, ctx, cb)
     * runs cb at once, while launch with another state keeps cb until a later MAIN step.
     */
    fun launch(state: AppLaunchState, context: Context?, completionCallBack: (() -> Unit)? = null) {
        this.completionCallBack = completionCallBack
        completeFlow(state, context)
    }

    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request and result codes go through unchanged, so authentication results reach
        // AuthenticationManager only through this call.
        AuthenticationManager.onActivityResult(requestCode, resultCode, data)
    }
}
