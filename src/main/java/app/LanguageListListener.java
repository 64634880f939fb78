/*
 * Callback contract of six methods for language changes, data reloads, refresh, release, network
 * state and install results with an error code.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public interface LanguageListListener {
    public void onLanguageChanged(LanguageInfo newLanguage);

    public void updateData(HashMap<Object, Object> allLanguages);

    public void onRefresh();

    public void release();

    public void setNetworkState(boolean connected);

    void onLanguageInstalled(String id, LanguageInfo language, int errorCode);
}
