/*
 * Shared HTTP client: one Retrofit instance with 10-second timeouts is built on first use. Each
 * request adds the stored token and the app version to the caller's parameters, enqueues the call
 * and reports through a NetCallBack. A response succeeds only when the HTTP status is exactly 200
 * and the JSON body's own code is 200; any token in that body then replaces the stored one. A body
 * code of 400 sends the user to login, and every other outcome becomes onFailure.
 */
package com.selnetix.syt.retrofit;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selnetix.syt.app.ActivityStackManager;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.app.LogoutHelper;
import com.selnetix.syt.app.ZdApplication;
import com.selnetix.syt.constant.ErrorCodes;
import com.selnetix.syt.utils.AppUtils;
import com.selnetix.syt.utils.DataUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpUtil {
    private Retrofit retrofit;

    /**
     * The holder class is initialised on the first call, and the JVM runs that initialisation only
     * once, even when several threads call at the same time.
     */
    public static HttpUtil getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static HttpUtil instance = new HttpUtil();
    }

    private HttpUtil() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        //请求中带有token和密码，不记录请求内容
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        client.addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        // The base URL comes from the api.base.url system property, with a built-in fallback.
        // ScalarsConverterFactory is registered first so that Call<String> bodies stay raw text,
        // which leaves Gson for other types.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/"))//正式
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private HttpService getHttpService() {
        return getService(HttpService.class);
    }

    private <T> T getService(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * post请求通用方法
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void postRequestData(String url, LinkedHashMap<String, Object> params, final NetCallBack callBack) {
        // POST sends no custom headers, unlike the Cache-Control header in getRequestData.
        Map<String, String> headers = new HashMap<>();
        // token and ver are written into the caller's own map, so a map reused for a later request
        // already carries them.
        if (!TextUtils.isEmpty(AuthPreferences.getToken())) {
            params.put("token", AuthPreferences.getToken());
        }
        params.put("ver", AppUtils.getVersionName(ZdApplication.getContext()));
        Call<String> call = getHttpService().postRequestData(headers, url, params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Without a callback the response is ignored entirely, and no refreshed token is
                // stored.
                if (callBack == null) return;
                String data = response.body();
                // isSuccessful covers statuses 200 to 299. Any other status is reported as -104
                // with the HTTP reason phrase.
                if (!response.isSuccessful()) {
                    callBack.onFailure(-104, response.message());
                    return;
                }
                String errorMsg = response.message();
                int errorCode = response.code();
                //服务端返回错误码
                if (errorCode != 200) {
                    // Reached only for statuses 201 to 299: a 204, for example, becomes
                    // onFailure(204, reason phrase).
                    callBack.onFailure(errorCode, errorMsg);
                    return;
                }
                try {
                    // The body is parsed only to read code, msg and token. On success the callback
                    // still receives the raw string, not this object.
                    BaseResponse base = DataUtils.getGson().fromJson(data, new TypeToken<BaseResponse>() {
                    }.getType());
                    if (base == null) {
                        callBack.onFailure(response.code(), "服务端返回参数错误，请联系管理员");
                        return;
                    }
                    if (base.getCode() == 200) {
                        updateToken(base.getToken());
                        callBack.onSuccess(data);
                    } else if (base.getCode() == 400) {
                        callBack.onFailure(base.getCode(), "请重新登录");
                        // The callback is told about the 400 before the top activity is handed to
                        // LogoutHelper.toLogin.
                        LogoutHelper.toLogin(ActivityStackManager.getInstance().getTopActivity());
                    } else {
                        // The HTTP status reported here is always 200, paired with the server's
                        // msg: a body code of 300 yields onFailure(200, msg).
                        callBack.onFailure(response.code(), base.getMsg());
                    }
                } catch (Exception e) {
                    // Catches malformed JSON and any exception thrown by the callback itself,
                    // reporting code 500.
                    callBack.onFailure(500, "数据解析错误，请联系管理员");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBack != null) {
                    // Transport failures, such as a timeout or no connection, map to
                    // ErrorCodes.ERROR_NETWORK.
                    callBack.onFailure(ErrorCodes.ERROR_NETWORK, "网络异常");
                }
            }
        });
    }

    /**
     * get请求通用方法
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void getRequestData(String url, LinkedHashMap<String, Object> params, final NetCallBack callBack) {
        Map<String, String> headers = new HashMap<>();
        // no-cache asks any cache on the way not to answer from a stored copy.
        headers.put("Cache-Control", "no-cache");
        if (!TextUtils.isEmpty(AuthPreferences.getToken())) {
            params.put("token", AuthPreferences.getToken());
        }
        params.put("ver", AppUtils.getVersionName(ZdApplication.getContext()));
        Call<String> call = getHttpService().getRequestData(headers, url, params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Applies the same checks as the POST handler through parseResponse, but a
                    // JSON parse error here reports -101 instead of 500.
                    parseResponse(response, callBack);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(-101, "解析异常，请联系管理员");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailure(ErrorCodes.ERROR_NETWORK, "网络异常");
                }
            }
        });
    }

    /**
     * 网络请求-响应值处理
     *
     * @param response
     * @param callBack
     */
    private void parseResponse(Response<String> response, NetCallBack callBack) {
        // A null callback returns before anything is read, so the token is not refreshed either.
        if (callBack == null) return;
        String data = response.body();
        if (!response.isSuccessful()) {
            callBack.onFailure(-104, response.message());
            return;
        }
        String errorMsg = response.message();
        int errorCode = response.code();
        //服务端返回错误码
        if (errorCode != 200) {
            callBack.onFailure(errorCode, errorMsg);
            return;
        }
        BaseResponse base = DataUtils.getGson().fromJson(data, new TypeToken<BaseResponse>() {
        }.getType());
        if (base == null) {
            callBack.onFailure(response.code(), "服务端返回参数错误，请联系管理员");
            return;
        }
        if (base.getCode() == 200) {
            updateToken(base.getToken());
            callBack.onSuccess(data);
        } else if (base.getCode() == 400) {
            callBack.onFailure(base.getCode(), "请重新登录");
            LogoutHelper.toLogin(ActivityStackManager.getInstance().getTopActivity());
        } else {
            callBack.onFailure(response.code(), base.getMsg());
        }
    }

    /**
     * 重置Token值
     *
     * @param token
     */
    private void updateToken(String token) {
        // An empty or missing token leaves the stored one in place, so only responses that carry a
        // token replace it.
        if (!TextUtils.isEmpty(token)) AuthPreferences.saveToken(token);
    }

}
