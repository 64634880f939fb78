package com.iflytek.mmp.core.webcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.MmpLogger;

import com.iflytek.mmp.core.componentsManager.Components;
import com.iflytek.mmp.core.componentsManager.ComponentsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 浏览器内核：WebView加上页面事件监听、组件调用和HTTP头
 *
 * Page script reaches the registered components through the "ComponentsManager" object:
 * ComponentsManager.exec(componentsName, action, argsJson) returns the result as JSON.
 */
public class BrowserCore extends WebView {

    private static final String TAG = BrowserCore.class.getSimpleName();
    private static final String JS_INTERFACE_NAME = "ComponentsManager";

    /**
     * Copy-on-write lets a listener add or remove listeners during a callback loop without
     * ConcurrentModificationException.
     */
    private final List<BrowserCoreListener> listeners = new CopyOnWriteArrayList<BrowserCoreListener>();
    /**
     * Default headers are sent with every load except javascript: URLs.
     */
    private final Map<String, String> httpHeaders = new HashMap<String, String>();
    private ComponentsManager componentsManager;
    private ExternalDownloader externalDownloader;
    private boolean loadingError;
    private boolean handleSslError;
    private boolean showEmptyErrorPage;

    public BrowserCore(Context context) {
        this(context, false);
    }

    /**
     * enableOpenRelativePath lets pages open files by path (file access on).
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BrowserCore(Context context, boolean enableOpenRelativePath) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File access is on only when enableOpenRelativePath is true.
        settings.setAllowFileAccess(enableOpenRelativePath);
        this.componentsManager = new ComponentsManager(context, this);
        // The bridge wraps the manager built on the line before, so this order must stay.
        addJavascriptInterface(new JsBridge(this.componentsManager), JS_INTERFACE_NAME);
        setWebViewClient(new CoreWebViewClient());
        setWebChromeClient(new CoreChromeClient());
        setDownloadListener(new CoreDownloadListener());
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void callLoadUrl(BrowserCore core, String url) {
        core.loadUrl(url);
    }

    /**
     * Takes the listener as Object because ComponentsCallBack routes it through reflection; only
     * BrowserCoreListener instances are kept.
     */
    public void addListener(Object listener) {
        // Duplicate listeners are ignored. Objects that are not a BrowserCoreListener are logged
        // and dropped.
        if (listener instanceof BrowserCoreListener && !this.listeners.contains(listener)) {
            this.listeners.add((BrowserCoreListener) listener);
        } else if (!(listener instanceof BrowserCoreListener)) {
            MmpLogger.warn(TAG, "addListener, not a BrowserCoreListener: " + listener);
        }
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    public void registerComponents(String componentsName, Components components) {
        // The component is initialised before it becomes reachable by name.
        components.init(getContext(), this.componentsManager);
        this.componentsManager.addComponents(componentsName, components);
    }

    public void unregisterComponents(String componentsName) {
        this.componentsManager.removeComponents(componentsName);
    }

    public void loadJavaScript(String jsCode) {
        // Runs in the current page through the javascript: scheme, so no headers are attached.
        loadUrl("javascript:" + jsCode);
    }

    @Override
    public void loadUrl(String url) {
        // Gives WebView a copy of the headers, never the stored map itself.
        if (this.httpHeaders.isEmpty() || url == null || url.startsWith("javascript:")) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, new HashMap<String, String>(this.httpHeaders));
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Defaults go in first and the caller's headers second, so a caller's header overrides a
        // default of the same name.
        Map<String, String> headers = new HashMap<String, String>(this.httpHeaders);
        if (additionalHttpHeaders != null) {
            headers.putAll(additionalHttpHeaders);
        }
        super.loadUrl(url, headers);
    }

    /**
     * Loads the url with one extra HTTP header, name then value.
     */
    public void loadUrl(String url, String headerName, String headerValue) {
        // With a null name or value, the defaults are still sent.
        Map<String, String> headers = new HashMap<String, String>();
        if (headerName != null && headerValue != null) {
            headers.put(headerName, headerValue);
        }
        loadUrl(url, headers);
    }

    public void setHttpHeader(String key, String value) {
        // A null value removes the header instead of storing null.
        if (value == null) {
            this.httpHeaders.remove(key);
        } else {
            this.httpHeaders.put(key, value);
        }
    }

    public boolean isLoadingError() {
        return this.loadingError;
    }

    public void setExternalDownloader(ExternalDownloader downloader) {
        this.externalDownloader = downloader;
    }

    /**
     * true: the core answers SSL errors itself by cancelling the load; false leaves it to WebView.
     */
    public void setIsHandleSslError(boolean handleSslError) {
        this.handleSslError = handleSslError;
    }

    /**
     * true: a page that fails to load is replaced by an empty page instead of the WebView's own.
     */
    public void setShowEmptyErrorPage(boolean showEmptyErrorPage) {
        this.showEmptyErrorPage = showEmptyErrorPage;
    }

    public void onDestroy() {
        // Components are destroyed and listeners cleared first, so no callbacks arrive during
        // teardown. The bridge is removed before destroy().
        this.componentsManager.onDestroy();
        this.listeners.clear();
        stopLoading();
        setDownloadListener(null);
        removeJavascriptInterface(JS_INTERFACE_NAME);
        destroy();
    }

    private static final class JsBridge {
        private final ComponentsManager manager;

        JsBridge(ComponentsManager manager) {
            this.manager = manager;
        }

        @JavascriptInterface
        public String exec(String componentsName, String action, String args) {
            return this.manager.exec(componentsName, action, args);
        }
    }

    private final class CoreWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset on every page start, so isLoadingError describes only the current page.
            loadingError = false;
            // Every listener gets onBefortePageStarted before any listener gets onPageStarted.
            for (BrowserCoreListener listener : listeners) {
                listener.onBefortePageStarted(view, url);
            }
            for (BrowserCoreListener listener : listeners) {
                listener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            for (BrowserCoreListener listener : listeners) {
                listener.onPageFinished(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            for (BrowserCoreListener listener : listeners) {
                listener.onLoadResource(view, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadingError = true;
            // The blank page is requested before the listeners are told about the error.
            if (showEmptyErrorPage) {
                view.loadUrl("about:blank");
            }
            for (BrowserCoreListener listener : listeners) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (handleSslError) {
                // Cancelling stops the load, so the page with the certificate error is not shown.
                handler.cancel();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    private final class CoreChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            for (BrowserCoreListener listener : listeners) {
                listener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            for (BrowserCoreListener listener : listeners) {
                listener.onReceivedTitle(view, title);
            }
        }
    }

    /**
     * A listener may take the download; otherwise the external downloader gets it.
     */
    private final class CoreDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {
            // The first listener that returns true ends the loop. Later listeners and the external
            // downloader then never see the download.
            for (BrowserCoreListener listener : listeners) {
                if (listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)) {
                    return;
                }
            }
            if (externalDownloader != null) {
                // No options bundle is passed. Without a downloader, the download is dropped.
                externalDownloader.startDownload(url, null);
            }
        }
    }
}
