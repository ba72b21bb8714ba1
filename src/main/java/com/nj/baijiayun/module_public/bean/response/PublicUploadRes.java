package com.nj.baijiayun.module_public.bean.response;

import com.nj.baijiayun.module_common.base.BaseResponse;

public class PublicUploadRes extends BaseResponse<PublicUploadRes.DataBean> {

    /**
     * 上传后的文件地址
     */
    public static class DataBean {

        /**
         * The only field an upload returns.
         */
        private String path;

        public String getPath() {
            return path;
        }
    }
}
