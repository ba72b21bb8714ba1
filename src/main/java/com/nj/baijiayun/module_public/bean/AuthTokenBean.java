package com.nj.baijiayun.module_public.bean;

/**
 * 实人认证的 token：id 是认证流水号，token 交给认证 SDK
 */
public class AuthTokenBean {

    /**
     * The same id must be passed to checkAuthResult once the SDK passes.
     */
    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
