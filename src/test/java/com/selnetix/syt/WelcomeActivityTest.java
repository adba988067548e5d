/*
 * Covers the launch page's privacy consent, with AppRun.backend set up before each test so the
 * main page can load its data. On first launch a privacy dialog holds navigation back. Accepting
 * saves consent and opens the main page only after a delay, while declining kills the process
 * without saving anything. The second launch in the same test reuses the saved consent and shows
 * no new dialog.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;



import com.selnetix.syt.activity.MainActivity;
import com.selnetix.syt.activity.WelcomeActivity;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.dialog.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        AppRun.backend();
    }

    @Test
    public void consentOnFirstLaunchThenHomePageFromBackend() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        // Accepting closes the dialog and saves consent, but no page is started until the looper
        // has run 500 ms.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AuthPreferences.getIsAgreeYSAndXY());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The main page's tv_dongtai text comes from the backend, so it is waited for rather than
        // checked at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView icon = main.findViewById(R.id.tv_dongtai);
        AppRun.waitFor(() -> icon.getText().toString().equals("市场动态"));

        // A second launch skips the dialog and goes on to the main page.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The latest dialog is still the first one, which shows the second launch created none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void declineKillsTheProcessWithoutSavingConsent() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining kills the current process, as the shadow records, dismisses the dialog and
        // leaves consent unsaved.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(dialog.isShowing());
        assertFalse(AuthPreferences.getIsAgreeYSAndXY());
    }
}
