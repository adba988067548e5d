/*
 * Base page that adds each subclass page to ActivityStackManager's shared list once the
 * framework's onCreate has run, and takes it out again after onDestroy.
 */
package com.selnetix.syt.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selnetix.syt.app.ActivityStackManager;

/**
 * 所有页面的基类：创建时加入页面栈，销毁时移出。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
