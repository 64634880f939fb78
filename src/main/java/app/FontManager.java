/*
 * Declares the font operations the settings screens use. These include loading net and local font
 * lists, downloading, purchasing, enabling and uninstalling fonts, and registering data observers.
 * Most operations return void and report through the LoadCallback, ListLoadCallback,
 * FontOperationCallback or FontDownloadListener passed in, so callers get results only through
 * those callbacks. The boolean queries answer directly about the current state.
 */
package app;

import android.app.Activity;
import android.content.Context;

import com.iflytek.inputmethod.blc.entity.FontBannerItem;
import com.iflytek.inputmethod.blc.entity.NetFontInfo;
import com.iflytek.inputmethod.blc.entity.NetFontItem;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;

import java.util.List;

public interface FontManager {



    void setSelectedIndex(int index);



    void release();



    void showBanner(FontBannerItem bannerItem, SettingViewController controller, int index);



    void loadNetFontInfoByIds(String urls, String idPrefix, String platformId, LoadCallback<NetFontInfo> listener);



    /**
     * The outcome is reported through the given FontOperationCallback, not as a return value.
     */
    void uninstallFonts(List<LocalFontItem> fonts, FontOperationCallback callback);



    void clearCache();



    void loadLocalFonts(ListLoadCallback<LocalFontItem> listener);



    boolean isBusy();



    void loadFontList(LoadCallback<NetFontInfo> listener);



    LocalFontItem getCurrentFont();



    void refreshFonts(LoadCallback<Void> listener);



    void enableFont(String clientId);



    void registerObserver(FontDataObserver observer);



    void disableFont(String clientId);



    void loadNetFontInfo(String clientId, LoadCallback<NetFontInfo> listener);



    void unregisterObserver(FontDataObserver observer);



    /**
     * Progress, download failure and install outcome all arrive through the given
     * FontDownloadListener.
     */
    void downloadFont(Context context, NetFontItem font, FontDownloadListener listener);



    boolean isSystemFontEnabled();



    boolean isFontDownloaded(String clientId);



    boolean purchaseFont(Activity activity, NetFontItem font, int index);



    void checkFontUpdate(String clientId, LoadCallback<Boolean> listener);



    boolean isFontEnabled(String clientId);



    boolean hasLocalFonts();

}
