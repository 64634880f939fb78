/*
 * Registers a local file as the cached result for a URL in the Android WebView database. A lazily
 * created singleton keeps the WebViewDatabase, and insertCacheItem fills a
 * CacheManager.CacheResult by reflection on its non-public fields, then passes it to the
 * database's non-public addCache method.
 */
package com.iflytek.mmp.core.webappUpdate;

import android.content.Context;
import android.webkit.CacheManager;
import android.webkit.WebViewDatabase;

import com.iflytek.util.log.Logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewDatabaseHelper {

    private static final String TAG = WebViewDatabaseHelper.class.getSimpleName();

    private static WebViewDatabaseHelper instance;

    private static WebViewDatabase webViewDatabase;

    /**
     * Lazy creation without synchronization; only the context passed on the first call is used to
     * obtain the database, and later contexts are ignored.
     */
    public static WebViewDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WebViewDatabaseHelper();
            webViewDatabase = WebViewDatabase.getInstance(context);
        }

        return instance;
    }

    private WebViewDatabaseHelper() {
    }

    /**
     * Every field and the method are found by name at run time, so if any of them is absent on the
     * running platform the exception is caught and logged, and nothing is inserted.
     */
    public void insertCacheItem(String url, String localPath, String lastModified, String mimeType, long contentLength) {
        try {
            // 构建CacheResult
            CacheManager.CacheResult result = new CacheManager.CacheResult();

            Field localPathF = CacheManager.CacheResult.class.getDeclaredField("localPath");
            localPathF.setAccessible(true);
            localPathF.set(result, localPath);

            Field lastModifiedF = CacheManager.CacheResult.class.getDeclaredField("lastModified");
            lastModifiedF.setAccessible(true);
            lastModifiedF.set(result, lastModified);

            Field mimeTypeF = CacheManager.CacheResult.class.getDeclaredField("mimeType");
            mimeTypeF.setAccessible(true);
            mimeTypeF.set(result, mimeType);

            Field contentLengthF = CacheManager.CacheResult.class.getDeclaredField("contentLength");
            contentLengthF.setAccessible(true);
            contentLengthF.setLong(result, contentLength);

            // The status code is always stored as 200, whatever the caller passes.
            Field httpStatusCodeF = CacheManager.CacheResult.class.getDeclaredField("httpStatusCode");
            httpStatusCodeF.setAccessible(true);
            httpStatusCodeF.setInt(result, 200);

            // 调用函数
            Class<WebViewDatabase> cls = WebViewDatabase.class;
            // addCache is looked up with exactly these two parameter types; a different signature
            // raises NoSuchMethodException, which the catch below logs.
            Class[] paramsType = {String.class, CacheManager.CacheResult.class};

            Method addCache = cls.getDeclaredMethod("addCache", paramsType);
            addCache.setAccessible(true);
            Object[] paramsValue = {url, result};
            addCache.invoke(webViewDatabase, paramsValue);
        } catch (Exception e) {
            Logging.e(TAG, "insertCacheItem error", e);
        }
    }
}
