/*
 * Holds a SAU version dialog agent that is built once in the constructor and later used to start
 * an update check. checkShowUpdateDialog returns after a debug log unless
 * AssistSettings.isBlcBackground() is true. When it is true, it starts the check only if the agent
 * reports that it is supported, and otherwise only logs.
 */
package com.iflytek.libversionupdate;

import android.content.Context;

import app.SauDialogStyle;
import app.UpdateCheckCallback;
import app.VersionDialog;
import app.VersionDialogBuilder;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

/**
 * @ClassName: VersionUpdateBySau
 * @Description: 此处用于检查SAU版本更新
 *
 */
public class VersionUpdateBySau {

    private static final String TAG = "VersionUpdateBySau";
    public Context mContext;
    private int mCallFrom;
    private VersionDialog mSauSelfUpdateAgent;

    /**
     * @param context
     * @param callFrom 调用来源
     */
    public VersionUpdateBySau(Context context, int callFrom) {
        mContext = context;
        mCallFrom = callFrom;
        // Builds the agent here, because checkShowUpdateDialog uses mSauSelfUpdateAgent without a
        // null test.
        initSauSelfUpdateAgent();
    }

    /**
     * @Method: checkShowUpdateDialog
     * @Description:后台检查inputmethod版本
     */
    public void checkShowUpdateDialog(final SauVersionUpdateListener listener) {
        if (!AssistSettings.isBlcBackground()) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "checkShowVersionUpdateDialog");
            }
            return;
        }

        //SAU升级适配器
        if (!mSauSelfUpdateAgent.isSupported()) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "not support SauUpdate");
            }
        } else {
            mSauSelfUpdateAgent.startCheck();
        }
    }
    
    private void initSauSelfUpdateAgent() {
        if (null == mSauSelfUpdateAgent) {
            // The null test stops a repeated call from replacing an existing agent; the agent uses
            // the AppOplusDialog style, a new UpdateCheckCallback and type 1.
            mSauSelfUpdateAgent = new VersionDialogBuilder(mContext, SauDialogStyle.AppOplusDialog)
                    .setCallback(new UpdateCheckCallback())
                    .setType(1)
                    .build();
        }
    }

  }
