// Stand-in for com.microsoft.aad.adal.AuthenticationResult and UserInfo (ADAL, not served by the registry): the
// access token and the signed-in user's id.
package com.microsoft.aad.adal

class AuthenticationResult(val accessToken: String, val userInfo: UserInfo)

class UserInfo(val userId: String)
