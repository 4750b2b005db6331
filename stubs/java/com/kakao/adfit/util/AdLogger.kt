// Stand-in for the Kakao AdFit SDK's logger: writes to the Android log under the tag AdFit.
package com.kakao.adfit.util

import android.util.Log

object AdLogger {
    @JvmStatic
    fun isEnabled(): Boolean = Log.isLoggable("AdFit", Log.DEBUG)

    @JvmStatic
    fun debug(message: String) { Log.d("AdFit", message) }

    @JvmStatic
    fun warning(message: String) { Log.w("AdFit", message) }

    @JvmStatic
    fun error(message: String) { Log.e("AdFit", message) }
}
