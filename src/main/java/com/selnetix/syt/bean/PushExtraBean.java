/*
 * Holds the three string fields of a push message's extra data, each with a plain getter and
 * setter. Nothing here checks that web_url or the tab field matches intentType. Any mix of values,
 * including all three null, is stored exactly as given.
 */
package com.selnetix.syt.bean;

/**
 * desc : 推送 附加字段 json数据处理实体类
 */

public class PushExtraBean {

    /** 标识类型   "web_url"--进入新的web链接网页 */
    private String intentType;
    /** 需要跳转的url链接 */
    private String web_url;

    /**  切换main主页的item跳转 */
    private String native_main_params_tab;

    public String getIntentType() {
        return intentType;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getNative_main_params_tab() {
        return native_main_params_tab;
    }

    public void setNative_main_params_tab(String native_main_params_tab) {
        this.native_main_params_tab = native_main_params_tab;
    }
}
