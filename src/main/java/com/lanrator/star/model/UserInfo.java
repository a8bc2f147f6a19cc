/*
 * A user's uid, type and phone; uid and type have no setters, so they are filled when Gson reads
 * the JSON saved by AppPrefs.
 */
package com.lanrator.star.model;

/**
 * @Description:  用户信息
 */
public class UserInfo extends Modle {
    private int uid;
    private int type;
    private String phone;

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
