package com.selnetix.syt.bean.base;

import java.io.Serializable;

/**
 * desc : EventBus 事件类型说明
 */
public enum EventTag implements Serializable {
    /**
     * 获取消息数目 短广播
     */
    get_msgnum,
    /**
     * 点击交易后台更改首页排序
     */
    nativeUpdateIndexSort,
    /**
     * 用户在原生添加操作后,回传重新定位主界面点击item 的处理
     */
    to_relocation_main_tab,
    /**
     * 点击交易后台更改首页排序 刷新首页数据
     */
    update_index_list,
    /**
     * 重新登录完毕-刷新"列表页"数据 【购 ，销】
     */
    relogin_refresh_list,
    /**
     * 跳转到新闻资讯页面
     */
    goto_news_fg,
    /**
     * 支付宝相关用法(支付成功/取消/失败)
     */
    PAY_SUCCESS,
    /**
     * Enum serialization uses the constant name, so renaming a tag breaks previously serialized
     * events.
     */
    PAY_CANCEL,
    PAY_FAILE
}
