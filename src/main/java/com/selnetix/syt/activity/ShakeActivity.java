/*
 * Runs a shake screen: an accelerometer listener waits for the first strong shake, then vibrates,
 * plays a sound, shows an animated overlay and, one second later, loads a web page carrying the
 * stored token into the WebView. The web client sends tel: links to a call intent, records the
 * host of each page as it starts, and on main-frame failures swaps the page for a blank one with a
 * retry panel that reloads the failed URL. The activity itself is exposed to page scripts as
 * jsNative, and its token and call methods answer only while the recorded host equals APP_HOST.
 * The sensor listener is registered in onResume and removed in onPause, and the sound pool is
 * released in onDestroy.
 */
package com.selnetix.syt.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.selnetix.syt.R;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.app.LogoutHelper;
import com.selnetix.syt.utils.NetworkUtil;
import com.selnetix.syt.utils.ViewUtil;
import com.selnetix.syt.views.widget.TitleBarView;
import com.umeng.analytics.MobclickAgent;

/**
 * 摇一摇
 */

public class ShakeActivity extends AppCompatActivity {

    @BindView(R.id.titleBar)
    TitleBarView mTitleBarView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_loadError)
    LinearLayout ll_loadError;
    private Context mContext;
    @BindView(R.id.img_flower)
    ImageView iv_flower;
    @BindView(R.id.img_up)
    RelativeLayout iv_up;
    @BindView(R.id.rl_flower)
    RelativeLayout rl_flower;
    @BindView(R.id.img_down)
    RelativeLayout iv_down;
    private SensorManager manager;
    private Vibrator vibrator;
    private Sensor sensor;
    private SoundPool soundPool;
    private int soundId;
    private boolean hasShake;
    /**
     * Host of the page the web view shows. The bridge hands out the token and places calls only
     * for pages of the app's own host.
     */
    private static final String APP_HOST = "app.sample.example";
    /**
     * Written by onPageStarted on the UI thread and read by the bridge methods, which WebView
     * calls on its own background thread; volatile makes each new host visible there. After an
     * error swaps in about:blank, the host parses to null and every host check fails.
     */
    private volatile String pageHost;

    //提供跳转 方法
    public static void start(Context mContext) {
        // Refuses to open the screen when NetworkUtil reports no connection, showing a centered
        // toast instead of starting the activity.
        if (!NetworkUtil.checkNet(mContext)) {
            ViewUtil.showCenterToast(mContext, "当前无网络，请检查网络连接！");
            return;
        }
        Intent intent = new Intent(mContext, ShakeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_shake);
        // Binding must follow setContentView so the views can be found; it also attaches the three
        // retry click targets to onViewClick.
        ButterKnife.bind(this);
        mContext = this;

        mTitleBarView.setTitleVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBarView.setTitleText("摇一摇");
        mTitleBarView.setBtnLeftOnclickListener(v -> finish());

        manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获取传感器管理服务
        sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//加速度传感器
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//震动
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);//load声音
        soundId = soundPool.load(this, R.raw.shake, 1);
        // The animated drawable plays inside rl_flower, which stays hidden until a shake makes it
        // visible.
        Glide.with(this).load(R.drawable.suantou_anim).into(iv_flower);
        initData();
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed both by the pages and by the jsNative bridge registered below.
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);//控制webView是否支持缩放，默认的是true
        webView.getSettings().setBuiltInZoomControls(false);//设置是否出现缩放工具
        //适应屏幕大小，如果页面宽度大于WebView的宽度，则缩放网页以适应WebView宽度
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //适当的缩放网页内容以适应WebView宽度，但不保证一定是全屏
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置是否支持使用<meta>标签的viewport属性。android:false不支持,android:true支持,默认值是false
        webView.getSettings().setUseWideViewPort(true);
        //设置js 是否可以打开window
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //注册JavaScript与android的接口
        webView.addJavascriptInterface(this, "jsNative");

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebCromeClient());

        // Back goes through the WebView history first; returning false when there is no history
        // lets the activity handle back and close.
        webView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });
    }


    @OnClick({R.id.iv_loadError, R.id.tv_error, R.id.btn_retry})
    public void onViewClick(View view) {
        // All three parts of the error panel act the same way: they hide the panel and reload the
        // URL that the last main-frame error stored.
        switch (view.getId()) {
            case R.id.iv_loadError:
            case R.id.tv_error:
            case R.id.btn_retry:
                ll_loadError.setVisibility(View.GONE);
                webView.loadUrl(loadErrorUrl);
                break;
        }
    }

    /**
     * Set only by the two error callbacks of MyWebViewClient and read by onViewClick.
     */
    private String loadErrorUrl;

    private class MyWebViewClient extends WebViewClient {
        /**
         * 新的方法替换过时的shouldOverrideUrlLoading方法，info:判断url类型，拦截拨号跳转
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // tel: URLs become an ACTION_CALL intent, and returning true keeps WebView from
            // loading them; every other URL returns false, so WebView loads it itself.
            if (request.getUrl().toString().startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(request.getUrl());
                // From Android 6 the call permission is checked at run time; without it only a
                // toast is shown and the link is still consumed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ViewUtil.showCenterToast(ShakeActivity.this, "请先授予应用拨打电话的权限！");
                    return true;
                }
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        }

        /**
         * 过时的方法，info:判断url类型，拦截拨号跳转
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Unlike the newer overload, this one loads non-tel URLs explicitly through
            // view.loadUrl and returns true.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse(url));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ViewUtil.showCenterToast(ShakeActivity.this, "请先授予应用拨打电话的权限！");
                    return true;
                }
                startActivity(intent);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageHost = Uri.parse(url).getHost();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count; a failing image or script leaves the page as it is.
            // The blank page replaces the browser's own error page beneath the panel.
            if (request.isForMainFrame()) {
                loadErrorUrl = request.getUrl().toString();
                view.loadUrl("about:blank");
                ll_loadError.setVisibility(View.VISIBLE);
            }
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            int statusCode = errorResponse.getStatusCode();
            // Only 404 and 500 on the main frame show the panel; a 403 or 503, for example, leaves
            // the server's page displayed.
            if (request.isForMainFrame() && (404 == statusCode || 500 == statusCode)) {
                view.loadUrl("about:blank");
                loadErrorUrl = request.getUrl().toString();
                ll_loadError.setVisibility(View.VISIBLE);
            }

        }
    }

    //加载完成前隐藏webView
    private class MyWebCromeClient extends WebChromeClient {
        //拦截js 对话框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once without a dialog, and returning true tells WebView the
            // alert was handled.
            result.confirm();
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The page stays hidden until loading is complete; for example, progress 80 sets GONE
            // and progress 100 sets VISIBLE.
            if (newProgress == 100) {
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("摇一摇");
        // Shake detection runs only while the screen is in the foreground, because onPause removes
        // the same listener.
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("摇一摇");
        manager.unregisterListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // soundId is invalid after release.
        soundPool.release();
    }

    SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // hasShake is set below and never cleared in this class, so only the first shake per
            // activity instance has any effect.
            if (hasShake)
                return;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // 15 m/s² is checked on each axis separately. Gravity of about 9.8 on a resting axis
            // stays below the limit, while a reading of x = 16 triggers.
            int limit = 15;
            boolean isShake = Math.abs(x) > limit | Math.abs(y) > limit | Math.abs(z) > limit;
            if (isShake) {
                hasShake = true;

                //摇一摇了
                long[] shake = {200, 400};
                // The pattern waits 200 ms before vibrating, then vibrates for 400 ms.
                vibrator.vibrate(shake, -1);//获取加速度传感器的数据并调用vibrator实现震动，第一个参数是设置震动的模式，第二个参数是重复的起始下标，-1表示不重复
                soundPool.play(soundId, 1, 1, 1, 0, 1);//分别为载入的音乐ID，左右喇叭音量，优先级（重要性），循环次数，速率

                rl_flower.setVisibility(View.VISIBLE);

                // The one-second delay lets the vibration, sound and overlay play before the page
                // load replaces what is on screen. The stored token and tag=shake are appended as
                // query parameters.
                new Handler().postDelayed(() -> {
                    runOnUiThread(() -> {
                        webView.loadUrl("https://app.sample.example/v1/app_go.asp?token=" + AuthPreferences.getToken() + "&tag=shake");
                    });
                }, 1000);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @android.webkit.JavascriptInterface
    public void nativeBack() {
        // Lets the page close this screen.
        finish();
    }

    @android.webkit.JavascriptInterface
    public void nativeLogin() {
        // The activity finishes first, and then the login flow is opened from the same context.
        finish();
        LogoutHelper.toLogin(mContext);
    }

    @android.webkit.JavascriptInterface
    public String nativeGetToken() {
        // Hands out the token only when the current page's host equals APP_HOST exactly. Any other
        // host, including a subdomain, or a null host after an error page gets null.
        return APP_HOST.equals(pageHost) ? AuthPreferences.getToken() : null;
    }

    @android.webkit.JavascriptInterface
    public void nativeCallPhone(String phone) {
        // Uses the same host gate as nativeGetToken. The phone string is appended to tel: as
        // given, and the call starts only if CALL_PHONE is granted.
        if (!APP_HOST.equals(pageHost)) return;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ViewUtil.showCenterToast(mContext, "请先授予应用拨打电话的权限！");
            return;
        }
        startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public void nativeSetViewTitle(String code) {
        ((Activity) mContext).runOnUiThread(() -> {
            try {
                mTitleBarView.setTitleText(code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void setTitleBarBgColor(String titlecolor) {
        ((Activity) mContext).runOnUiThread(() -> {
            try {
                // Accepts a 0x prefix by turning it into #, so 0xFF0000 becomes #FF0000. A string
                // that cannot be parsed throws, the exception is logged, and the color stays
                // unchanged.
                mTitleBarView.setBgColor(Color.parseColor(titlecolor.replace("0x", "#")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
