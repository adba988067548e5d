/*
 * Integer request codes; the two values differ, so a result handler can tell which request
 * returned.
 */
package com.selnetix.syt.constant;

public class IntentCodeCons {
    //扫码
    public static final int REQUEST_CODE_SCAN = 101;
    public static final int TakePhoto_openFile_requestCode = 5;
}
