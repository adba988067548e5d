package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Aliyun push SDK's AndroidPopupActivity: the page a vendor-channel notification
 * opens. onCreate reads the notification from its intent and calls onSysNoticeOpened.
 * Intent extras (all optional):
 * "title"    (String) the notification title;
 * "summary"  (String) the notification text;
 * "extraMap" (String) a JSON object whose values become the String map (none or bad JSON: empty map).
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Map<String, String> extraMap = new HashMap<>();
        String json = intent.getStringExtra("extraMap");
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extraMap.put(key, object.isNull(key) ? null : object.getString(key));
                }
            } catch (JSONException e) {
                Log.w("AndroidPopupActivity", "extraMap is not a JSON object: " + json);
            }
        }
        onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
