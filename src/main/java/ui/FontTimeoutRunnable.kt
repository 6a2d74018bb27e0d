package ui

import app.artishop.android.network.models.defaultData.DefaultData
import com.appmysite.baselibrary.utils.CommonUtils

/** Posted when the fonts start loading: if they are late, start-up goes on without them. */
class FontTimeoutRunnable(private val initializer: AppInitializer, private val defaultData: DefaultData) : Runnable {
    override fun run() {
        CommonUtils.showLogs("Fonts are late - going on without them")
        initializer.initialize(defaultData)
    }
}
