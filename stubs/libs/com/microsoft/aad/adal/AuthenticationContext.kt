// Stand-in for com.microsoft.aad.adal.AuthenticationContext (ADAL sign-in, not served by the registry). acquireToken
// answers at once through the callback: the user named by the Java system property "hub.signin.user" signs in with
// the access token "hub-token-<user id>" (what the backend replacement accepts as a bearer token); with the property
// unset or blank it answers onError. No token is cached, so the cache's removeAll() changes nothing.
package com.microsoft.aad.adal

import android.app.Activity
import android.content.Context
import android.content.Intent

class AuthenticationContext(context: Context, authority: String, validateAuthority: Boolean) {

    class TokenCache {
        fun removeAll() {
        }
    }

    val cache = TokenCache()

    fun acquireToken(
        activity: Activity,
        resource: String,
        clientId: String,
        redirectUri: String,
        prompt: PromptBehavior,
        callback: AuthenticationCallback<AuthenticationResult>
    ) {
        val userId = System.getProperty(SIGN_IN_USER)?.trim()
        if (userId.isNullOrEmpty()) {
            Logger.getInstance().log("AuthenticationContext", "no user to sign in ($SIGN_IN_USER unset)", Logger.LogLevel.Error, ADALError.AUTH_FAILED)
            callback.onError(AuthenticationException(ADALError.AUTH_FAILED, "no user to sign in: system property $SIGN_IN_USER is not set"))
        } else {
            Logger.getInstance().log("AuthenticationContext", "signed in as $userId", Logger.LogLevel.Info, null)
            callback.onSuccess(AuthenticationResult("hub-token-$userId", UserInfo(userId)))
        }
    }

    /** Sign-in never leaves the app here, so there is no result to take. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private companion object {
        const val SIGN_IN_USER = "hub.signin.user"
    }
}
