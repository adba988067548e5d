/*
 * Starts the app the way the launcher would and walks it from the launcher activity to the main
 * screen, printing the texts shown on each screen. The start helper turns an intent into a built
 * activity, so the main screen comes from the intent the welcome screen recorded. The run waits
 * until the news list has items and the stack manager reports the main screen on top before the
 * final print.
 */
package com.selnetix.syt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.syt.app.ActivityStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start (see README): runs the app under Robolectric against the backend stand-in, from the launcher
 * activity that the manifest declares, agrees to the consent dialog and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + AppRun.backend().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the launcher activity from the manifest, so the test names no
        // activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = start(launch);
        print("launcher " + welcome.getClass().getSimpleName(), welcome.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The consent dialog is handled only if one is showing; otherwise the run goes straight
        // on.
        if (dialog != null && dialog.isShowing()) {
            print("consent dialog", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.positiveButton).performClick();
        }
        // Advances looper time by 500 ms so work posted after the consent runs before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The next recorded start is taken as the main screen; if nothing was started, the call
        // fails on null.
        Activity main = start(shadowOf(app).getNextStartedActivity());
        RecyclerView news = main.findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0
                && ActivityStackManager.getInstance().getTopActivity() == main);
        // One more second of looper time lets posted work settle before the main screen's texts
        // are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component, and fails if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(String screen, android.view.View root) {
        System.out.println("=== " + screen + " ===");
        // Newlines are replaced so that each text prints on one line.
        for (String text : AppRun.visibleTexts(root)) System.out.println("  " + text.replace('\n', ' '));
    }
}
