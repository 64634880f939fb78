package com.iflytek.inputmethod.common.tencent.qq;

import android.os.Bundle;

import app.QQLoginUiListener;
import app.Tencent;

import com.iflytek.figi.services.FlytekActivity;

/**
 * QQ 登录页基类：创建 QQ 互联实例并发起登录，登录结果交给 handleLoginCallback
 */
public abstract class QQLoginBaseActivity extends FlytekActivity {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String LOGIN_SCOPE = "all";

    public Tencent mTencent;

    /**
     * Volatile, so a check from another thread sees onDestroy's write.
     */
    public volatile boolean mDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDestroyed = false;
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        // Without an instance the page finishes and no login starts.
        if (mTencent == null) {
            finish();
            return;
        }
        mTencent.login(this, LOGIN_SCOPE, new QQLoginUiListener(this));
    }

    /**
     * 登录成功后的凭据
     */
    public abstract void handleLoginCallback(String accessToken, String openId);

    @Override
    public void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
    }
}
