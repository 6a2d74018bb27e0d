package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.artishop.android.network.models.defaultData.DefaultData
import app.artishop.android.ui.activities.MainActivity

/**
 * Applies the default data and opens MainActivity (with the languages the data offers), once:
 * fonts ready and the font timeout may both call it. Nothing opens once the start screen is destroyed.
 */
class AppInitializer(private val activity: Activity) {
    private var done = false

    fun initialize(defaultData: DefaultData) {
        if (done || activity.isDestroyed) return
        done = true
        val prefs = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
        defaultData.token?.let { prefs.putString("token", it) }
        defaultData.storeId?.let { prefs.putString("store_id", it) }
        prefs.apply()
        activity.startActivity(Intent(activity, MainActivity::class.java)
            .putStringArrayListExtra("languages", ArrayList(defaultData.languages)))
        activity.finish()
    }
}
