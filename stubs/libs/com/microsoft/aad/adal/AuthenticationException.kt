// Stand-in for com.microsoft.aad.adal.AuthenticationException (ADAL, not served by the registry): what acquireToken
// hands to onError when no user can sign in.
package com.microsoft.aad.adal

class AuthenticationException(val code: ADALError, message: String) : Exception(message)
