/*
 * Downloads files on one lazily started background HandlerThread and checks whether a local file
 * has the expected length. download validates its arguments, creates the thread and handler on
 * first use, then posts a FileDownloadTask. Tasks therefore run one after another, in posting
 * order, on that thread. checkFile is static and needs no instance. Its result codes are the
 * public static ints below, which DownloadCallback.onFailure also receives as its reason.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import lib.common.core.base.log.BiometricsLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件下载器：在后台线程中执行下载任务，并可检查本地文件的状态。
 */
public class FileDownloader {

    public static String TAG = "FileDownloader";

    /**
     * The thread and handler are created together on the first valid download and reused
     * afterwards; both stay null until then.
     */
    public HandlerThread   thread;
    public Handler         handler;
    public Context         context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FileDownloader(Context context) {
        this.context = context;
    }

    /**
     * 在后台线程中下载指定文件。参数为空时直接通过回调返回 ERROR_PARAM。
     *
     * @param httpUrl      下载路径
     * @param path         本地存储的位置
     * @param size         期待的文件大小
     * @param md5          MD5值
     * @param callback     DownloadCallback
     */
    public void download(String httpUrl, final String path, int size, String md5, final
    DownloadCallback callback) {
        // A null URL or path fails at once on the calling thread with ERROR_PARAM, and no thread
        // is started.
        if (httpUrl == null || path == null) {
            if (callback != null) {
                callback.onFailure(ERROR_PARAM, httpUrl, path, size);
            }
            return;
        }
        if (thread == null || handler == null) {
            thread = new HandlerThread("FaceDowloader" + System.currentTimeMillis());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        FileDownloadTask task = new FileDownloadTask(this, httpUrl, path, callback, size, md5);
        handler.post(task);
    }

    /**
     * 判断 file 的状态，是否已存在以及文件长度是否吻合
     *
     * @param localPath 本地路径
     * @param size      文件长度
     * @return 返回文件下载的状态。
     */
    public static int checkFile(String localPath, int size) {
        // A size of -1 skips the check: RESULT_OK is returned without looking at the path, so
        // checkFile(null, -1) is 0.
        if (size == -1) {
            return RESULT_OK;
        }
        if (localPath == null) {
            return ERROR_PARAM;
        }
        try {
            FileInputStream fis = null;
            try {
                File file = new File(localPath);
                if (!file.exists()) {
                    return ERROR_NOT_FOUND;
                }
                fis = new FileInputStream(file);
                // available() on a freshly opened stream is taken as the length. For example, a
                // 10-byte file checked against 12 gives ERROR_SIZE_MISMATCH (2).
                int fsize = fis.available();
                if (fsize != size) {
                    return ERROR_SIZE_MISMATCH;
                } else {
                    return RESULT_OK;
                }
            } catch (IOException e) {
                BiometricsLogger.error(TAG, e);
            } finally {
                // The finally block closes the stream even when a return above has already chosen
                // the result.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        BiometricsLogger.error(TAG, e);
                    }
                }
            }
        } catch (Throwable e) {
            BiometricsLogger.error(TAG, e);
        }
        // This line is reached only after an exception, which yields ERROR_UNKNOWN (9999).
        return ERROR_UNKNOWN;
    }

    public static int RESULT_OK = 0;
    public static int ERROR_PARAM = 1;
    public static int ERROR_SIZE_MISMATCH = 2;
    public static int ERROR_NOT_FOUND = 3;

    /**
     * 默认的错误码，检查过程中出现异常时返回
     */
    public static int ERROR_UNKNOWN = 9999;

    /**
     * 文件内容与 MD5 值不符
     */
    public static int ERROR_MD5_MISMATCH = 4;

    /**
     * DownloadCallback
     */
    public interface DownloadCallback {

        /**
         * onSuccess
         *
         * @param httpUrl    下载路径
         * @param localPath  存储在本地的文件路径
         * @param correctLen 文件的大小
         */
        void onSuccess(String httpUrl, String localPath, int correctLen);

        /**
         * onFailure
         *
         * @param reason     错误码
         * @param httpUrl    下载路径
         * @param localPath  存储在本地的文件路径
         * @param correctLen 文件的大小
         */
        void onFailure(int reason, String httpUrl, String localPath, int correctLen);
    }
}
