/*
 * Keeps a web app's files current in the WebView cache, using this hidden WebView both to fetch
 * files and to receive the remote manifest. getFullURL must run first: it stores the base URLs
 * and, when the bundled manifest's time is newer than the one saved in SharedPreferences, copies
 * the bundled files into the cache. startUpdateCheck then loads the remote manifest.html, whose
 * script calls setManifestInfo; if the remote time is newer, the listed files load one after
 * another, each onPageFinished starting the next. updateComplete saves the time and informs the
 * UpdateListener.
 */
package com.iflytek.mmp.core.webappUpdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.webkit.CacheManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.iflytek.util.log.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * web资源更新管理类 
 *
 */
public class WebAppUpdateManager extends WebView {
    private static final String tag = WebAppUpdateManager.class.getSimpleName();
    private static final String SHARED_PREFS_FILE_NAME = "webAppUpdate";
    /**
     * Used both as the JSON key in manifests and as the suffix of the SharedPreferences key built
     * by getKey.
     */
    private static String LAST_FILE_MODIFIED_TIME = "lastFileModifiedTime";
    private static String MANIFEST_FILE_NAME = "manifest.html";
    public static String LOCAL_PREX = "file://";
    public static String ASSET_SCHEMA = "file:///android_asset/";
    public static String DATA_SCHEMA = "file:///data/data/";
    public static final int LOCAL_UPDATE = 0;
    public static final int NETWORK_UPDATE = 1;

    
    /**
     * All three are set by getFullURL, and the other methods assume it has already run.
     */
    private String netBaseUrl;
    private String localBaseUrl;
    private String relativeHomeUrl;
    
    private Context context;
    private UpdateListener updateListener;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private WebAppUpdateManifestInfo updateManifestInfo;

    /**
     * Index into updateManifestInfo.fileList of the file currently loading during a network
     * update.
     */
    private int updatedFilesIndex;
    private long updateBeginTime;
    /**
     * Set by any WebView load error and cleared by updateBegin. While it is set, updateComplete
     * does not save the new time, so the update is tried again on the next check.
     */
    private boolean hasLoadError;
    
    private class IFlyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logging.i(tag, "onPageStarted, url is " + url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Logging.i(tag, "onLoadResource, url is " + url);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            Logging.i(tag, "onPageFinished, url is " + url + " ,updatedFilesIndex is " + updatedFilesIndex);
            // The manifest page's own finish is skipped. Only the finish of a listed file moves
            // the sequence on, so each file load triggers the next one.
            if(!(url.endsWith(MANIFEST_FILE_NAME))) {
                updateNext();
            }
        }
        
