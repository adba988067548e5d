package com.selnetix.syt.retrofit;

/**
 * Retrofit delivers these calls on its callback executor, which is the Android main thread.
 */
public interface NetCallBack {
    /**
     * 请求成功时回调
     * @param responseData
     */
     void onSuccess(String responseData);

    /**
     * 请求失败时回调
     * @param errorCode
     * @param errorMsg
     */
     void onFailure(int errorCode, String errorMsg);
}
