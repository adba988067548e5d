/*
 * Pairs an EventTag with an optional payload of generic type T, so one event class can carry
 * different kinds of data. The tag-only constructor leaves the payload null. The class is
 * Serializable and the tag is an enum, but T is unconstrained, so serializing an instance needs a
 * payload that is itself serializable or null.
 */
package com.selnetix.syt.bean.base;

import java.io.Serializable;

/**
 * desc :  EventBus 约束类
 */
public class EventBusBean<T> implements Serializable {
    /**
     * 事件类型
     */
    private EventTag mTag;
    /**
     * 数据
     */
    private T mData;

    /**
     * 构造函数
     * @param mTag
     */
    public EventBusBean(EventTag mTag) {
        this.mTag = mTag;
    }

    /**
     * 构造函数
     * @param mTag
     * @param mData
     */
    public EventBusBean(EventTag mTag, T mData) {
        this.mTag = mTag;
        this.mData = mData;
    }

    public EventTag getTag() {
        return mTag;
    }

    public void setTag(EventTag mTag) {
        this.mTag = mTag;
    }

    public T getData() {
        return mData;
    }

    public void setData(T mData) {
        this.mData = mData;
    }

}
