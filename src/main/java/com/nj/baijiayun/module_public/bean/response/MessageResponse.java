package com.nj.baijiayun.module_public.bean.response;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_public.bean.PublicMessageReadBean;

import java.util.List;

public class MessageResponse extends BaseResponse<List<PublicMessageReadBean>> {

    /**
     * Sits beside the message list, not inside any message.
     */
    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }
}
