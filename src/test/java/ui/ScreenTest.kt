package ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.artishop.android.R
import config.AppConfig
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.time.Duration

/** Shows one screen at a time in a bare activity, signed in with [token] to the stand-in server. */
abstract class ScreenTest(private val token: String) {
    protected val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun signIn() {
        AppConfig.baseUrl = ShopServer.start()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app_prefs", 0).edit()
            .putString("token", token).putString("store_id", "1").commit()
    }

    /**
     * Lets answers still on their way land and runs what they leave on Compose's main dispatcher:
     * dropped by Robolectric's reset, that work would hold Compose up in later tests.
     */
    @After
    fun settle() = repeat(10) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    protected fun <F : Fragment> show(fragment: F): F {
        activity.setContentView(FrameLayout(activity).apply { id = R.id.main_container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper, frames included, until [condition] holds; applies pending state writes, as Compose's own test rule does. */
    protected fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    protected fun nodes(v: View = activity.window.decorView): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> generateSequence(listOf(v.semanticsOwner.rootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> v.children.flatMap { nodes(it) }.toList()
        else -> emptyList()
    }
}
