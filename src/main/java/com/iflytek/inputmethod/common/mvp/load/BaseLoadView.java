/*
 * Base for screens that show a waiting or error overlay over a data content view, handing the
 * display work to LoadWaitView. Subclasses must call initLoadView before any show or hide method,
 * because those methods use the view it creates.
 */
package com.iflytek.inputmethod.common.mvp.load;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.AppResources;
import app.LoadErrorClickListener;

import com.iflytek.inputmethod.common.view.LoadWaitView;

public abstract class BaseLoadView<U, V> implements IBaseLoadView<U, V> {

    public Context mContext;

    private LoadWaitView mLoadView;

    public BaseLoadView(Context context) {
        mContext = context;
    }

    protected final void initLoadView(View dataContentView) {
        mLoadView = new LoadWaitView(dataContentView);
        mLoadView.setLoadWaitTipContent(mContext.getString(AppResources.string.setting_waiting_button_text));
        mLoadView.setLoadErrorTipContent(mContext.getString(AppResources.string.setting_reload_button_text));

        mLoadView.setOnLoadErrorClickListener(new LoadErrorClickListener(this));
        // Runs after the default texts and the click listener are set, so subclasses can override
        // them here.
        configureLoadView(mLoadView);
    }

    public void reload() {
    }

    public void configureLoadView(LoadWaitView loadWaitView) {

    }

    @Override
    public void showLoadWaitView() {
        hideDataView();
        mLoadView.showLoadWaitView();
    }

    @Override
    public void showLoadErrorView(String errorTitle) {
        // A null or empty title keeps the previous error text, which starts out as the reload
        // string.
        if (!TextUtils.isEmpty(errorTitle)) {
            mLoadView.setLoadErrorTipContent(errorTitle);
        }
        hideDataView();
        mLoadView.showLoadErrorView();
    }

    @Override
    public void hideLoadView() {
        // Does not bring back the data view that the show methods hid.
        mLoadView.dismissLoadWaitLayout();
    }

}
