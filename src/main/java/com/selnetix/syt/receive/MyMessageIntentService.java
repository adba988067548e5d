/*
 * Handles callbacks from the Aliyun push SDK. An arriving notification raises a stored unread
 * counter and the launcher badge. Opening a notification clears both and routes the user by the
 * JSON in its extra string: it starts MainActivity or WebviewActivity as a new task, or, when
 * MainActivity is already running, finishes other screens and posts an EventBus event with the
 * target tab. A message count carried in a notification's extras is saved and announced through
 * another EventBus event, and the remaining callbacks only log.
 */
package com.selnetix.syt.receive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.reflect.TypeToken;
import com.selnetix.syt.activity.MainActivity;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.app.ActivityStackManager;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.bean.PushExtraBean;
import com.selnetix.syt.bean.base.EventBusBean;
import com.selnetix.syt.bean.base.EventTag;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.utils.DataUtils;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义的 IntentService
 */
public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String REC_TAG = "MyMessageIntentService";

    /**
     * 通知展示
     *
     * @param context 上下文
     * @param title   标题
     * @param summary 内容
     * @param extraMap handler传递的key-value
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        // Reads the counter, adds one and writes it back, so the badge below shows the stored
        // total: with 3 unread saved, 4 is stored and shown.
        int number = AuthPreferences.getNotReadMsgNum() + 1;
        AuthPreferences.saveNotReadMsgNum(number);
        ShortcutBadger.applyCount(context, AuthPreferences.getNotReadMsgNum());
        // msgnum is an optional extra holding a message count. A value that is not a whole number
        // makes parseInt throw NumberFormatException, which this method does not catch.
        String msgnum = extraMap.get("msgnum");
        if (msgnum != null && !TextUtils.isEmpty(msgnum)) {
            AuthPreferences.saveMsgNum(Integer.parseInt(msgnum));
            // The event is posted only after the count is saved, so a subscriber that reads
            // AuthPreferences sees the new value.
            EventBus.getDefault().post(new EventBusBean<>(EventTag.get_msgnum));
        }
    }

    /**
     * 应用处于前台时通知到达回调。注意:该方法仅对自定义样式通知有效
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     * @param openType
     * @param openActivity
     * @param openUrl
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

        Log.i(REC_TAG, "onNotificationReceivedInApp ： "
                + " : " + title
                + " : " + summary
                + "  " + extraMap
                + " : " + openType
                + " : " + openActivity
                + " : " + openUrl);
    }

    /**
     * 通知删除回调
     *
     * @param context
     * @param messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    /**
     * 消息到达
     *
     * @param context 上下文
     * @param message 消息内容
     */
    @Override
    protected void onMessage(Context context, CPushMessage message) {
        Log.i(REC_TAG, "收到一条推送消息 ： " + message.getTitle() + ", content:" + message.getContent());
    }

    /**
     * 点击
     *
     * @param context
     * @param title       标题
     * @param summary     内容
     * @param extraString handler传递的value
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraString) {
        Log.i(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraString);
        // Opening any notification resets the unread counter and the badge before routing, even
        // when the extra string later fails to parse.
        AuthPreferences.saveNotReadMsgNum(0);
        ShortcutBadger.removeCount(context);
        try {
            // Unparsable JSON, a null result, or a null intent type all end in the catch block,
            // because a switch on a null String throws. An unknown intent type does nothing.
            PushExtraBean extraBean = DataUtils.getGson().fromJson(extraString, new TypeToken<PushExtraBean>() {
            }.getType());
            switch (extraBean.getIntentType()) {
                case "native_main":
                    //判断app是否已启动
                    if (!ActivityStackManager.getInstance().checkActivityIn(MainActivity.class)) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ParamCons.native_main_params_tab, extraBean.getNative_main_params_tab());
                        context.startActivity(intent);
                    } else {
                        // Compares the simple class names of the top activity and MainActivity to
                        // decide whether screens above MainActivity must be finished first.
                        if (!ActivityStackManager.getInstance().getTopActivity().getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
                            //结束所有页面，切换到新的main页面，避免多个main埋藏后台
                            ActivityStackManager.getInstance().finishAllActivitiesWithout(MainActivity.class);
                            // The running MainActivity receives the tab through this event rather
                            // than through a new Intent.
                            EventBus.getDefault().post(new EventBusBean<>(EventTag.to_relocation_main_tab, extraBean.getNative_main_params_tab()));
                        } else {
                            //只结束页面
                            JVerificationInterface.dismissLoginAuthActivity();
                            EventBus.getDefault().post(new EventBusBean<>(EventTag.to_relocation_main_tab, extraBean.getNative_main_params_tab()));
                        }
                    }
                    break;
                case "webview":
                    // Opens the URL from the push extras in WebviewActivity as a new task.
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(ParamCons.targetUrl, extraBean.getWeb_url());
                    context.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无动作点击
     *
     * @param context
     * @param title       标题
     * @param summary     内容
     * @param extraString handler传递的value
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraString) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraString);
    }
}
