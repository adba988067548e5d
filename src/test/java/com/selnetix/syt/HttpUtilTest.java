/*
 * Checks HttpUtil's GET and POST paths, first against a local HttpServer whose answer the test
 * sets and then against the app's backend. call makes one request with a single mobile parameter
 * and turns the callback into "ok body" or "code msg", idling the main looper until the callback
 * fires. The first test covers the token and version parameters, passing the body on, keeping a
 * new token and handling a body that is not JSON. The second covers the re-login answer, a server
 * message, an HTTP error and a refused connection.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selnetix.syt.activity.LoginActivity;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.retrofit.Api;
import com.selnetix.syt.retrofit.HttpUtil;
import com.selnetix.syt.retrofit.NetCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private HttpServer server;
    private String local;
    /**
     * Written on the server's thread and read on the test's thread, hence volatile.
     */
    private volatile String answer;
    private volatile String seen;

    @Before
    public void setUp() throws IOException {
        // Still needed here: AppRun.backend sets the app's base url and makes Retrofit deliver its
        // callbacks on the main looper.
        AppRun.backend();
        // A server of our own: records what a request carries and answers with any body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Joins the query and the body, so GET and POST parameters are both checked by one
            // contains; a POST has no query, so seen starts with "null&mobile=1&token=…".
            seen = ex.getRequestURI().getRawQuery() + "&" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** "ok " + body, or "code msg", as the callback got it. */
    private static String call(boolean get, String url) {
        // A one-element array lets the anonymous callback hand back its result.
        String[] out = new String[1];
        NetCallBack callBack = new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                out[0] = "ok " + data;
            }

            @Override
            public void onFailure(int code, String msg) {
                out[0] = code + " " + msg;
            }
        };
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("mobile", "1");
        if (get) {
            HttpUtil.getInstance().getRequestData(url, map, callBack);
        } else {
            HttpUtil.getInstance().postRequestData(url, map, callBack);
        }
        // Runs the main looper until either callback has set the result.
        AppRun.waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void carriesTokenAndVersionPassesBodyOnAndKeepsNewToken() {
        for (boolean get : new boolean[]{false, true}) {
            AuthPreferences.saveToken("t1");
            answer = "{\"code\":200,\"msg\":\"\",\"token\":\"t2\",\"data\":[1]}";
            assertEquals("ok " + answer, call(get, local));
            // Token and ver come after the caller's own parameters, in that order.
            assertTrue(seen, seen.contains("mobile=1&token=t1&ver="));
            assertEquals("t2", AuthPreferences.getToken());

            // An empty token in the answer keeps the stored token.
            answer = "{\"code\":200,\"token\":\"\"}";
            call(get, local);
            assertEquals("t2", AuthPreferences.getToken());

            // With no stored token, no token parameter is sent at all.
            AuthPreferences.saveToken("");
            call(get, local);
            assertFalse(seen, seen.contains("token"));

            // A body that is not JSON is reported and keeps the user signed in.
            AuthPreferences.saveToken("t3");
            answer = "hello";
            // The two methods report a body that is not JSON with different codes and messages.
            assertEquals(get ? "-101 解析异常，请联系管理员" : "500 数据解析错误，请联系管理员", call(get, local));
            assertEquals("t3", AuthPreferences.getToken());
        }
    }

    @Test
    public void reportsLoginAgainServerMessageHttpAndNetworkErrors() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        for (boolean get : new boolean[]{false, true}) {
            // A token the backend never issued gets code 400; the app clears the stored token and
            // starts LoginActivity.
            AuthPreferences.saveToken("not-issued");
            assertEquals("400 请重新登录", call(get, Api.user_smslogin));
            assertEquals("", AuthPreferences.getToken());
            assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());

            // The token is now empty, so the backend answers with its own message about the
            // unregistered number.
            assertTrue(call(get, Api.user_smslogin).endsWith(" 该手机号未注册"));
            // A relative path resolves against the backend's base url; the 404 comes back as -104
            // with the HTTP reason.
            assertEquals("-104 Not Found", call(get, "v1/nope.asp"));
            // Nothing listens on port 1, so the connection fails and is reported as -101.
            assertEquals("-101 网络异常", call(get, "http://127.0.0.1:1/x"));
        }
    }
}
