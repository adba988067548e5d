/*
 * Sends the startup authentication request, posting a pseudo-unique device id and the push
 * service's device id to user_login.
 */
package com.selnetix.syt.retrofit;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.selnetix.syt.utils.DeviceUtils;

import java.util.LinkedHashMap;

public class CustomReqUtil {

    /**
     * 启动认证
     */
    public static void app_start() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        String cloudPushDeviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        params.put("uid", DeviceUtils.getPesudoUniqueID());
        params.put("pushId", cloudPushDeviceId);
        // Both callbacks are empty, but HttpUtil still stores a refreshed token when the body code
        // is 200 and opens login when it is 400.
        HttpUtil.getInstance().postRequestData(Api.user_login, params, new NetCallBack() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }
}
