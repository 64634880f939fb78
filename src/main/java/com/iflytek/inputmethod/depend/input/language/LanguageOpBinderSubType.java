/*
 * Adapts incoming binder language calls onto the ILanguageOpApi given to the constructor. Each
 * operation forwards its arguments to that api and wraps the remote callback, together with this
 * binder, in a forwarder or relay object, which passes the result back to the caller. Switch, add
 * and remove use the CallBackForwarder types. Update, install and update-to-select use relays:
 * AddCallBackRelay, AddProgressRelay and RemoveCallBackRelay. The api may be null, so every method
 * checks it first. When it is null, operations do nothing and the query returns null.
 */
package com.iflytek.inputmethod.depend.input.language;

import app.AddCallBackForwarder;
import app.AddCallBackRelay;
import app.AddProgressRelay;
import app.RemoveCallBackForwarder;
import app.RemoveCallBackRelay;
import app.SwitchCallBackForwarder;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;

import java.util.Map;

public class LanguageOpBinderSubType extends LanguageOpBinder$Stub {

    /**
     * May be null; each method checks it, because a null api would otherwise throw inside the
     * binder call.
     */
    private ILanguageOpApi mILanguageOpApi;

    public LanguageOpBinderSubType(ILanguageOpApi iLanguageOpApi) {
        mILanguageOpApi = iLanguageOpApi;
    }

    @Override
    public void switchLanguage(LanguageInfo info, ILanguageOpRemoteCallBack iLanguageOpCallback) {
        // With no api, the remote callback is never invoked, so the caller receives no result for
        // this request.
        if (mILanguageOpApi != null) {
            mILanguageOpApi.switchLanguage(info, new SwitchCallBackForwarder(this,
                    iLanguageOpCallback));
        }
    }

    @Override
    public void addLanguage(LanguageInfo info, ILanguageOpRemoteCallBack iLanguageOpCallback) {
        if (mILanguageOpApi != null) {
            mILanguageOpApi.addLanguage(info, new AddCallBackForwarder(this,
                    iLanguageOpCallback));
        }
    }

    @Override
    public void removeLanguage(LanguageInfo info, ILanguageOpRemoteCallBack iLanguageOpCallback) {
        if (mILanguageOpApi != null) {
            mILanguageOpApi.removeLanguage(info, new RemoveCallBackForwarder(this,
                    iLanguageOpCallback));
        }
    }

    @Override
    public void updateLanguage(LanguageInfo info, ILanguageOpRemoteCallBack iLanguageOpCallback) {
        if (mILanguageOpApi != null) {
            // Update is reported through AddCallBackRelay rather than one of the forwarder types
            // used by the three methods above.
            mILanguageOpApi.updateLanguage(info, new AddCallBackRelay(this,
                    iLanguageOpCallback));
        }
    }

    @Override
    public void installLanguage(String customizedName, String customizedSrc,
            @LanguageConstant.InstallType int installType,
            ILanguageOpRemoteCallBack iLanguageOpCallback) {
        if (mILanguageOpApi != null) {
            // Install reports through AddProgressRelay; the name, source and install type are
            // passed through unchanged.
            mILanguageOpApi.installLanguage(customizedName, customizedSrc, installType,
                    new AddProgressRelay(this, iLanguageOpCallback));
        }
    }

    @Override
    public void updateToSelectLanguage(int compatibleversion,
            ILanguageOpRemoteCallBack iLanguageOpCallback) {
        if (mILanguageOpApi != null) {
            mILanguageOpApi.updateToSelectLanguage(compatibleversion,
                    new RemoveCallBackRelay(this, iLanguageOpCallback));
        }
    }

    @Override
    public Map getInstalledLanguages() {
        // Returns the api's raw Map as it is, or null when no api is held, so callers must handle
        // null.
        return mILanguageOpApi != null ? mILanguageOpApi.getInstalledLanguages() : null;
    }
}
