/*
 * Resolves images and text colors for the face-verification screens and fetches missing theme
 * files into the app's files directory. A shared instance from getInstance holds the context, the
 * current theme name, the theme JSON config, an optional customize config and a download queue.
 * setContext must be called before any method that reads assets or the files directory.
 * changeTheme loads the theme JSON for non-default themes. prepareDownloads queues the files whose
 * local copies fail FileDownloader.checkFile and starts up to max download chains, each one
 * stepping through downloadNext. setImageFromTheme tries four sources in turn: a custom asset, a
 * built-in drawable, a theme asset, then a local or downloaded theme file.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import external.sdk.common.base.io.ThemeAssetReader;
import lib.common.core.base.log.BiometricsLogger;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义主题读取
 */
public class FaceThemeManager {

    // 橙色主题
    public static String orangeTheme = "ic_orange";
    // 蓝色主题
    public static String blueTheme = "ic_blue";
    // 默认主题，蓝色主题
    public static final String    defaultTheme             = blueTheme;

    // 面部识别显示界面面部区域视图背景值
    public static String faceNavButton         = "identity_face_nav_button";
    // 面部识别显示界面返回按钮背景值
    public static String faceTopBack           = "face_top_back";
    // 面部识别显示界面，声音关闭按钮背景值
    public static String faceTopSoundOff       = "face_top_sound_off";
    // 面部识别显示界面，声音打开按钮背景值
    public static String faceTopSoundOn        = "face_top_sound_on";
    // 面部识别显示界面，结果失败图标背景值
    public static String faceResultIconFailBg  = "face_result_icon_fail_bg";
    // 面部识别显示界面，结果成功图标背景值
    public static String faceResultIconOkBg    = "face_result_icon_ok_bg";
    // 面部识别显示界面，结果失败图标
    public static String faceResultIconFail    = "face_result_icon_fail";
    // 面部识别显示界面，结果成功图标
    public static String faceResultIconOk      = "face_result_icon_ok";
    // 面部识别显示界面，等待图标
    public static String faceWaiting           = "face_waiting";

    //面部识别结果文字颜色
    public static String colorPromptText = "color_prompt_text";
    //面部识别提示文字颜色
    public static String colorTipText = "color_tip_text";

    /**
     * 当前主题
     */
    public String currentTheme = defaultTheme;

    /**
     *  上下文
     */
    public  Context      context;

    /**
     * 配置信息
     */
    public JSONObject config;

    /**
     * 自定义配置信息
     */
    public JSONObject customizeConfig;
    /**
     * Bundles holding name, type, size, md5, url and path, built by buildDownloadQueue and drained
     * by downloadNext. The queue stays null until prepareDownloads runs. It is a concurrent queue,
     * so several downloaders polling it never take the same entry twice.
     */
    public ConcurrentLinkedQueue<Bundle> downloadQueue;

    /**
     * 配置信息
     */
    public BiometricsConfig bioConfig;

    /**
     * Created on the first getInstance call. resetInstance drops it, so the next getInstance
     * builds a fresh manager with no context, config or queue.
     */
    public static FaceThemeManager instance;

    /**
     * Static bridges that let other classes reach the private applyBitmap, the download queue and
     * downloadNext.
     */
    public static void applyBitmapOf(FaceThemeManager manager, View view, Bitmap bitmap) {
        manager.applyBitmap(view, bitmap);
    }

    public static ConcurrentLinkedQueue getDownloadQueueOf(FaceThemeManager manager) {
        return manager.downloadQueue;
    }

    public static void downloadNextOf(FaceThemeManager manager, FileDownloader fileDownloader) {
        manager.downloadNext(fileDownloader);
    }

    public static void resetInstance(){
        instance = null;
    }

    /**
     * Adds a trailing separator when it is missing, so later string concatenation always yields a
     * path inside the directory, for example filesDir plus a separator plus the theme name.
     */
    private String getFilesDirPath(){
        String path = context.getFilesDir().getAbsolutePath();
        if(!path.endsWith(File.separator)){
            path += File.separator;
        }
        return path;
    }
    /**
     * For theme "ic_orange" this gives the files directory path followed by "ic_orange" and a
     * separator, where that theme's downloaded files are kept.
     */
    private String getThemeDir(String theme){
        return getFilesDirPath() + theme+File.separator;
    }

