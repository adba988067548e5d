/*
 * Login or register result; its only field is the token that LoginActivity stores.
 */
package com.selnetix.syt.bean;

/**
 * desc : 登录/注册 返回实体对象
 */

public class LoginResBean {
    private String token;

    public String getToken() {
        return token;
    }
}
