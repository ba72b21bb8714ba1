package com.nj.baijiayun.module_main.bean.res;

import com.nj.baijiayun.module_common.base.BaseResponse;

public class SignResponse extends BaseResponse<SignResponse.DataBean> {

    /**
     * 签到状态和总积分
     */
    public static class DataBean {

        /**
         * true means today's sign-in is done, and the sign button is then disabled.
         */
        private boolean sign;
        private int totalIntegral;

        public boolean isSign() {
            return sign;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }
    }
}
