/*
 * Tests the web page activity through Robolectric's WebView shadow, calling the chrome and view
 * clients' callbacks by hand as a loading page would. The first test covers title and progress
 * updates, and the back arrow walking page history before it closes the page. The second covers
 * which load failures switch to the error view, and how each retry control reloads the URL that
 * failed. Helpers here are also used by other tests: a proxied request, a fixed network error, an
 * HTTP response maker and a debounced-safe click.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnetix.syt.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    static final String PAGE = "https://app.example/v1/agreement.asp";

    /** A request as the WebView hands it to its client. */
    static WebResourceRequest req(String url, boolean mainFrame) {
        // The proxy answers getUrl with the parsed URL and every other method with mainFrame, so
        // isForMainFrame reports it. Only getUrl and boolean-returning methods may be called on
        // the result.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    /**
     * A fixed host-lookup failure, used as the network error for both main-frame and sub-frame
     * requests.
     */
    static final WebResourceError ERROR = new WebResourceError() {
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    };

    /**
     * An HTML response with the given status. WebResourceResponse rejects an empty reason phrase,
     * hence the one-letter phrase.
     */
    static WebResourceResponse http(int code) {
        return new WebResourceResponse("text/html", "utf-8", code, "x", null, null);
    }

    /** Clicks, then lets ButterKnife's click debouncer (static, main looper) enable clicks again. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebviewActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is built from the exact intent that start() launched from the application,
        // so the URL goes through start's own extras.
        WebviewActivity.start(app, PAGE);
        return Robolectric.buildActivity(WebviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loadsUrlWithTitleProgressAndHistoryBack() {
        WebviewActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // Progress below 100 shows the bar with that value; reaching 100 hides it, and the
        // received title fills the header.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onReceivedTitle(webView, "用户协议");
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());

        // iv_left goes back in the page history while there is one, then closes.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(PAGE + "?p=2");
        // With two history entries, the first press goes back once and keeps the page; the second
        // press is expected to close it.
        click(activity, R.id.iv_left);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        click(activity, R.id.iv_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainFrameErrorsBlankThePageAndRetryReloadsIt() {
        WebviewActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        WebViewClient client = web.getWebViewClient();
        View error = activity.findViewById(R.id.ll_loadError);
        TextView title = activity.findViewById(R.id.title_txt);

        // A sub-frame error and other HTTP answers leave the page alone.
        client.onReceivedError(webView, req(PAGE + "/a.png", false), ERROR);
        // A 403 on the main frame is not taken as a failure, unlike the 404 and 500 used below.
        client.onReceivedHttpError(webView, req(PAGE, true), http(403));
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());

        // Each round fails a different URL (network error, then 404, then 500) and retries through
        // a different control. This shows each control reloads the URL that failed, not the first
        // page.
        int[] retries = {R.id.iv_loadError, R.id.tv_error, R.id.btn_retry};
        String[] failed = {PAGE + "?e=net", PAGE + "?e=404", PAGE + "?e=500"};
        for (int i = 0; i < 3; i++) {
            if (i == 0) client.onReceivedError(webView, req(failed[i], true), ERROR);
            else client.onReceivedHttpError(webView, req(failed[i], true), http(i == 1 ? 404 : 500));
            // A main-frame failure loads about:blank and shows the error view, while the failed
            // URL is kept for retry.
            assertEquals("about:blank", web.getLastLoadedUrl());
            assertEquals(View.VISIBLE, error.getVisibility());
            // The blank page reports its URL as its title; the header must stay empty instead of
            // showing it.
            web.getWebChromeClient().onReceivedTitle(webView, "about:blank");
            assertEquals("", title.getText().toString());
            click(activity, retries[i]);
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(failed[i], web.getLastLoadedUrl());
        }

        // btn_back finishes the activity.
        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
    }
}
