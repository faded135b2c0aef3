/*
 * Maps each authentication state to the integer code it carries, from 4 for not passed down to 1
 * for failed.
 */
package com.evnorex.hktproject.utils;

/**
 * 权限认证代码
 */
public enum AuthCode {
    NO_AUTH(4),  // 未通过
    AUTHING(3), // 认证中
    AUTHED(2), // 认证完毕
    AUTH_FAIL(1);// 认证失败

    private int code;

    AuthCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
