/*
 * Server endpoint paths held as string constants. Each path is relative: HttpUtil's Retrofit
 * instance resolves it against its base URL when the path is passed as the @Url argument of an
 * HttpService method.
 */
package com.selnetix.syt.retrofit;

public interface Api {
    String check_version = "v1/check_version.asp";
    String check_version2 = "v1/check_version2.asp";

    //用户模块
    String sort_liutongchu = "v1/sort_liutongchu.asp";//按流通储库房分类
    String sort_cangku_v2 = "v1/sort_cangku_v2.asp";//商品分类
    String index_user = "v1/index_user.asp";//用户信息
    String index_shouchu = "v1/index_shouchu.asp";//交易信息
    String index_liutongchu = "v1/index_liutongchu.asp";//流通储
    String index_finance = "v1/index_finance.asp";//财务
    String index_discover = "v1/index_discover.asp";//库存
    String index_trade_v3 = "v1/index_trade_v3.asp";//白名单交易报表
    String index_data_v3 = "v1/index_data_v3.asp";//首页
    String user_wxlogin = "v1/user_wxlogin.asp";//微信登入
    String user_smslogin = "v1/user_smslogin.asp";//短信登入
    String user_getsmscode = "v1/user_getsmscode.asp";//获取验证码
    String user_signup = "v1/user_signup.asp";//注册
    String user_resetpwd = "v1/user_resetpwd.asp";//重置密码
    String user_onekeylogin = "v1/user_onekeylogin.asp";//一键登录
    String user_msgnum = "v1/user_msgnum.asp";//消息数量

    /**
     * Sent by CustomReqUtil.app_start with the device id and the push device id.
     */
    String user_login = "v1/user_login.asp";//启动认证
}
