/*
 * Two display states for the third-party login buttons, each with a numeric type, 0 or 1, and a
 * text description.
 */
package com.cd673.app.login;

/**
 * 第三方登录按钮展示状态
 */
public enum ThirdLoginContainerStatus {
    HIDE(0, "hide"),
    SHOW(1, "show");

    ThirdLoginContainerStatus(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int type;
    public String description;
}
