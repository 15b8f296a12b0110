/*
 * Carries the update prompt fields that Gson fills from the remote updateConfig JSON; it has only
 * getters, so its values come only from deserialization.
 */
package com.yumo.current.lib.bean;

/**
 * 更新配置，远程配置 updateConfig 的 JSON 由 Gson 填入
 */
public class UpdateConfig {

    //0 不提示，1 强制更新
    private int updateType;
    private int updateVersionCode;
    private String title;
    private String content;

    public int getUpdateType() {
        return updateType;
    }

    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
