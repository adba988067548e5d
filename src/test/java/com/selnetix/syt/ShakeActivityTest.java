/*
 * Tests ShakeActivity. It opens only when a network is present. It turns a strong accelerometer
 * reading into one shake, with vibration, a sound, an animation view and a delayed load of the
 * shake URL carrying the token. It also exposes itself to pages as the jsNative bridge. The bridge
 * hands out the token and places calls only while the current page is on the app's host. The web
 * client dials tel: links and shows an error view with retry when a main-frame load fails. open()
 * goes through ShakeActivity.start, so the network check runs before the activity is built from
 * the intent it started.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selnetix.syt.WebviewActivityTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnetix.syt.activity.LoginActivity;
import com.selnetix.syt.activity.ShakeActivity;
import com.selnetix.syt.app.AuthPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ShakeActivity open() {
        ShakeActivity.start(app);
        return Robolectric.buildActivity(ShakeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void opensOnlyWithANetwork() {
        // With a null active network, start refuses with a toast and starts nothing;
        // ShadowConnectivityManager.reset() below brings back a network, and start then succeeds.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShakeActivity.start(app);
        assertEquals("当前无网络，请检查网络连接！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowConnectivityManager.reset();
        ShakeActivity.start(app);
        assertEquals(ShakeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shakeAboveFifteenOpensTheShakePageOnce() throws Exception {
        // The token is saved before the page opens because the shake URL must carry it.
        AuthPreferences.saveToken("tk7");
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before open() so the activity finds an accelerometer to listen to.
        sensors.addSensor(accel);
        ShakeActivity activity = open();
        // The SoundPool is private, so it is read by reflection to check what it played.
        Field pool = ShakeActivity.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sound = shadowOf((SoundPool) pool.get(activity));
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        View flower = activity.findViewById(R.id.rl_flower);

        // 15 on every axis is not yet a shake.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{15, -15, 15}).build());
        assertEquals(View.GONE, flower.getVisibility());
        assertFalse(vibrator.isVibrating());

        // -16 on the y axis exceeds 15 in size, so this reading counts as a shake: it vibrates
        // with a 200, 400 pattern, plays the shake sound and shows the flower view, while the URL
        // loads only after one second.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{0, -16, 0}).build());
        assertTrue(vibrator.isVibrating());
        assertArrayEquals(new long[]{200, 400}, vibrator.getPattern());
        assertTrue(sound.wasResourcePlayed(R.raw.shake));
        assertEquals(View.VISIBLE, flower.getVisibility());
        assertNull(web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("https://app.sample.example/v1/app_go.asp?token=tk7&tag=shake", web.getLastLoadedUrl());

        // A second strong reading, 20 on x, plays no sound and starts no vibration, so a page
        // shakes only once.
        sound.clearPlayed();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{20, 0, 0}).build());
        assertFalse(sound.wasResourcePlayed(R.raw.shake));
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void jsBridgeTelLinksAndLoadErrors() {
        AuthPreferences.saveToken("tk7");
        ShakeActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        // The bridge object is the activity itself, so its methods are called directly, as a page
        // would call them.
        ShakeActivity js = (ShakeActivity) web.getJavascriptInterface("jsNative");
        WebViewClient client = web.getWebViewClient();
        // Pages of other hosts get no token and place no call.
        client.onPageStarted(webView, "https://elsewhere.example/a.html", null);
        assertNull(js.nativeGetToken());
        // Permission is granted here so that only the host check can stop the call.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        js.nativeCallPhone("4001234567");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Permission is withdrawn again so that the later call goes down the refusal path.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        client.onPageStarted(webView, "https://app.sample.example/v1/app_go.asp?tag=shake", null);
        assertEquals("tk7", js.nativeGetToken());
        View bar = activity.findViewById(R.id.titleBar);
        js.nativeSetViewTitle("摇到了");
        assertTrue(AppRun.visibleTexts(bar).contains("摇到了"));
        // "0xFF3366" is taken as the opaque colour 0xFFFF3366; the four-digit "0xFF33" is not
        // accepted and leaves that colour in place.
        js.setTitleBarBgColor("0xFF3366");
        assertEquals(0xFFFF3366, ((ColorDrawable) bar.getBackground()).getColor());
        js.setTitleBarBgColor("0xFF33");
        assertEquals(0xFFFF3366, ((ColorDrawable) bar.getBackground()).getColor());
        // A page's alert is answered, so its script goes on.
        boolean[] answered = new boolean[1];
        assertTrue(web.getWebChromeClient().onJsAlert(webView, "", "hi", new JsResult(r -> answered[0] = true)));
        assertTrue(answered[0]);

        // Without CALL_PHONE the call is refused with a toast; once the permission is granted it
        // starts an intent with data tel:4001234567.
        js.nativeCallPhone("4001234567");
        assertEquals("请先授予应用拨打电话的权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        js.nativeCallPhone("4001234567");
        assertEquals("tel:4001234567", shadowOf(app).getNextStartedActivity().getDataString());

        // tel: links dial instead of loading; errors and retry as on the web page.
        assertTrue(client.shouldOverrideUrlLoading(webView, req("tel:110", true)));
        assertEquals("tel:110", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(web.getLastLoadedUrl());
        String page = "https://app.sample.example/v1/p.asp";
        View error = activity.findViewById(R.id.ll_loadError);
        // A failed main-frame load replaces the page with about:blank and shows the error view;
        // tapping its icon hides the view and reloads the failed page.
        client.onReceivedError(webView, req(page, true), ERROR);
        assertEquals("about:blank", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        click(activity, R.id.iv_loadError);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(page, web.getLastLoadedUrl());
        // An HTTP error on a request built with false, an image under the page, changes nothing; a
        // 500 on the page itself shows the error view again, and retry reloads that exact URL,
        // query included.
        client.onReceivedHttpError(webView, req(page + "/logo.png", false), http(404));
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        client.onReceivedHttpError(webView, req(page + "?2", true), http(500));
        assertEquals(View.VISIBLE, error.getVisibility());
        click(activity, R.id.btn_retry);
        assertEquals(page + "?2", web.getLastLoadedUrl());

        // nativeBack finishes the page; nativeLogin, called on a fresh page, finishes it, opens
        // LoginActivity and leaves an empty token.
        js.nativeBack();
        assertTrue(activity.isFinishing());
        ShakeActivity other = open();
        ((ShakeActivity) shadowOf((WebView) other.findViewById(R.id.webView)).getJavascriptInterface("jsNative")).nativeLogin();
        assertTrue(other.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AuthPreferences.getToken());
    }
}