        @Override
        public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hasLoadError = true;
            Logging.i(tag, "onReceivedError, errorCode is " + errorCode + " ,description is: " + description + " ,failingUrl is " + failingUrl);
        }
    }
    
    /**
     * updateType is LOCAL_UPDATE or NETWORK_UPDATE. progress is the percentage of listed files
     * loaded so far.
     */
    public interface UpdateListener {
        void onUpdateStart(int updateType);
        void onUpdateProgress(int progress);
        void onUpdateFinish(int updateType, boolean hasNewFileUpdate);
    }
    
    public WebAppUpdateManager(Context context, UpdateListener updateListener) {
        super(context);
        initView(context);
        this.context = context;
        this.updateListener = updateListener;
        
        sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        updateManifestInfo = new WebAppUpdateManifestInfo();
        // Registers this object under the name WebAppUpdate so the manifest page's script can call
        // setManifestInfo.
        addJavascriptInterface(this, "WebAppUpdate");
    }
    
    private void initView(Context context) {
        setId(101);
        WebSettings settings = getSettings();
        // JavaScript must be enabled for the manifest page to run its callback.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginsEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(new IFlyWebViewClient());
    }
    
    /**
     * 获取要展示页面的绝对URL地址，该地址用来加载目标页面
     * @param netBaseUrl 网络资源的基地址
     * @param localBaseUrl 本地资源的基地址
     * @param relativeHomeUrl 要展示页面的相对URL地址
     * @return webview加载的目标URL的绝对地址
     */
    public String getFullURL(String netBaseUrl, String localBaseUrl, String relativeHomeUrl) {
        // Always returns the network URL. The local check and copy run synchronously before the
        // return, and they only pre-fill the cache directory and its database with the bundled
        // files.
        this.netBaseUrl = netBaseUrl;
        this.localBaseUrl = localBaseUrl;
        this.relativeHomeUrl = relativeHomeUrl;
        
        if (judgeIsUpdateFromLocal()) {
            updateFromLocal();
        }
        
        return netBaseUrl + relativeHomeUrl;
    }
    
    
    /**
     * 开始更新检测，主要是加载manifest文件，并由网页回调{@link #setManifestInfo(String)}方法。
     */
    public void startUpdateCheck() {
        Logging.i(tag, "startUpdateCheck begin");
        // An empty relativeHomeUrl marks that getFullURL has not run yet.
        if(relativeHomeUrl == null || "".equals(relativeHomeUrl)) {
            Logging.e(tag, "relativeHomeUrl is null, startUpdate fail. You should call method getFullURL first");
        } else {
            String tempStr = getManifestRelativeUrl(relativeHomeUrl);
            loadUrl(netBaseUrl + tempStr);
        }
    }
    
    /**
     * <p>设置manifest文件的内容，此方法用于供网页回调。
     * 该方法用于[设置manifest的json文件]，用于供web页面在manifest加载好后进行回调。
     * manifest的json文件格式如下：<br>
     * <blockquote><pre>
    lastFileModifiedTime: "Mon, 01 Aug 2011 02:16:40 GMT",
    updateFrequency: "6",
    fileList : [
        "index.htm",
        "abc/abc.js",
        "go.css",
    ],
    versionControl : {
        nativeClientVersionFrom : 80,
        nativeClientVersionTo : 99,
        updateType : 1
    }
     * </pre></blockquote></p>
     * @param jobjStr json串
     */
    public void setManifestInfo(String jobjStr) {
        try {
            Logging.i(tag, "setManifestInfo begin, jobjStr is " + jobjStr);
            // updateBegin runs before parsing, so the listener sees a start event even when the
            // JSON is invalid. In that case the exception is only logged and no finish event
            // follows.
            updateBegin(NETWORK_UPDATE);
            JSONObject jobj = new JSONObject(jobjStr);
            Date lastModified = new Date(jobj.getString(LAST_FILE_MODIFIED_TIME));
            // The stored default is one second after the epoch, so on the first run any valid
            // manifest time counts as newer.
            Date lastModifiedForLocal = new Date(sharedPreferences.getString(getKey(), "Thu, 1 Jan 1970 00:00:01 GMT"));
            
            //如果最新的更新时间要比本地存储的时间还要晚，则从网络进行更新
            if(lastModified.after(lastModifiedForLocal)) {
                updateFromNetwork(jobj);
            }
            else {
                updateComplete(NETWORK_UPDATE, false);
            }
        } catch(Exception e) {
            Logging.e(tag, "setManifestInfo error", e);
        }
    }

    /**
     * Replaces the last path segment with manifest.html, so app/pages/index.html becomes
     * app/pages/manifest.html. A path with no slash throws, because lastIndexOf returns -1.
     */
    private String getManifestRelativeUrl(String relativeHomeUrl) {
        return relativeHomeUrl.subSequence(0, relativeHomeUrl.lastIndexOf("/")) + "/" + MANIFEST_FILE_NAME;
    }

    /**
     * Returns the text before the first slash, so app/pages/index.html gives app. This top
     * directory is what gets copied and what keys the stored time.
     */
    private String getRelativeHomeDir(String relativeHomeUrl) {
        return relativeHomeUrl.subSequence(0, relativeHomeUrl.indexOf("/")).toString();
    }
    
    private String getKey() {
        return localBaseUrl + getRelativeHomeDir(relativeHomeUrl) + "_" + LAST_FILE_MODIFIED_TIME;
    }
    
    /**
     * Copies the top directory into the cache and deletes the source afterwards, but only when it
     * lies under the data scheme; asset sources stay in place. The update is always reported as
     * having new files.
     */
    private void updateFromLocal() {
        updateBegin(LOCAL_UPDATE);
        String path = getRelativeHomeDir(relativeHomeUrl);
        boolean res = copyFilesToWebviewCache(path);
        
        if (res && localBaseUrl.startsWith(DATA_SCHEMA)) {
            deleteAll(new StringBuilder().append(localBaseUrl.split(LOCAL_PREX)[1]).append(path).toString());
        }
        updateComplete(LOCAL_UPDATE, true);
    }
    
    /**
     * Deletes depth first, removing children before their directory, because File.delete fails on
     * a directory that is not empty. Failed deletes are ignored.
     */
    private void deleteAll(String filePath){
        File f     =   new File(filePath);
        if(f.exists()){
            if(f.isDirectory()){
                File delFile[] = f.listFiles();
                for(File file : delFile){
                    if(file.isDirectory()){
                        deleteAll(file.getPath());
                    }else{
                        file.delete();
                    }
                }
            }
            f.delete();
        }
    }
    
    /**
     * Walks srcPath recursively, treating names that contain a dot as files and all others as
     * subdirectories. Each file is written to webviewCache under a name made from its network
     * URL's hash, and a row holding the URL, file name, manifest time, MIME type and length is
     * stored through WebViewDatabaseHelper. Returns false on the first exception or failed
     * subdirectory, and files copied before that point stay in place.
     */
    private boolean copyFilesToWebviewCache(String srcPath) {
        try {
            String dstPath = context.getCacheDir() + "/webviewCache";
            File dstDir = new File(dstPath);
            if(!dstDir.exists()) {
                dstDir.mkdirs();
            }
            
            String[] files = null;                
            
            if (localBaseUrl.startsWith(ASSET_SCHEMA)) {
                files = context.getResources().getAssets().list(srcPath);
            } else {
                // For a file-based source, a plain file gives a one-item list that holds its path.
                File dirF = new File(new StringBuilder().append(localBaseUrl.split(LOCAL_PREX)[1]).append(srcPath).toString());
                if (dirF.isDirectory()) {
                    files = dirF.list();
                    
                } else {
                    files = new String[1];
                    files[0] = dirF.getPath();
                }
            }
            
            for(int i=0; i<files.length; i++) {
                String filePath = files[i];
                if(filePath.contains(".")) {
                    InputStream in;
                    OutputStream out;
                    filePath = srcPath + "/" + filePath;
                    if (localBaseUrl.startsWith(ASSET_SCHEMA)) {
                        in = context.getAssets().open(filePath);
                    } else {
                        in = new FileInputStream(new StringBuilder().append(localBaseUrl.split(LOCAL_PREX)[1]).append(filePath).toString());
                    }
                    
                    String url = netBaseUrl + filePath;
                    // The cache name is the hex text of the network URL's hashCode, so the same
                    // URL always maps to the same cache file.
                    int hashCode = url.hashCode();
                    StringBuffer ret = new StringBuffer(8);
                    appendAsHex(hashCode, ret);
                    String newFileName = ret.toString();
                    // 将内置的文件写到cache中指定的文件名中去
                    File outFile = new File(dstDir, newFileName);
                    
                    // Any existing file for the same URL is replaced.
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                    
                    out = new FileOutputStream(outFile);

                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    
                    String path = newFileName;

                    // judgeIsUpdateFromLocal sets this value before updateFromLocal starts the
                    // copy.
                    String lastModified = updateManifestInfo.lastFileModifiedTime;
                    // Unlisted extensions leave the MIME type empty. Matching is done on the end
                    // of the path, so a name ending in xhtml also gets text/html.
                    String mimeType = "";
                    if(filePath.endsWith("html") || filePath.endsWith("htm")) {
                        mimeType = "text/html";
                    }
                    else if(filePath.endsWith("js")) {
                        mimeType = "application/x-javascript";
                    }
                    else if(filePath.endsWith("css")) {
                        mimeType = "text/css";
                    }
                    else if(filePath.endsWith("png")) {
                        mimeType = "image/png";
                    }
                    else if(filePath.endsWith("jpg")) {
                        mimeType = "image/jpeg";
                    }
                    else if(filePath.endsWith("gif")) {
                        mimeType = "image/gif";
                    }
                    // Length is read before the stream is flushed and closed. FileOutputStream
                    // writes straight to the file, so the size already counts every byte written.
                    long contentLength = outFile.length();
                    in.close();
                    out.flush();
                    out.close();
                    
                    WebViewDatabaseHelper.getInstance(context).insertCacheItem(url, path, lastModified, mimeType, contentLength);
                } else {
                    if (!copyFilesToWebviewCache(srcPath + "/" + filePath)) {
                        return false;
                    }
                }
            }
            return true;
        }
        catch (Exception e) {
            Logging.e(tag, "copyFiles error", e);
            return false;
        }
    }
    
    /**
     * 通过反射调用CacheManager的appendAsHex方法生成缓存文件名，反射失败时使用本地实现。
     * @param val
     * @param dst
     */
    private void appendAsHex(int val, StringBuffer dst) {
        // Calls CacheManager's appendAsHex by reflection as a static method, with a null receiver.
        // If that fails, the hex form is padded to eight characters: 418 is 1a2, three digits, so
        // 00000 is prepended to give 000001a2. Negative values already have eight hex digits and
        // get no padding.
        try {
            Class clazz = CacheManager.class;
            Class[] parameterTypes = new Class[]{int.class, StringBuffer.class};

            Method method = clazz.getDeclaredMethod("appendAsHex", parameterTypes);    
            method.setAccessible(true);      //对于private对象可以忽略访问控制检查，非private则无影响
            Object[] parameterValues = {val, dst};
            method.invoke(null, parameterValues);    //如果是非静态方法，第一个参数必须是所属的对象
        } 
        catch (Exception e) {
            Logging.w(tag, "appendAsHex reflect error, so use the default code", e);
            
            String hexString = Integer.toHexString(val);
            switch (hexString.length()) {
                case 1:
                    dst.append("0000000");
                    break;
                case 2:
                    dst.append("000000");
                    break;
                case 3:
                    dst.append("00000");
                    break;
                case 4:
                    dst.append("0000");
                    break;
                case 5:
                    dst.append("000");
                    break;
                case 6:
                    dst.append("00");
                    break;
                case 7:
                    dst.append("0");
                    break;
            }
            dst.append(hexString);
        }
    }
    
    /**
     * 通过本地manifest与已保存的LAST_FILE_MODIFIED_TIME来判断是否需要从本地进行更新
     * @return true ：需要进行更新；false：不需要进行更新
     */
    private boolean judgeIsUpdateFromLocal() {
        // Reads the bundled manifest as plain text, not JSON. Returns true when its time is newer
        // than the stored one, and saves that time in updateManifestInfo for the copy step. Any
        // failure, such as a missing manifest, no matching line or a time that cannot be parsed,
        // ends in the catch and gives false.
        boolean res = false;
        try {
            String manifestModifiedTime = "";
            String relativeAssetManifestUrl = getManifestRelativeUrl(relativeHomeUrl);
            InputStream captureInput = null;
            if (localBaseUrl.startsWith(ASSET_SCHEMA)) {
                captureInput = context.getAssets().open(relativeAssetManifestUrl);
            } else {
                captureInput = new FileInputStream(new StringBuilder().append(localBaseUrl.split(LOCAL_PREX)[1]).append(relativeAssetManifestUrl).toString());
            }
            
            InputStreamReader inputReader = new InputStreamReader(captureInput);
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            // 查找内置manifest中的最后修改时间
            while((line = bufReader.readLine()) != null) {
                // Accepts a line such as lastFileModifiedTime:'<time>', or the same with a space
                // after the colon. The text after the opening quote has its quotes removed,
                // leaving <time> with a trailing comma.
                if(line.contains(LAST_FILE_MODIFIED_TIME)) {
                    if(line.indexOf(":'") != -1) {
                        manifestModifiedTime = line.split(":'")[1];
                        manifestModifiedTime = manifestModifiedTime.replaceAll("'", "");
                        break;
                    }
                    else if(line.indexOf(": '") != -1) {
                        manifestModifiedTime = line.split(": '")[1];
                        manifestModifiedTime = manifestModifiedTime.replaceAll("'", "");
                        break;
                    }
                }
            }
            captureInput.close();
            
            // Drops the single trailing comma left by the object syntax.
            int index = manifestModifiedTime.length();
            if(manifestModifiedTime.lastIndexOf(",") == index - 1) {
                manifestModifiedTime = manifestModifiedTime.substring(0, index - 1);
            }
            
            String manifesstModifidTimeForLocal = sharedPreferences.getString(getKey(), "Thu, 1 Jan 1970 00:00:01 GMT");
            Date manifestTime = new Date(manifestModifiedTime);
            Date reservedTime = new Date(manifesstModifidTimeForLocal);
            
            if(manifestTime.after(reservedTime)) {
                updateManifestInfo.lastFileModifiedTime = manifestModifiedTime;
                res = true;
            }
        } catch(Exception e) {
            Logging.e(tag, "judgeIsUpdateFromLocal error", e);
        }
        Logging.i(tag, "judgeIsUpdateFromLocal end, rusult is " + res);
        return res;
    }

    /**
     * 从网络更新资源文件
     * @param jobj 更新文件的包括的资源信息
     */
    private void updateFromNetwork(JSONObject jobj) {
        // Rebuilds updateManifestInfo from the JSON, and updateFrequency, fileList and
        // versionControl are all required. A missing key throws and is only logged, so no file
        // load starts and no finish event is sent. Otherwise the first file loads, and
        // onPageFinished loads the rest.
        try {
            Logging.i(tag, "updateFromNetwork begin");
            if(jobj != null) {
                updateManifestInfo = new WebAppUpdateManifestInfo();
                updateManifestInfo.lastFileModifiedTime = jobj.getString(LAST_FILE_MODIFIED_TIME);
                updateManifestInfo.updateFrequency = jobj.getInt("updateFrequency");

                JSONArray jsonArray = jobj.getJSONArray("fileList");
                if(jsonArray != null && jsonArray.length() > 0) {
                    for(int i = 0; i < jsonArray.length(); i ++) {
                        String url = (String)jsonArray.get(i);
                        updateManifestInfo.fileList.add(url);
                    }
                }
               
                JSONObject tempJobj = jobj.getJSONObject("versionControl");
                updateManifestInfo.versionControl.nativeClientVersionFrom = tempJobj.getInt("nativeClientVersionFrom");
                updateManifestInfo.versionControl.nativeClientVersionTo = tempJobj.getInt("nativeClientVersionTo");
                updateManifestInfo.versionControl.updateType = tempJobj.getInt("updateType");
            }
            updatedFilesIndex = 0;
            updateFile(updatedFilesIndex);
        } catch(Exception e) {
            Logging.e(tag, "updateFromNetwork error", e);
        }
    }

    /**
     * Runs once for each finished file page. With 4 files, the first finish gives index 1 and
     * progress 25, and the fourth gives 100 and completes the update.
     */
    private void updateNext() {
        updatedFilesIndex ++;
        int fileListSize = updateManifestInfo.fileList.size();
        updateProgress(updatedFilesIndex * 100 / fileListSize);
        if(updatedFilesIndex == fileListSize) {
            updateComplete(NETWORK_UPDATE, true);
        }
        else {
            updateFile(updatedFilesIndex);
        }
    }

    /**
     * 更新index指定的文件资源
     * @param index 待更新的资源文件索引，该索引来自于manifest.html文件的fileList的第几个元素
     */
    private void updateFile(int index) {
        // Loads one listed file by its network URL, and its onPageFinished callback continues the
        // chain. Does nothing when the list is empty or the index is past the end.
        int fileListSize = updateManifestInfo.fileList.size();
        Logging.i(tag, "updateFile, index is " + index + " ,fileList size is " + fileListSize);
        if(fileListSize > 0 && updatedFilesIndex < fileListSize) {
            String url = updateManifestInfo.fileList.get(index);
            String fullUrl = netBaseUrl + url;
            loadUrl(fullUrl);
            Logging.i(tag, "updateFile start, url is " + url);
        }
    }
    
    /**
     * Resets the error flag and the start time, so an error from an earlier run does not block
     * saving in this one.
     */
    private void updateBegin(int updateType) {
        Logging.i(tag, "updateBegin, updateType : " + updateType);
        updateListener.onUpdateStart(updateType);
        updateBeginTime = System.currentTimeMillis();
        hasLoadError = false;
    }
    
    private void updateProgress(int progress) {
        Logging.i(tag, "updateProgress, progress : " + progress);
        updateListener.onUpdateProgress(progress);
    }
    
    /**
     * Saves the manifest time only when new files were loaded without any WebView error. An
     * unchanged manifest or a failed load keeps the old saved time, so the next check compares
     * against that.
     */
    private void updateComplete(int updateType, boolean hasNewFileUpdate) {
        Logging.i(tag, "updateComplete, updateType : " + updateType 
                + " ,hasNewFileUpdate : " + hasNewFileUpdate + " ,duration time : " + (System.currentTimeMillis() - updateBeginTime));
        if(hasNewFileUpdate && !hasLoadError) {
            editor.putString(getKey(), updateManifestInfo.lastFileModifiedTime);
            editor.commit();
        }
        
        updateListener.onUpdateFinish(updateType, hasNewFileUpdate);
        
        Toast.makeText(context, "UpdateComplete", Toast.LENGTH_LONG).show();
    }
}
