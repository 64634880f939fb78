package app;

/**
 * The built-in bundle manifest: one entry per bundle shipped inside the package (its package name,
 * process, launch mode and the abilities its activator publishes). BundleInfoUtils.loadBundleInfos
 * reads it before falling back to the manifest asset.
 */
public final class BundleInfoSource {

    private static final String BUNDLE_INFO_JSON = "["
            + "{\"pkgName\":\"com.iflytek.inputmethod.aitalk\",\"nickName\":\"aitalk\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.assist\",\"nickName\":\"assist\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.depend.assist.services.IAssistProxy\",\"com.iflytek.inputmethod.depend.assist.services.AssistProcessService\",\"com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig\",\"com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager\",\"com.iflytek.inputmethod.depend.datacollect.BizLogger\",\"com.iflytek.inputmethod.depend.datacollect.InputLogProxy\",\"com.iflytek.inputmethod.depend.assist.settings.IAssistSettings\",\"com.iflytek.inputmethod.depend.assist.services.IRemoteOperationManager\",\"com.iflytek.inputmethod.depend.assist.services.IGrayConfigManager\",\"com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager\",\"com.iflytek.inputmethod.depend.datacollect.MonitorLogger\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.download\",\"nickName\":\"download\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.download2\",\"nickName\":\"download2\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.search\",\"nickName\":\"search\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.setting\",\"nickName\":\"setting\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.smartengine\",\"nickName\":\"smartengine\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.smart.api.interfaces.SmartDecode\",\"com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.smartres\",\"nickName\":\"smartres\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.smart.api.interfaces.ISmartRes\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.speechengine\",\"nickName\":\"speechengine\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.thirdbkservices\",\"nickName\":\"thirdbkservices\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.depend.ad.IThirdAdSupportManager\"]},"
            + "{\"pkgName\":\"com.iflytek.inputmethod.transferlog\",\"nickName\":\"transferlog\",\"version\":1,\"installed\":true,\"launch\":0,\"process\":\"com.iflytek.inputmethod.oppo\",\"bundle_build_mode\":\"inpackage\",\"abilities\":[\"com.iflytek.inputmethod.depend.assist.services.ITransferlog\"]}"
            + "]";

    private BundleInfoSource() {
    }

    public static String getBundleInfoJson() {
        return BUNDLE_INFO_JSON;
    }
}
