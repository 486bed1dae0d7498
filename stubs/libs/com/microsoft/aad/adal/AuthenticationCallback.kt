// Stand-in for com.microsoft.aad.adal.AuthenticationCallback (ADAL, not served by the registry).
package com.microsoft.aad.adal

interface AuthenticationCallback<T> {
    fun onSuccess(authenticationResult: T)
    fun onError(exc: Exception?)
}
