package com.nj.baijiayun.module_public.api;

import com.nj.baijiayun.module_public.bean.response.PublicUploadRes;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 文件上传
 */
public interface UploadApi {

    @Multipart
    @POST("api/app/upload")
    Observable<PublicUploadRes> uploadFile(@Part MultipartBody.Part file);
}
