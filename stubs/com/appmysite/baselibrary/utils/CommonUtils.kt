// Stand-in for the base library's common utilities (not served by any registry): debug logging.
package com.appmysite.baselibrary.utils

import android.util.Log

object CommonUtils {
    fun showLogs(message: String) {
        Log.d("AMS", message)
    }
}
