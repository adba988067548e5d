/*
 * Drives push handling through the SDK's CloudPushService and checks what follows: unread counters
 * and the launcher badge when a notification arrives, EventBus posts, and which page opens when a
 * notification or the third-party popup page is opened. Before each test, setUp starts the
 * backend, initialises the SDK, clears leftover pages, registers this instance on EventBus and
 * installs a fake badge receiver. tearDown unregisters it so the instance stops collecting events.
 * The helpers read the last badge broadcast, deliver an open with given extras, or run the popup
 * page and return the MainActivity intent it starts.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.selnetix.syt.activity.MainActivity;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.app.ActivityStackManager;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.app.ZdApplication;
import com.selnetix.syt.bean.base.EventBusBean;
import com.selnetix.syt.bean.base.EventTag;
import com.selnetix.syt.bizactivity.ThirdPushPopupActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    /**
     * Every EventBusBean posted during one test, in arrival order, as collected by onEvent.
     */
    private final List<EventBusBean<?>> events = new ArrayList<>();
    private ZdApplication app;
    private CloudPushService push;

    @Before
    public void setUp() {
        AppRun.backend();
        app = ZdApplication.getApplication();
        app.initSdk();
        push = PushServiceFactory.getCloudPushService();
        // Pages left by earlier tests in this JVM.
        ActivityStackManager.getInstance().finishAllActivitiesWithout(PushTest.class);
        EventBus.getDefault().register(this);
        // A launcher that takes badge broadcasts, so ShortcutBadger has somewhere to send the count.
        ComponentName launcher = new ComponentName("com.android.launcher3", "com.android.launcher3.Badge");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusBean<?> event) {
        events.add(event);
    }

    /**
     * Reads the count from the last badge broadcast sent so far, so a later broadcast overrides an
     * earlier one; -1 means no badge broadcast went out.
     */
    private int badge() {
        int count = -1;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (BADGE.equals(sent.getAction())) count = sent.getIntExtra("badge_count", -1);
        }
        return count;
    }

    /**
     * Simulates tapping a notification with the given extras JSON and returns the activity intent
     * that was started, or null when none was.
     */
    private Intent opened(String extraJson) {
        push.deliverNotificationOpened("t", "s", extraJson);
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent popup(String extraJson) {
        Intent intent = new Intent(app, ThirdPushPopupActivity.class);
        if (extraJson != null) intent.putExtra("extraMap", extraJson);
        // The popup page must finish during setup, having handed off to MainActivity.
        assertTrue(Robolectric.buildActivity(ThirdPushPopupActivity.class, intent).setup().get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void notificationCountsAndBadges() {
        // A notification with msgnum 5 raises the unread count from 0 to 1 and the badge with it,
        // stores 5 as msg_num in the syt_auth preferences and posts a get_msgnum event.
        push.deliverNotification("行情", "今日价格", Collections.singletonMap("msgnum", "5"));
        assertEquals(1, AuthPreferences.getNotReadMsgNum());
        assertEquals(1, badge());
        assertEquals(5, app.getSharedPreferences("syt_auth", 0).getInt("msg_num", -1));
        assertEquals(EventTag.get_msgnum, events.get(0).getTag());

        // Without extras the unread count still rises, to 2, but msg_num stays 5 and no further
        // event is posted.
        push.deliverNotification("资讯", "新闻", null);
        assertEquals(2, AuthPreferences.getNotReadMsgNum());
        assertEquals(2, badge());
        assertEquals(5, app.getSharedPreferences("syt_auth", 0).getInt("msg_num", -1));
        assertEquals(1, events.size());
    }

    @Test
    public void openedNotificationClearsBadgeAndOpensMainTab() {
        push.deliverNotification("t", "s", null);
        Intent main = opened("{\"intentType\":\"native_main\",\"native_main_params_tab\":\"2\"}");
        // Opening resets the unread count and the badge to 0, and the MainActivity it starts
        // carries the tab and FLAG_ACTIVITY_NEW_TASK.
        assertEquals(0, AuthPreferences.getNotReadMsgNum());
        assertEquals(0, badge());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("native_main_params_tab"));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedNotificationRouting() {
        // MainActivity running under another page: the other page closes and the tab is posted.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity page = Robolectric.buildActivity(WebviewActivity.class,
                new Intent(app, WebviewActivity.class).putExtra("targetUrl", "about:blank")).setup().get();
        // No new page starts: the WebviewActivity above MainActivity finishes, and tab "3" reaches
        // MainActivity as a to_relocation_main_tab event.
        assertNull(opened("{\"intentType\":\"native_main\",\"native_main_params_tab\":\"3\"}"));
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(EventTag.to_relocation_main_tab, events.get(0).getTag());
        assertEquals("3", events.get(0).getData());

        Intent web = opened("{\"intentType\":\"webview\",\"web_url\":\"http://h/n.html\"}");
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/n.html", web.getStringExtra("targetUrl"));

        // An unknown type, an empty object, null and unparsable extras each open nothing, yet each
        // still clears the unread count that the fresh notification raised to 1.
        for (String extra : new String[]{"{\"intentType\":\"other\"}", "{}", null, "not json"}) {
            push.deliverNotification("t", "s", null);
            assertNull(extra, opened(extra));
            assertEquals(0, AuthPreferences.getNotReadMsgNum());
        }
        // Only the relocation event was posted; the webview open and the failing opens posted
        // none.
        assertEquals(1, events.size());
    }

    @Test
    public void popupOpensMainOnTabAndFinishes() {
        Intent main = popup("{\"intentType\":\"native_main\",\"native_main_params_tab\":\"1\"}");
        assertEquals("1", main.getStringExtra("native_main_params_tab"));
    }

    @Test
    public void popupWebviewGoesThroughMainAndNoTypeOpensMainPlainly() {
        Intent main = popup("{\"intentType\":\"webview\",\"web_url\":\"http://h/p.html\"}");
        // For a webview push the popup passes the URL to MainActivity, which starts
        // WebviewActivity itself when created with that intent.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/p.html", web.getStringExtra("targetUrl"));

        // With no extraMap the popup still opens MainActivity, but with no extras at all.
        assertNull(popup(null).getExtras());
    }
}
