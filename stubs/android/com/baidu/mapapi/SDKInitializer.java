package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer: keeps the privacy consent and the coordinate
 * type; initialize refuses (BaiduMapSDKException) until the privacy agreement has been accepted.
 */
public class SDKInitializer {
    private static boolean sAgreePrivacy;
    private static CoordType sCoordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!sAgreePrivacy) {
            throw new BaiduMapSDKException("privacy agreement not accepted: call setAgreePrivacy first");
        }
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }

    public static CoordType getCoordType() {
        return sCoordType;
    }
}