    /**
     * For the default theme no JSON is read, because getDrawableResId serves its images from
     * built-in drawables. In that case config keeps whatever value it held before. A failed read
     * for another theme leaves config null, and findFileBundle then finds nothing.
     */
    public void changeTheme(String theme){
        currentTheme = theme;
        if(!defaultTheme.equals(theme)) {
            config = readThemeConfig(theme);
            if(config == null){
                BiometricsLogger.logError("ALBiometricsTheme","changeTheme mConfig == null");
            }
        }
    }

    /**
     * Only the blue and orange theme names map to an asset file; any other name is logged and
     * yields null. The bytes are decoded with the platform default charset. A read or parse
     * failure is caught and also yields null.
     */
    private  JSONObject readThemeConfig(String theme){
       String configName = null;
        if(blueTheme.equals(theme)){
            configName = "theme_blue.json";
        }else if(orangeTheme.equals(theme)){
            configName = "theme_orange.json";
        }else{
            BiometricsLogger.logError("ALBiometricsTheme","readConfigFromAsset ... UnknownTheme:"+theme);
            return null;
        }
        try{
            byte[] data = ThemeAssetReader.readAsset(context,configName);
            if(data == null){
                return null;
            }
            StringBuilder result = new StringBuilder();
            result.append(new String(data));
            return new JSONObject(result.toString());
        }catch (Throwable e){
            BiometricsLogger.logException("ALBiometricsTheme",e);
        }
        return null;
    }
    /**
     * 解析资源包
     * @param theme    资源包名
     * @param max 同时开始的下载数
     */
    public void prepareDownloads(String theme, int max) {
        // Any earlier queue is replaced. Each started chain gets its own FileDownloader. For
        // example, 5 queued files with max 2 start two downloaders, and the other three files are
        // handed out later through downloadNext. When max is 0 or the queue is empty, nothing
        // starts.
        try{
            downloadQueue = buildDownloadQueue(theme);
            int total = downloadQueue.size();
            for(int i = 0 ; i < max && i < total; i++) {
                downloadNext(new FileDownloader(context));
            }
        }catch (Throwable e){
            BiometricsLogger.logException("ALBiometricsTheme",e);
        }
    }
    /**
     * Returns an empty queue for the default theme and on any failure, never null.
     * Only files whose local copy fails the size check are queued.
     */
    public ConcurrentLinkedQueue<Bundle> buildDownloadQueue(String theme){
        ConcurrentLinkedQueue<Bundle> queue = new ConcurrentLinkedQueue<>();
        if(defaultTheme.equals(theme)){
            return queue;
        }

        try{
            JSONObject config = readThemeConfig(theme);
            if(config == null){
                return queue;
            }
            // A missing "files" array throws and is caught below. A failure partway through the
            // loop returns the entries queued so far.
            JSONArray files = config.getJSONArray("files");
            Bundle item;
            if(files != null) {
                for(int i = 0; i < files.length(); i++) {
                    item = parseFileBundle(files.getJSONObject(i));
                    // The local path is the theme directory plus name.type, for example
                    // face_top_back.png with the default type. A missing size gives -1 to the
                    // check. The same path is rebuilt in setImageFromTheme, so files fetched here
                    // are found there.
                    String fileName = item.getString("name")+"."+item.getString("type");
                    String localPath = getThemeDir(theme)+fileName;
                    item.putString("path",localPath);
                    if(FileDownloader.checkFile(localPath,item.getInt("size",-1)) != FileDownloader.RESULT_OK ) {
                        queue.add(item);
                    }
                }
            }
        }catch (Throwable e){
            BiometricsLogger.logException("ALBiometricsTheme",e);
        }
        return queue;
    }

