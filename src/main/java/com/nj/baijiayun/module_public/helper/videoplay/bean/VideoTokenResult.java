package com.nj.baijiayun.module_public.helper.videoplay.bean;

import com.nj.baijiayun.module_common.base.BaseResponse;

/**
 * The response data carries the token that the player page uses with the video id.
 */
public class VideoTokenResult extends BaseResponse<VideoTokenResult.DataBean> {

    public static class DataBean {

        private TokenBean tokenBean;

        public TokenBean getTokenBean() {
            return tokenBean;
        }
    }

    /**
     * 章节视频的播放 token
     */
    public static class TokenBean {

        private String token;
        /**
         * Sent to the player as the videoId extra, next to the token.
         */
        private String video_id;

        public String getToken() {
            return token;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
