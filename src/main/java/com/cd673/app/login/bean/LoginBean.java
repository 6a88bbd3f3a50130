/*
 * Serializable bean holding a user's phone, IDs, name, token and avatar image as strings. The
 * JSONField name on each getter and setter ties it to a server key, so a Java field can be renamed
 * without changing the JSON key.
 */
package com.cd673.app.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String tel;
    private String uId;
    private String userName;
    private String token;
    private String headImg;

    @JSONField(name = "tel")
    public String getTel() {
        return tel;
    }

    @JSONField(name = "tel")
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Mapped to the all-lowercase key uid for both reading and writing.
     */
    @JSONField(name = "uid")
    public String getuId() {
        return uId;
    }

    @JSONField(name = "uid")
    public void setuId(String uId) {
        this.uId = uId;
    }

    @JSONField(name = "username")
    public String getUserName() {
        return userName;
    }

    @JSONField(name = "username")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JSONField(name = "token")
    public String getToken() {
        return token;
    }

    @JSONField(name = "token")
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The underscore key head_img maps onto headImg through this annotation.
     */
    @JSONField(name = "head_img")
    public String getHeadImg() {
        return headImg;
    }

    @JSONField(name = "head_img")
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

}
