// Stand-in for com.microsoft.aad.adal.ADALError (ADAL, not served by the registry): the one error the stand-in reports.
package com.microsoft.aad.adal

enum class ADALError {
    AUTH_FAILED
}
