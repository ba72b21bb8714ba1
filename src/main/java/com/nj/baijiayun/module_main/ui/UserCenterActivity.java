package com.nj.baijiayun.module_main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.security.realidentity.RealIdentityStarter;
import com.alibaba.security.realidentity.c_2;
import com.alibaba.security.realidentity.d_2;
import com.nj.baijiayun.BjyApp;
import com.nj.baijiayun.R;
import com.nj.baijiayun.module_main.bean.wx.UserCenterBean;
import com.nj.baijiayun.module_main.mvp.contract.UserCenterView;
import com.nj.baijiayun.module_main.mvp.presenter.UserCenterPresenter;

/**
 * 个人中心：用户信息、签到和积分、消息红点、人脸认证。
 */
public class UserCenterActivity extends Activity implements UserCenterView {

    UserCenterPresenter mPresenter;
    TextView mName;
    TextView mIntegral;
    Button mSign;
    Button mAuth;
    View mUnread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_user_center);
        mName = findViewById(R.id.main_user_name);
        mIntegral = findViewById(R.id.main_user_integral);
        mSign = findViewById(R.id.main_user_sign);
        mAuth = findViewById(R.id.main_user_auth);
        mUnread = findViewById(R.id.main_user_unread);
        mPresenter = ((BjyApp) getApplication()).getAppComponent().userCenterPresenter();
        mPresenter.attachView(this);
        // The result comes back through showSignedIn, which disables the button once signed.
        mSign.setOnClickListener(v -> mPresenter.sign());
        mAuth.setOnClickListener(v -> mPresenter.getAuthToken());
        // Three independent requests; each updates its own part of the screen.
        mPresenter.loadUserCenter();
        mPresenter.loadSignInfo();
        mPresenter.loadMessages();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showUserCenter(UserCenterBean data) {
        mName.setText(data.getName());
    }

    @Override
    public void showIntegral(int totalIntegral) {
        // R.string.main_integral must take one integer format argument.
        mIntegral.setText(getString(R.string.main_integral, totalIntegral));
    }

    @Override
    public void showSignedIn(boolean sign) {
        mSign.setText(sign ? R.string.main_signed : R.string.main_sign);
        // Disabled once signed, so the once-a-day sign-in is not sent again from this screen.
        mSign.setEnabled(!sign);
    }

    @Override
    public void beginAuth(String id, String token) {
        //人脸认证由实名认证 SDK 接入，通过后向服务端查询认证结果
        RealIdentityStarter.start(this, token, new c_2() {
            @Override
            public void a(d_2 result, String code, String message) {
                // Only d_2.AUDIT_PASS reaches the server check; any other result ends here.
                if (result == d_2.AUDIT_PASS) {
                    mPresenter.checkAuthResult(id);
                }
            }
        });
    }

    @Override
    public void showMessageUnread(boolean hasUnread) {
        mUnread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAuthSuccess() {
        mAuth.setText(R.string.main_auth_success);
        mAuth.setTextColor(getColor(R.color.main_verified));
        // Stays disabled after success until the activity is created again.
        mAuth.setEnabled(false);
    }

    /**
     * State views are no-ops; loading and errors surface only as toasts.
     */
    @Override
    public void showLoadView() {
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void showErrorDataView() {
    }

    @Override
    public void showLoadV() {
    }

    @Override
    public void closeLoadV() {
    }

    @Override
    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMsg(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
