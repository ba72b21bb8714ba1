package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.widget.Toast;

import com.alibaba.security.realidentity.c_2;
import com.alibaba.security.realidentity.d_2;

/**
 * Handles the identity audit result. A pass asks the server to confirm with the transaction id. A fail or
 * incomplete audit shows a toast and closes the screen. Any other result does nothing.
 */
class RealIdentityCallback extends c_2 {
    final MyLearnedCourseDetailActivity activity;
    final String transactionId;

    RealIdentityCallback(MyLearnedCourseDetailActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void a(d_2 auditResult, String code, String message) {
        if (auditResult == d_2.AUDIT_PASS) {
            activity.mPresenter.checkAuth(transactionId);
        } else if (auditResult == d_2.AUDIT_FAIL) {
            // 认证不通过
            Toast.makeText(activity.getApplicationContext(), "认证不通过", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (auditResult == d_2.AUDIT_NOT) {
            // 未完成认证
            Toast.makeText(activity.getApplicationContext(), "未完成认证", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

}
