package common.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.webkit.CookieManager
import com.valrorio.hub.AppLaunchManager
import com.valrorio.hub.common.utils.AnalyticsManager
import com.microsoft.aad.adal.AuthenticationCallback
import com.microsoft.aad.adal.AuthenticationContext
import com.microsoft.aad.adal.AuthenticationResult
import com.microsoft.aad.adal.Logger
import com.microsoft.aad.adal.PromptBehavior
import timber.log.Timber

/**
 * A singleton managing the Authentication process
 */
class AuthenticationManager private constructor(
    private val context: Context
) {


    private var authUserId: String = ""

    /**
     * Id of the authenticated user, loaded from shared-preferences when not yet known
     */
    val userId: String
        get() {
            // An empty id means not loaded yet. If preferences hold no id, it stays empty and
            // preferences are re-read on every access.
            if (authUserId.isEmpty()) authUserId = getCachedUserId()
            return authUserId
        }

    /**
     * Initiates ADAL authentication flow, and performs action on success or failure
     */
    fun authenticate(activity: Activity) = acquireToken(activity)

    /**
     * Re-acquires a token to provide a fresh auth token for a retry request
     */
    fun reAuthenticate(
        activity: Activity,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        // Callbacks live in the companion, so a second call before the first completes replaces
        // them, and whichever request finishes runs the latest pair.
        successCallback = onSuccess
        failureCallback = onFailure
        refreshToken(activity)
    }

    /**
     * Cleans token cache, and user id stored in shared-preferences
     */
    fun signOut() {
        // Safe to dereference because an instance exists only after getInstance has set
        // authContext.
        authContext!!.cache.removeAll()
        // Cleared so the userId getter falls back to preferences, which the next calls empty.
        authUserId = ""

        // Delete any saved reference
        deleteUserId()
        deleteUserToken()

        // Remove generated cookies from the session
        CookieManager.getInstance().run {
            // Removal is asynchronous, and the lambda runs once it finishes. flush() persists the
            // cookie store.
            removeSessionCookies {
                Timber.tag(TAG).d("session cookie removed")
            }
            flush()
        }
    }

    /**
     * Removes cached token stored in shared-preferences if any is stored
     */
    private fun deleteUserToken() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(USER_ACCESS_TOKEN).apply()
    }

    /**
     * Retrieves, and sets the user id if it is present in the cache
     */
    private fun getCachedUserId(): String {
        // Returns "" when no id is stored. It also overwrites authUserId as a side effect.
        authUserId = PreferenceManager.getDefaultSharedPreferences(context).getString(USER_ID_KEY, "")
        return authUserId
    }

    /**
     * Saves retrieved user id instead of calling the API every time
     */
    private fun cacheUserId(userId: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(USER_ID_KEY, userId).apply()

    private fun deleteUserId() =
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(USER_ID_KEY).apply()

    /**
     * Refreshes user token
     */
    private fun refreshToken(activity: Activity) {
        Logger.getInstance().setExternalLogger(ReAuthenticateLogger)
        authContext!!.acquireToken(
            activity,
            RESOURCE_ID,
            CLIENT_ID,
            REDIRECT_URI,
            PromptBehavior.Auto,
            getRetryAuthenticationCallback()
        )
    }

    private fun getRetryAuthenticationCallback(): AuthenticationCallback<AuthenticationResult> {
        return object : AuthenticationCallback<AuthenticationResult> {
            /**
             * The token is cached first, so the retry started by successCallback sees the fresh
             * token.
             */
            override fun onSuccess(authenticationResult: AuthenticationResult) {
                authenticationOnSuccess(authenticationResult)
                successCallback()
            }

            override fun onError(exc: Exception?) {
                authenticationOnError(exc)
                failureCallback()
            }
        }
    }

    /**
     * Success callback which is performed on ADAL's authentication success
     */
    private fun authenticationOnSuccess(authenticationResult: AuthenticationResult) {
        // This updates the shared companion token and preferences before any completion callback
        // runs.
        token = cacheToken(authenticationResult)
        val userId = authenticationResult.userInfo.userId
        cacheUserId(userId)

        // Report logged in to analytics
        AnalyticsManager.getInstance(context)?.fireEvent(
            AnalyticsManager.Event.LOGIN,
            arrayOf(Pair(AnalyticsManager.EventParam.LOGIN_MANUALLY, AnalyticsManager.EventParamValue.SUCCESS))
        )
    }

    /**
     * Failure callback which is performed on ADAL's authentication failure
     */
    private fun authenticationOnError(exc: Exception?) {
        Timber.tag(TAG).d("Error: $exc")

        // Report login failure to analytics
        AnalyticsManager.getInstance(context)?.fireEvent(
            AnalyticsManager.Event.LOGIN,
            arrayOf(Pair(AnalyticsManager.EventParam.LOGIN_MANUALLY, AnalyticsManager.EventParamValue.FAILURE))
        )
    }

    /**
     * Acquires a token through ADAL, completing the app launch flow with the result
     */
    private fun acquireToken(activity: Activity) {
        Logger.getInstance().setExternalLogger(AuthenticateLogger)
        authContext!!.acquireToken(
            activity,
            RESOURCE_ID,
            CLIENT_ID,
            REDIRECT_URI,
            PromptBehavior.Auto,
            getLaunchAuthenticationCallback(activity)
        )
    }

    /**
     * Gets a callback to be applied on ADAL's authentication
     * Reports the authentication result to the app launch flow
     */
    private fun getLaunchAuthenticationCallback(activity: Activity): AuthenticationCallback<AuthenticationResult> {
        // Resolved once when the callback is built, then captured by both branches.
        val appLaunchManager = AppLaunchManager.getInstance()

        return object : AuthenticationCallback<AuthenticationResult> {
            /**
             * a successful token request will provide an [AuthenticationResult] with user info
             * Then, this user info will be cached to be used in subsequent requests
             */
            override fun onSuccess(authenticationResult: AuthenticationResult) {
                authenticationOnSuccess(authenticationResult)
                // The token and user id are already cached when the launch flow continues.
                appLaunchManager.completeFlow(AppLaunchManager.AppLaunchState.AUTHENTICATE_SUCCESS, activity)
            }

            /**
             * If a token request was not successful an exception will contain the reason.
             */
            override fun onError(exc: Exception?) {
                authenticationOnError(exc)
                appLaunchManager.completeFlow(AppLaunchManager.AppLaunchState.AUTHENTICATE_FAILURE, activity)
            }
        }
    }

    /**
     * Maintain token access in the cache
     */
    private fun cacheToken(authenticationResult: AuthenticationResult): String {
        val accessToken = authenticationResult.accessToken
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(USER_ACCESS_TOKEN, accessToken).apply()
        return accessToken
    }

    companion object {
        private const val TAG = "AuthenticationManager"
        private const val RESOURCE_ID = "https://tenant.example/YOUR_RESOURCE_ID"
        private const val AUTHORITY = "https://login.microsoftonline.com/common"
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val REDIRECT_URI = "exampleapp://com.example.app"
        /**
         * Renaming either key leaves values saved under the old name unreadable.
         */
        private const val USER_ID_KEY = "USER_ID"
        private const val USER_ACCESS_TOKEN = "USER_ACCESS_TOKEN"
        private var instance: AuthenticationManager? = null
        private var authContext: AuthenticationContext? = null
        /**
         * Assigned only in reAuthenticate before refreshToken, which is the sole path that builds
         * the retry callback.
         */
        private lateinit var failureCallback: () -> Unit
        private lateinit var successCallback: () -> Unit
        /**
         * Empty until the first successful acquisition in this process, and again once a
         * sign-out has unregistered the device (ProfileFragment), since that request still needs it.
         */
        var token = ""

        /**
         * Synchronized, so concurrent first calls create one AuthenticationContext and one
         * instance.
         */
        @Synchronized
        fun getInstance(appContext: Context?): AuthenticationManager {
            return when {
                instance == null && appContext != null -> {
                    // The third argument asks ADAL to validate the authority.
                    authContext = AuthenticationContext(appContext, AUTHORITY,
                        true
                    )
                    // Later calls ignore their argument and return this instance.
                    instance = AuthenticationManager(appContext)
                    instance!!
                }

                // A null context is accepted only after the first successful initialisation.
                instance == null && appContext == null ->
                    throw Exception("AuthenticationManager Initialization failed")

                else -> instance!!
            }
        }

        /**
         * The hosting activity must forward its results here so ADAL's interactive prompt can
         * deliver the callback. This requires getInstance to have run first.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            authContext!!.onActivityResult(requestCode, resultCode, data)
        }
    }
}
