/*
 * Controls the launch screen. It swaps the whole Compose content through show(kind), loads the
 * default data through SplashViewModel and, once data arrives, loads fonts with a timeout before
 * initialisation. Two LiveData observers drive the flow: data leads to loadFonts, while an error
 * sets failed, redraws and schedules a retry. A network callback and the delayed retry both call
 * onNetworkReconnected, and the failed flag lets only the first of them reload. Every delayed step
 * goes through one main-looper handler, which onDestroy clears.
 */
package app.artishop.android.ui.activities;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import app.artishop.android.network.ApiInterface;
import app.artishop.android.network.models.defaultData.DefaultData;
import app.factory.ViewModelFactory;
import app.repository.SplashRepository;
import app.viewmodel.SplashViewModel;

import com.appmysite.baselibrary.utils.AMSFontUtils;

import compose.ActivityContentUpdater;
import compose.ActivityPartUpdater;
import compose.AnimationContentLambda;

import kotlin.jvm.functions.Function2;

import ui.AppInitializer;
import ui.FontLoadedAction;
import ui.FontTimeoutRunnable;

/**
 * The launcher. Shows the animated start screen (ScreenContent), then the download content while
 * the default data loads, then waits for the fonts (at most FONT_TIMEOUT_MS) before AppInitializer
 * opens MainActivity. When loading fails the error state shows until connectivity comes back or
 * RETRY_MS pass, and then the default data loads again.
 */
public final class AnimationActivity extends ComponentActivity {
    public static final int $stable = 8;
    /**
     * The first screen stays for 1500 ms before startDownload switches the content and asks for
     * the default data.
     */
    static final long SPLASH_MS = 1500;
    /**
     * The font timeout runnable is posted this many milliseconds after the data arrives, which
     * bounds the wait on font loading.
     */
    static final long FONT_TIMEOUT_MS = 3000;
    /**
     * After an error, the default data is requested again 3000 ms later even if no network
     * callback arrives.
     */
    static final long RETRY_MS = 3000;

    /** The start screen's fade-in, kept here so it goes on across the screens that show it. */
    public final Animatable<Float, AnimationVector1D> logoAlpha = AnimatableKt.Animatable(0f, 0.01f);
    /**
     * Main-looper handler shared by every delayed step and by the network callback, so show and
     * failed are only touched on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private SplashViewModel viewModel;
    /**
     * failed is true only between an error and the next reload, and it gates onNetworkReconnected.
     */
    private boolean failed;
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // onAvailable is called on a ConnectivityManager thread, so the work is posted to the
            // main looper first. It also fires right after registration when a network is up, but
            // failed is false then, so nothing happens.
            handler.post(AnimationActivity.this::onNetworkReconnected);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository wraps a new Retrofit client from ApiInterface.create. ViewModelProvider
        // keeps one SplashViewModel for this activity's scope and uses the factory only when none
        // exists yet.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(
                new SplashRepository(ApiInterface.Companion.create()), getApplication())).get(SplashViewModel.class);
        // Null values are skipped. With this activity as owner, the observer receives values only
        // while the activity is at least started.
        FlowLiveDataConversions.asLiveData(viewModel.getDefaultData()).observe(this, data -> {
            if (data != null) loadFonts(data);
        });
        FlowLiveDataConversions.asLiveData(viewModel.getError()).observe(this, error -> {
            if (error != null) {
                failed = true;
                // The content is redrawn with kind 3 and a retry is scheduled. Whichever comes
                // first, this retry or a network callback, does the reload.
                show(3);
                handler.postDelayed(this::onNetworkReconnected, RETRY_MS);
            }
        });
        // Registered before the first load, so a reconnect after a failure is noticed; onDestroy
        // unregisters it.
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkCallback);
        show(1);
        handler.postDelayed(this::startDownload, SPLASH_MS);
    }

    @Override
    protected void onDestroy() {
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
        // Passing null removes every pending callback and message, including the splash delay,
        // retries and the font timeout, so none of them runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void show(int kind) {
        // Each call replaces the whole content with a new composable built from
        // AnimationContentLambda and kind. The kinds used are 1 at start, 0 for the download, 3 on
        // error and 9 on reconnect; which screen each draws is decided by AnimationContentLambda.
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(-1962048503, true, new AnimationContentLambda(this, kind)));
    }

    private void startDownload() {
        show(0);
        viewModel.loadDefaultData();
    }

    /** Loading starts again where it failed: the default data. */
    public final void onNetworkReconnected() {
        // This guard makes a second trigger do nothing until the next error sets failed again.
        if (!failed) return;
        failed = false;
        show(9);
        viewModel.loadDefaultData();
    }

    private void loadFonts(DefaultData data) {
        AppInitializer initializer = new AppInitializer(this);
        FontTimeoutRunnable timeout = new FontTimeoutRunnable(initializer, data);
        // The timeout is posted before font loading starts. The handler and the timeout are then
        // handed to FontLoadedAction together with the same initializer and data.
        handler.postDelayed(timeout, FONT_TIMEOUT_MS);
        AMSFontUtils.INSTANCE.loadFonts(this, data.getFont(), new FontLoadedAction(handler, timeout, initializer, data));
    }

    /** The start screen; error adds the error state. */
    public final void ScreenContent(boolean error, Composer composer, int changed) {
        // Each composable method here opens a restart group under its own fixed key and draws
        // through a Kotlin screen function. If the group read state, it registers an updater with
        // the same arguments so the runtime can rerun just this method; endRestartGroup returns
        // null when nothing needs recomposition.
        Composer c = composer.startRestartGroup(1106305711);
        ActivityScreensKt.StartScreen(this, error, c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) scope.updateScope(new ActivityContentUpdater(this, error, changed));
    }

    /** The fading-in logo that each start-up screen shows. */
    public final void InitialContent(Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1580393127);
        ActivityScreensKt.Logo(this, c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        // InitialContent and DownloadContent share ActivityPartUpdater, which tells them apart by
        // its last argument: 0 here and 1 in DownloadContent.
        if (scope != null) scope.updateScope(new ActivityPartUpdater(this, changed, 0));
    }

    /** Shown while the default data loads. */
    public final void DownloadContent(Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1398553045);
        ActivityScreensKt.DownloadScreen(this, c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) scope.updateScope(new ActivityPartUpdater(this, changed, 1));
    }
}
