// Stand-in for com.microsoft.aad.adal.Logger (ADAL, not served by the registry): the stand-in's sign-in messages go
// to the logger set with Logger.getInstance().setExternalLogger(...), if any.
package com.microsoft.aad.adal

class Logger private constructor() {

    interface ILogger {
        fun Log(tag: String?, message: String?, additionalMessage: String?, level: LogLevel?, exception: ADALError?)
    }

    enum class LogLevel {
        Error, Info
    }

    @Volatile
    private var externalLogger: ILogger? = null

    fun setExternalLogger(customLogger: ILogger?) {
        externalLogger = customLogger
    }

    internal fun log(tag: String, message: String, level: LogLevel, error: ADALError?) {
        externalLogger?.Log(tag, message, null, level, error)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance
    }
}
