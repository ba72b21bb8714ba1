/*
 * Stand-in for the real-identity SDK's result listener (not served): the starter calls a() once,
 * with the audit result of the check it ran, a code and a message.
 */
package com.alibaba.security.realidentity;

public abstract class c_2 {

    public abstract void a(d_2 result, String code, String message);
}
