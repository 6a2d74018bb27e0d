/*
 * Drives the app under Robolectric. run starts ShopServer, sets baseUrl and builds
 * AnimationActivity. It then loops: it prints the screen whenever its text changes, builds any
 * activity started with that intent, and otherwise advances time with step. show flattens views
 * and Compose semantics into text lines. click finds a Compose node by its exact text and runs its
 * click action. waitFor polls a condition between steps, and other tests use these static helpers.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.*;
import app.artishop.android.ui.activities.*;
import config.AppConfig;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import shopserver.ShopServer;

/**
 * Starts the app as Android would (stand-in server on this machine, AnimationActivity, then each
 * activity it starts) and prints what each screen shows when it changes. Run with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        run(System.out);
    }

    /** Start-up into MainActivity and 2 s on; returns the last activity. */
    public static Activity run(PrintStream out) throws Exception {
        AppConfig.baseUrl = ShopServer.start();
        Activity activity = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        String last = "";
        // At most 300 ticks in all. Once in MainActivity, each step counts left down from 20, so
        // the run ends 20 steps (2 s of looper time) after reaching it.
        for (int tick = 0, left = 20; left > 0 && tick < 300; tick++) {
            String screen = "== " + activity.getClass().getSimpleName() + "\n" + show(activity.getWindow().getDecorView());
            // The assignment inside println also records the screen as last.
            if (!screen.equals(last)) out.println(last = screen);
            // The started intent is removed as it is read, so each start is followed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Built with the started intent, so its extras, such as the language list, reach
                // the new activity.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else {
                step();
                if (activity instanceof MainActivity) left--;
            }
        }
        return activity;
    }

    /** 100 ms on the main looper's clock, and real time for the server and threads. */
    public static void step() throws InterruptedException {
        // Advances the looper clock and runs the messages that fall due. The sleep gives the
        // server and background threads real time to progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(40);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 steps, which is 20 s of looper time. The condition is checked once more after
        // the loop so that success on the last step still counts.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) step();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Views' texts and Compose semantics (text, progress, clickable) under view, one a line. */
    public static String show(View view) {
        StringBuilder out = new StringBuilder();
        // Views that are not visible contribute nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // A Compose host prints its whole semantics tree first, then anything its view children
        // show.
        if (view instanceof RootForTest) node(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), "", out);
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(show(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static void node(SemanticsNode node, String indent, StringBuilder out) {
        SemanticsConfiguration c = node.getConfig();
        Object text = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getText());
        ProgressBarRangeInfo progress = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getProgressBarRangeInfo());
        // Text is a list, so it prints in brackets. A clickable button reads "[Retry]
        // (clickable)", and a progress node adds " progress 0.4".
        String line = (text == null ? "" : text) + (progress == null ? "" : " progress " + progress.getCurrent())
                + (c.contains(SemanticsActions.INSTANCE.getOnClick()) ? " (clickable)" : "");
        // Nodes with nothing to show print no line, but their children are still indented a level
        // deeper.
        if (!line.isEmpty()) out.append(indent).append(line.trim()).append('\n');
        for (SemanticsNode child : node.getChildren()) node(child, indent + "  ", out);
    }

    /** Clicks the first clickable Compose node under view whose text is label; false if none. */
    public static boolean click(View view, String label) {
        // The label is bracketed to match the list form of the text property.
        if (view instanceof RootForTest && click(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), "[" + label + "]")) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), label)) return true;
        return false;
    }

    private static boolean click(SemanticsNode node, String text) {
        SemanticsConfiguration c = node.getConfig();
        // A node without text gives "null", which never matches a bracketed label. A node holding
        // two texts prints "[a, b]" and matches neither label alone.
        if (String.valueOf(SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getText())).equals(text)
                && c.contains(SemanticsActions.INSTANCE.getOnClick())) {
            // The search is depth first, parent before children, and stops at the first match,
            // returning the action's own result.
            return c.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        }
        for (SemanticsNode child : node.getChildren()) if (click(child, text)) return true;
        return false;
    }
}
