package app.artishop.android.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import app.artishop.android.R;

import compose.LanguageDownloadCoroutine;
import compose.LanguageProgressContent;
import compose.LanguageProgressHolder;
import compose.MainContentUpdater;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import ui.BottomSheetCommonFragment;
import ui.HomeFragment;

/**
 * Hosts the app's screens in R.id.main_container, HomeFragment first. Back with nothing left to
 * go back to asks whether to exit; a language picked in the bottom sheet downloads with a
 * progress dialog. Its intent carries the languages the default data offers ("languages").
 */
public final class MainActivity extends AppCompatActivity {
    public static final int $stable = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) getSupportFragmentManager().popBackStack();
                else openBottomSheet("exit");
            }
        });
    }

    /** Opens BottomSheetCommonFragment on one of its screens: language, exit, settings, logout or delete. */
    public final void openBottomSheet(String screen) {
        BottomSheetCommonFragment sheet = new BottomSheetCommonFragment();
        Bundle arguments = new Bundle();
        arguments.putString("bottom_sheet_screen", screen);
        sheet.setArguments(arguments);
        sheet.show(getSupportFragmentManager(), screen);
    }

    /** Downloads the language named by title in a dialog over this screen. */
    public final void showLanguageDownloadProgress(String title) {
        ComposeView view = new ComposeView(this);
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-376025685, true,
                new LanguageProgressContent(this, title, new LanguageProgressHolder(title, view))));
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The download dialog: title is the language; onSelect gets its strings, onBack leaves. */
    public final void LanguageDownloadDialog(String title, Function1 onSelect, Function0 onBack, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1309644412);
        ActivityScreensKt.LanguageDialog(this, title, onSelect, onBack, c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) scope.updateScope(new MainContentUpdater(this, title, onSelect, onBack, changed));
    }

    final void downloadLanguage(String language, MutableState progressState, Function1 callback, MutableState visibleState,
            CoroutineScope scope) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LanguageDownloadCoroutine(language, this, progressState, callback, visibleState, scope, null));
    }
}