    /**
     * Returns the first entry in the current config whose name matches. A null config or a missing
     * array throws inside the try, and the method returns null.
     */
    private Bundle findFileBundle(String imgName){
        try{
            JSONArray files = config.getJSONArray("files");
            for(int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                if(file.optString("name", "").equals(imgName)) {
                    return parseFileBundle(file);
                }
            }
        }catch (Throwable e){
            BiometricsLogger.logException("ALBiometricsTheme",e);
        }
        return null;
    }
    /**
     * The waiting, ok and fail icons always come from built-in drawables, whatever the theme. The
     * other keys map to drawables only while the default theme is active. Any other case returns
     * -1, which sends setImageFromTheme on to the theme assets and downloads.
     */
    private int getDrawableResId(String key){
        if(faceWaiting.equals(key)){
            return R.drawable.face_waiting;
        }else if(faceResultIconOk.equals(key)){
            return R.drawable.face_result_icon_ok;
        }else if(faceResultIconFail.equals(key)){
            return R.drawable.face_result_icon_fail;
        }
        if(!defaultTheme.equals(currentTheme)){
            return -1;
        }
        if(faceNavButton.equals(key)){
            return R.drawable.face_nav_button;
        }else if(faceResultIconOkBg.equals(key)){
            return R.drawable.face_result_icon_ok_bg;
        }else if(faceResultIconFailBg.equals(key)){
            return R.drawable.face_result_icon_fail_bg;
        }else if(faceTopBack.equals(key)){
            return R.drawable.face_top_back;
        } else if(faceTopSoundOff.equals(key)){
            return R.drawable.face_top_sound_off;
        }else if(faceTopSoundOn.equals(key)){
            return R.drawable.face_top_sound_on;
        }
        return -1;
    }

    /**
     * Returns this so setup can be chained, as in getInstance().setContext(ctx).
     */
    public FaceThemeManager setContext (Context context) {
        this.context = context;
        return this;
    }
    public static FaceThemeManager getInstance(){
        if (instance == null){
            instance = new FaceThemeManager();
        }
        return instance;
    }
    /**
     * Once loaded, the config is kept, and later calls return early even when they pass a
     * different isOuter. A missing or unparsable theme.json leaves customizeConfig null, so a
     * later call tries again. The file is read from "outerfacetheme/theme.json" or
     * "facetheme/theme.json".
     */
    public void loadCustomizeConfig(boolean isOuter){
        if (customizeConfig != null){
            return;
        }
        String outerThemePrefix = "outerfacetheme/";
        String internalThemePrefix = "facetheme/";
        String basePath = internalThemePrefix;
        if (isOuter){
            basePath = outerThemePrefix;
        }
        try {
            byte[] themeJsonData = ThemeAssetReader.readAsset(context,basePath+"theme.json");
            if (themeJsonData != null){
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(new String(themeJsonData));
                customizeConfig = new JSONObject(stringBuilder.toString());
            }
        }catch (Throwable t){
            BiometricsLogger.logError("ALBiometricsTheme","readCustomizeConfig is not found theme");
        }
    }


    /**
     * 设置文案颜色方法
     * @hide
     */
    public void applyTextColor(View view,String key){
        if (TextUtils.isEmpty(key)){
            return ;
        }
        // When customizeConfig maps the key, its value is parsed as the color. Otherwise the key
        // itself is passed to parseColorSafe. A result of 0 is treated as no color and leaves the
        // view unchanged.
        int replaceColor = ColorUtils.parseColorSafe(customizeConfig == null ? key : customizeConfig.optString(key, key));
        if (replaceColor != 0){
            setTextColorValue(view,replaceColor);
        }
    }

    /**
     * 按主题设置图片：依次尝试自定义资源、内置资源、主题资源和下载的资源
     * @hide
     */
    public void setImageFromTheme(View view, boolean isOuter, String key) {
        String outerThemePrefix = "outerfacetheme/";
        String internalThemePrefix = "facetheme/";
        String basePath = internalThemePrefix;
        if (isOuter){
            basePath = outerThemePrefix;
        }

        try{
            // First source: a custom asset, for example facetheme/face_top_back.png. A missing
            // file or a bitmap that will not decode falls through to the next source.
            byte[] imageData = ThemeAssetReader.readAsset(context,basePath+key+".png");
            if(imageData != null){
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData,0,imageData.length);
                if(bitmap != null) {
                    applyBitmap(view, bitmap);
                    return;
                }
            }
        }catch (Throwable ignore){
            BiometricsLogger.logError("ALBiometricsTheme","setImageBitmap is not found theme");
        }

