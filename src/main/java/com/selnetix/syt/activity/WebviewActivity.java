/*
 * Shows the address from the targetUrl extra in a WebView, with JavaScript on, a progress bar and
 * the page title in the title bar. Links with a tel: scheme become a phone call instead of being
 * loaded. If the main frame fails, or answers 404 or 500, showLoadError stores the failed address,
 * blanks the WebView and shows the error layout. The retry views in that layout reload the stored
 * address. The title-bar arrow and the hardware Back key both step back through the WebView
 * history before the page is closed.
 */
package com.selnetix.syt.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selnetix.syt.R;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.utils.ViewUtil;

/**
 * 网页页面：打开 extra targetUrl 的地址
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_loadError)
    LinearLayout ll_loadError;

    /**
     * Set to this activity for toasts.
     */
    private Context mContext;
    private String targetUrl;
    /**
     * Written only by showLoadError and read by the retry views.
     */
    private String loadErrorUrl;

    //提供跳转 方法
    public static void start(Context mContext, String url) {
        Intent intent = new Intent(mContext, WebviewActivity.class);
        intent.putExtra(ParamCons.targetUrl, url);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mContext = this;
        // Can be null or empty, in which case nothing is loaded.
        targetUrl = getIntent().getStringExtra(ParamCons.targetUrl);

        //左上角返回：网页能后退则后退，否则关闭页面
        iv_left.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        initData();
        // initData runs first so that the settings and clients apply to the first page load.
        if (!TextUtils.isEmpty(targetUrl)) {
            webView.loadUrl(targetUrl);
        }
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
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

        // MyWebViewClient turns tel: links into calls and handles load errors; MyWebCromeClient
        // handles alerts, progress and the title.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebCromeClient());

        // Only ACTION_DOWN of Back with history is consumed. Every other case returns false, so
        // the activity's own Back handling closes the page.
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

    @OnClick({R.id.iv_loadError, R.id.tv_error, R.id.btn_retry, R.id.btn_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_loadError:
            case R.id.tv_error:
            case R.id.btn_retry:
                //重新加载出错的页面
                ll_loadError.setVisibility(View.GONE);
                // Reloads the main-frame address that failed last, not the original targetUrl.
                webView.loadUrl(loadErrorUrl);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 主框架出错：记下出错的地址，清空页面并显示出错视图
     */
    private void showLoadError(WebView view, String url) {
        // Keeps the failed address for retry before the WebView is moved away from it.
        loadErrorUrl = url;
        // about:blank replaces the WebView's built-in error page behind the error layout.
        view.loadUrl("about:blank");
        ll_loadError.setVisibility(View.VISIBLE);
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * 新的方法替换过时的shouldOverrideUrlLoading方法，info:判断url类型，拦截拨号跳转
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading the URL itself; false lets it navigate
            // normally.
            if (request.getUrl().toString().startsWith("tel:")) {
                callPhone(request.getUrl());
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
            // Older callback with the same rule, for systems that pass the URL as a string.
            if (url.startsWith("tel:")) {
                callPhone(Uri.parse(url));
                return true;
            } else {
                return false;
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures are shown; failed images or scripts inside a loaded page
            // are ignored.
            if (request.isForMainFrame()) {
                showLoadError(view, request.getUrl().toString());
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            int statusCode = errorResponse.getStatusCode();
            // Only 404 and 500 trigger the error layout; a 403 or 502 main-frame response still
            // shows the server's own page.
            if (request.isForMainFrame() && (404 == statusCode || 500 == statusCode)) {
                showLoadError(view, request.getUrl().toString());
            }
        }
    }

    private void callPhone(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(uri);
        // From Android M on, CALL_PHONE must be granted at runtime. Without it, the user sees a
        // toast and no call starts; the permission is not requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ViewUtil.showCenterToast(mContext, "请先授予应用拨打电话的权限！");
            return;
        }
        startActivity(intent);
    }

    private class MyWebCromeClient extends WebChromeClient {
        //拦截js 对话框（不弹框，直接确认，页面的js继续执行）
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming resumes the page's script as if OK were pressed, and returning true keeps
            // the WebView from showing its own dialog.
            result.confirm();
            return true;
        }

        //进度条跟随加载进度，加载完成后隐藏
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // Only 100 hides the bar. Any lower value shows it again, so the next page load brings
            // it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        //标题栏显示网页标题（出错后的空白页不显示）
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The error layout is visible while about:blank loads, so its title does not overwrite
            // the bar.
            if (ll_loadError.getVisibility() != View.VISIBLE) {
                title_txt.setText(title);
            }
        }
    }
}
