/*
 * Stand-in for the real-identity SDK's audit result (not served): passed, failed, or not
 * completed (the user left the check).
 */
package com.alibaba.security.realidentity;

public enum d_2 {
    AUDIT_PASS,
    AUDIT_FAIL,
    AUDIT_NOT
}
