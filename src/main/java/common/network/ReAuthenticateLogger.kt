/*
 * Forwards ADAL log messages to Timber while refreshToken re-acquires a token for a retried
 * request.
 */
package common.network

import com.microsoft.aad.adal.ADALError
import com.microsoft.aad.adal.Logger
import timber.log.Timber

internal object ReAuthenticateLogger : Logger.ILogger {
    override fun Log(
        tag: String?,
        message: String?,
        additionalMessage: String?,
        level: Logger.LogLevel?,
        exception: ADALError?
    ) {
        // Logs only the message, at debug level; the other arguments are dropped.
        Timber.tag("AuthenticationManager").d(message)
    }
}
