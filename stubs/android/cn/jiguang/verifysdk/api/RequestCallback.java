package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's RequestCallback: the answer to init.
 */
public interface RequestCallback<T> {
    void onResult(int code, T result);
}
