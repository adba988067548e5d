/*
 * Hosts the single DataFragment in fl_container. When a targetUrl extra is present, it passes the
 * address on to WebviewActivity. This happens both on creation and when an existing instance
 * receives a new intent.
 */
package com.selnetix.syt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnetix.syt.R;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.fragment.DataFragment;

/**
 * 主页面，只有首页（DataFragment）一页。launchMode 为 singleTask，再次打开时走 onNewIntent。
 */
public class MainActivity extends BaseActivity {

    //提供跳转 方法
    public static void start(Context mContext) {
        // No extras are added, so this path never opens a web page.
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 重建时 FragmentManager 已恢复首页，不再重复添加
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, DataFragment.newInstance())
                    .commit();
        }
        // The launching intent may carry a targetUrl; an empty or missing one opens nothing.
        openTargetUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the launching
        // one.
        setIntent(intent);
        openTargetUrl(intent);
    }

    /**
     * 推送带来的网页地址：不为空时打开网页页面
     */
    private void openTargetUrl(Intent intent) {
        String url = intent.getStringExtra(ParamCons.targetUrl);
        if (!TextUtils.isEmpty(url)) {
            WebviewActivity.start(this, url);
        }
    }
}
