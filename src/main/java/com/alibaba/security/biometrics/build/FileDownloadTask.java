/*
 * Downloads a URL to a local path on whatever thread runs it, then validates the result.
 * FileDownloader.checkFile is given the path and expected size, and when an MD5 is set, the file's
 * Base64 MD5 must match as well. The outcome reaches the callback as onSuccess or onFailure with a
 * FileDownloader code, and any exception becomes ERROR_UNKNOWN. With a null callback the file is
 * still written but nothing is reported.
 */
package com.alibaba.security.biometrics.build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

import com.alibaba.security.biometrics.service.util.Md5Encoder;

import lib.common.core.base.log.BiometricsLogger;

/**
 * 文件下载任务
 */
public class FileDownloadTask implements Runnable {

    /**
     * 执行下载的对象
     */
    public final FileDownloader downloader;

    /**
     * 下载链接
     */
    public final String url;

    /**
     * 本地文件路径
     */
    public final String path;

    /**
     * 下载事件监听
     */
    public final FileDownloader.DownloadCallback callback;

    /**
     * 期待的文件大小
     */
    public final int expectedSize;

    /**
     * 文件内容的 MD5（Base64），为空时不校验
     */
    public final String md5;

    public FileDownloadTask(FileDownloader downloader, String url, String path,
                            FileDownloader.DownloadCallback callback, int expectedSize, String md5) {
        this.downloader = downloader;
        this.url = url;
        this.path = path;
        this.callback = callback;
        this.expectedSize = expectedSize;
        this.md5 = md5;
    }

    @Override
    public void run() {
        try {
            URL downloadUrl = new URL(url);
            // The connection and its stream are obtained before the file system is touched, so a
            // failure to connect leaves any existing file in place.
            final URLConnection connection = downloadUrl.openConnection();
            InputStream inputStream = connection.getInputStream();
            File targetFile = new File(path);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            File localFile = new File(path);
            if (localFile.exists()) {
                //删除本地存在文件
                localFile.delete();
            }
            //读取缓冲区
            final byte[] buffer = new byte[1024];
            int read = 0;
            // Copies in 1 KB chunks until end of stream; both streams are closed on failure too.
            try (inputStream; FileOutputStream outputStream = new FileOutputStream(path)) {
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            if (callback != null) {
                // The MD5 is only computed when checkFile returns RESULT_OK and md5 is non-empty;
                // it reads the whole file into memory, and only the computed value is trimmed, so
                // md5 must not carry surrounding spaces.
                int code = FileDownloader.checkFile(path, expectedSize);
                if (code == FileDownloader.RESULT_OK && md5 != null && md5.length() > 0
                        && !md5.equals(String.valueOf(Md5Encoder.md5Base64(Files.readAllBytes(new File(path).toPath()))).trim())) {
                    code = FileDownloader.ERROR_MD5_MISMATCH;
                }
                if (code == FileDownloader.RESULT_OK) {
                    callback.onSuccess(url, path, expectedSize);
                } else {
                    callback.onFailure(code, url, path, expectedSize);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including network errors, is logged and reported to the callback.
            BiometricsLogger.logError(FileDownloader.TAG, throwable);
            // Exceptions thrown by the callback's own onSuccess or onFailure also land here, so
            // they are followed by onFailure with ERROR_UNKNOWN.
            if (callback != null) {
                callback.onFailure(FileDownloader.ERROR_UNKNOWN, url, path, expectedSize);
            }
        }
    }

}
