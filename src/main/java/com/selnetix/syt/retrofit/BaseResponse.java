/*
 * Gives every API reply one generic shape: T is the data payload type, and the other three fields
 * are read-only metadata.
 */
package com.selnetix.syt.retrofit;

/**
 * 接口返回的统一结构 {"code":..,"msg":..,"token":..,"data":..}; code 200 is success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private String token;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public T getData() {
        return data;
    }
}