        try{
            // Second source: a built-in drawable. An ImageView gets it as its image, and any other
            // view gets it as its background.
            int resId = getDrawableResId(key);
            if(resId > 0){
                if(view instanceof ImageView){
                    ((ImageView)view).setImageResource(resId);
                }else{
                    view.setBackgroundResource(resId);
                }
                return;
            }
            try{
                // Third source: a PNG in a subfolder named after the current theme, for example
                // facetheme/ic_orange/face_top_back.png.
                byte[] imageData = ThemeAssetReader.readAsset(context, basePath + currentTheme + "/" + key + ".png");
                if (imageData != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0,
                        imageData.length);
                    if (bitmap != null) {
                        applyBitmap(view, bitmap);
                        return;
                    }
                }
            }catch (Throwable e){
                BiometricsLogger.logException("ALBiometricsTheme",e);
            }

            // Last source: the entry in the theme config. If the local copy passes the size check,
            // it is decoded from disk. Otherwise a download starts, and its ImageLoadCallback is
            // bound to this view.
            Bundle bundle = findFileBundle(key);
            if(bundle != null){
                String fileName = bundle.getString("name")+"."+bundle.getString("type");
                String url = bundle.getString("url");
                String localPath = getThemeDir(currentTheme)+fileName;

                int fileSize = bundle.getInt("size",-1);
                if(FileDownloader.checkFile(localPath,fileSize) == FileDownloader.RESULT_OK) {
                    Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                    applyBitmap(view, bitmap);
                } else {
                    new FileDownloader(context).download(url,localPath,fileSize,bundle.getString("md5"),new ImageLoadCallback(this, view));
                }
            }
        }catch (Throwable e){
            BiometricsLogger.logError("ALBiometricsTheme","setImageBitmap is not found theme");
        }
    }

    /**
     * Defaults for missing fields are type "png", size -1, and empty strings for md5 and url. A
     * missing name gives an empty string.
     */
    private Bundle parseFileBundle(JSONObject file){
        Bundle bundle = new Bundle();
        bundle.putString("name",file.optString("name"));
        bundle.putString("type",file.optString("type","png"));
        bundle.putInt("size",file.optInt("size",-1));
        bundle.putString("md5",file.optString("md5",""));
        bundle.putString("url",file.optString("url",""));
        return bundle;
    }

    private void downloadNext(FileDownloader fileDownloader){
        try{
            // Takes one entry per call; an empty queue ends the chain. A null queue, before
            // prepareDownloads has run, throws, and the error is caught and logged.
            Bundle bundle = downloadQueue.poll();
            if(bundle != null){
                String filename = bundle.getString("name")+"."+bundle.getString("type");
                String url = bundle.getString("url");
                String filePath = bundle.getString("path");
                int size = bundle.getInt("size",-1);
                // A file that is already valid is skipped by recursing to the next entry, so a
                // long run of valid files means deep recursion on the same downloader.
                if(FileDownloader.checkFile(filePath,size) == FileDownloader.RESULT_OK){
                    downloadNext(fileDownloader);
                    return;
                }
                // The same downloader is handed to ResourceLoadCallback, so one chain keeps using
                // one downloader for all its files.
                fileDownloader.download(url,filePath,size,bundle.getString("md5"),new ResourceLoadCallback(this, fileDownloader));
            }
        }catch (Throwable e){
            BiometricsLogger.logException("ALBiometricsTheme",e);
        }
    }

    private void applyBitmap(View view, Bitmap bitmap) {
        try {
            if (view instanceof ImageView){
                ImageView imageView = (ImageView) view;
                imageView.setImageBitmap(bitmap);
            }else {
                // View.setBackground exists only from API 16, so on older devices a non-ImageView
                // gets no bitmap at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    view.setBackground(new BitmapDrawable(bitmap));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * 设置文字颜色
     * @hide
     */
    private void setTextColorValue(View view,int replaceColor){
        if (view instanceof TextView){
            TextView textView = (TextView) view;
            textView.setTextColor(replaceColor);
        }
    }

    /**
     * 获取SDK的配置信息
     *
     * @hide
     */
    public BiometricsConfig getConfig() {
        // When no config has been set, a default one is built once from ConfigBuilder and kept.
        // Calling setConfig(null) makes the next getConfig build a new default.
        if (bioConfig == null) {
            bioConfig = new BiometricsConfig.ConfigBuilder().build();
        }
        return bioConfig;
    }

    /**
     * 设置Biometrics的配置信息
     *
     * @hide
     */
    public void setConfig(BiometricsConfig config) {
        this.bioConfig = config;
    }

}
