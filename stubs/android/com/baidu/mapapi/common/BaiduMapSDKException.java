package com.baidu.mapapi.common;

/**
 * Stand-in for the Baidu map SDK's BaiduMapSDKException: SDKInitializer.initialize refused.
 */
public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
