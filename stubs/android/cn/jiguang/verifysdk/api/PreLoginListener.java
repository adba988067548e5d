package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's PreLoginListener: the answer to preLogin.
 */
public interface PreLoginListener {
    void onResult(int code, String message);
}
