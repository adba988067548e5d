package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Aliyun push SDK's CloudPushService: there is no push server, the channel is
 * local. register() always succeeds; the intent service class and the do-not-disturb window are
 * remembered; getDeviceId() is one random id kept for the whole process.
 * <p>
 * A run plays the push server through deliverNotification / deliverNotificationOpened: they create
 * the registered intent service class, attach it to the registered application and call its
 * callback on the calling thread, as the SDK would on arrival or on a tap of the notification.
 */
public class CloudPushService {
    private static String sDeviceId;

    private Context mContext;
    private boolean mRegistered;
    private Class<? extends AliyunMessageIntentService> mIntentService;
    private int[] mDoNotDisturb;

    public CloudPushService(Context context) {
        mContext = context;
    }

    public void register(Context context, CommonCallback callback) {
        mContext = context.getApplicationContext();
        mRegistered = true;
        callback.onSuccess("success");
    }

    public void setPushIntentService(Class<? extends AliyunMessageIntentService> intentService) {
        mIntentService = intentService;
    }

    public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
        mDoNotDisturb = new int[]{startHour, startMinute, endHour, endMinute};
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        synchronized (CloudPushService.class) {
            if (sDeviceId == null) {
                sDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            return sDeviceId;
        }
    }

    /**
     * The registered intent service class, or null.
     */
    public Class<? extends AliyunMessageIntentService> getPushIntentService() {
        return mIntentService;
    }

    /**
     * {startHour, startMinute, endHour, endMinute} of the last setDoNotDisturb, or null.
     */
    public int[] getDoNotDisturb() {
        return mDoNotDisturb;
    }

    /**
     * A notification arrives: the intent service's onNotification runs.
     */
    public void deliverNotification(String title, String summary, Map<String, String> extraMap) {
        AliyunMessageIntentService service = createIntentService();
        service.onNotification(service, title, summary, extraMap == null ? new HashMap<>() : new HashMap<>(extraMap));
    }

    /**
     * A notification is tapped: the intent service's onNotificationOpened runs with the extras as
     * a JSON string.
     */
    public void deliverNotificationOpened(String title, String summary, String extraMap) {
        AliyunMessageIntentService service = createIntentService();
        service.onNotificationOpened(service, title, summary, extraMap);
    }

    private AliyunMessageIntentService createIntentService() {
        if (!mRegistered || mIntentService == null) {
            throw new IllegalStateException("push channel not registered or no intent service set");
        }
        try {
            AliyunMessageIntentService service = mIntentService.getDeclaredConstructor().newInstance();
            service.attach(mContext);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + mIntentService.getName(), e);
        }
    }
}
