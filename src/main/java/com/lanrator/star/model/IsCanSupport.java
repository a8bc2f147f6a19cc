/*
 * Holds the support flag as a String, unlike the int flags in VideoDetail and Vote.
 */
package com.lanrator.star.model;

/**
 * @Description:  是否可点赞
 */
public class IsCanSupport extends Modle {
    private String is_can_support;

    public void setIs_can_support(String is_can_support) {
        this.is_can_support = is_can_support;
    }

    public String getIs_can_support() {
        return is_can_support;
    }
}
