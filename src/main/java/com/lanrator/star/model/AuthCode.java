/*
 * Holds a single code string with a plain getter and setter.
 */
package com.lanrator.star.model;

/**
 * @Description:  授权
 */
public class AuthCode extends Modle {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
