package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.artishop.android.ui.activities.AnimationActivity;
import app.artishop.android.ui.activities.MainActivity;
import config.AppConfig;

import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Starts the app as Android would: the stand-in server on this machine, AnimationActivity launched,
 * each activity it starts launched in turn, and what each screen shows printed as it changes.
 * Not a test (no *Test name): run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        run(System.out);
    }

    /** Runs start-up into MainActivity and a little beyond it; returns the last activity. */
    public static Activity run(PrintStream out) throws Exception {
        AppConfig.baseUrl = ShopServer.start();
        Activity activity = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        String last = "";
        for (int tick = 0, left = 20; left > 0 && tick < 300; tick++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            String screen = "== " + activity.getClass().getSimpleName() + "\n" + show(activity.getWindow().getDecorView());
            if (!screen.equals(last)) out.println(last = screen);
            if (activity instanceof MainActivity) left--;
            step();
        }
        return activity;
    }

    /** Lets 100 ms pass on the main looper's clock and about as much in real time (server, threads). */
    public static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(40);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) step();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The texts of views and the Compose semantics tree under root, one line each, indented by depth. */
    public static String show(View root) {
        StringBuilder out = new StringBuilder();
        walk(root, out);
        return out.toString();
    }

    private static void walk(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RootForTest) {
            node(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), "", out);
        } else if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void node(SemanticsNode node, String indent, StringBuilder out) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        ProgressBarRangeInfo progress = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getProgressBarRangeInfo());
        String line = (text == null ? "" : text.toString()) + (progress == null ? "" : " progress " + progress.getCurrent())
                + (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? " (clickable)" : "");
        if (!line.isEmpty()) out.append(indent).append(line.trim()).append('\n');
        for (SemanticsNode child : node.getChildren()) node(child, indent + "  ", out);
    }

    /** Clicks the clickable Compose node under view whose text is label; false when there is none. */
    public static boolean click(View view, String label) {
        if (view instanceof RootForTest && click(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), "[" + label + "]")) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), label)) return true;
        }
        return false;
    }

    private static boolean click(SemanticsNode node, String text) {
        if (String.valueOf(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText())).equals(text)
                && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) if (click(child, text)) return true;
        return false;
    }
}
