package app.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.artishop.android.ui.activities.MainActivity
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import config.AppConfig
import launch.AppLauncher
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("app_prefs", 0)
    private lateinit var main: MainActivity

    @Before fun setUp() {
        AppConfig.baseUrl = ShopServer.start()
        AMSLanguageUtils.setLanguage("en", emptyMap())
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putStringArrayListExtra("languages", arrayListOf("en", "fr", "de"))).setup().get()
    }

    @After fun tearDown() = ShopServer.shutdown()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun shown(screen: String) = idle().let { (main.supportFragmentManager.findFragmentByTag(screen) as DialogFragment).requireDialog().window!!.decorView }
    private fun sheet(screen: String) = main.openBottomSheet(screen).let { shown(screen) }
    private fun click(root: View, label: String) = assertTrue(label, AppLauncher.click(root, label)).also { idle() }
    private fun mainText() = AppLauncher.show(main.window.decorView)

    @Test fun pickedLanguageDownloadsWithProgressAndApplies() {
        click(sheet("language"), "French")
        val seen = HashSet<Float>()
        AppLauncher.waitFor {
            Regex("progress ([0-9.]+)").findAll(mainText()).forEach { seen += it.groupValues[1].toFloat() }
            AMSLanguageUtils.language == "fr"
        }
        assertTrue(seen.toString(), seen.any { it > 0f && it < 1f })
        assertFalse(mainText().contains("[French]"))
        assertTrue(AppLauncher.show(sheet("exit")).contains("[Quitter l'application ?]"))
    }

    @Test fun failedDownloadShowsRetryThatWorks() {
        val url = AppConfig.baseUrl
        AppConfig.baseUrl = url + "nowhere/"
        click(sheet("language"), "German")
        AppLauncher.waitFor { mainText().contains("[Retry]") }
        AppConfig.baseUrl = url
        click(main.window.decorView, "Retry")
        AppLauncher.waitFor { AMSLanguageUtils.language == "de" }
    }

    @Test fun eachPopupDoesWhatItsButtonsSay() {
        assertTrue(AppLauncher.show(sheet("language")).contains("[German]"))
        assertEquals("", AppLauncher.show(sheet("unknown")))
        prefs.edit().putString("token", "t1").commit()
        click(sheet("logout"), "Yes")
        assertNull(prefs.getString("token", null))
        click(sheet("settings"), "Notifications")
        assertFalse(prefs.getBoolean("notifications", true))
        var confirmed = false
        main.supportFragmentManager.setFragmentResultListener("delete_account", main) { _, result -> confirmed = result.getBoolean("confirmed") }
        click(sheet("delete"), "Yes")
        assertTrue(confirmed)
        click(sheet("exit"), "No")
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        click(shown("exit"), "Yes")
        assertTrue(main.isFinishing)
    }
}
