/*
 * Maps a throwable to a HubError: HTTP 401 becomes Authorization, and any other status or non-HTTP
 * error becomes Unknown. create never returns NoConnection or Timeout. Each constant is one shared
 * instance, so throwable holds whatever create last stored on it, and a null error returns Unknown
 * without setting throwable.
 */
package common.base

import retrofit2.HttpException

enum class HubError {
    Unknown, Authorization, NoConnection, Timeout;

  var throwable: Throwable? = null

    companion object {
        fun create(error: Throwable?): HubError {
            if (error == null) {
                return HubError.Unknown
            }
            if (error is HttpException) {

                return when (error.code()) {
                    401 -> {
                        HubError.Authorization.apply {
                            this.throwable = error
                        }
                    }
                    else ->  HubError.Unknown.apply {
                        this.throwable = error
                    }
                }
            }
            return HubError.Unknown.apply {
                this.throwable = error
            }
        }
    }
}
