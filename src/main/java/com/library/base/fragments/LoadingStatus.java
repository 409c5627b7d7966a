/*
 * Three load states, each holding a message that message(String) replaces before returning the
 * constant for chaining.
 */
package com.library.base.fragments;

public enum  LoadingStatus {
    /**
     * 数据加载中,请稍后
     */
    LOADING(""),

    /**
     * 请求网络失败
     * 请检查后再试
     */
    ERROR(""),

    /**
     * 数据加载完毕
     */
    SUCCESS("");

    private String message;

    LoadingStatus(String message){
        this.message=message;
    }

    /**
     * Each constant is one shared instance, so a message set here is seen by every later reader
     * until it is replaced.
     */
    public LoadingStatus message(String message){
        this.message=message;
        return this;
    }

    public String message(){
        return this.message;
    }
}
