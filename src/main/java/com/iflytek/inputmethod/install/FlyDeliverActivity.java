/*
 * Runs as a dialog-sized activity that installs the file named by the launching intent, choosing
 * the installer from the file extension. Dictionary files (.idic) bind the decoder service and run
 * an install task on the worker pool. Skin, theme and layout files go to SkinManager with this
 * activity as listener. onInstallEvent forwards install events to the handler keyed by the current
 * fileType, showError and showSuccess switch between the loading, failure and success panels, and
 * every button click ends the activity, the open button first launching the settings screen that
 * matches fileType.
 */
package com.iflytek.inputmethod.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.newui.view.skin.SkinListener;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.process.DecodeHandle;
import com.iflytek.inputmethod.process.DecoderCallback;
import com.iflytek.inputmethod.process.ImeDecoderService;
import com.iflytek.inputmethod.setting.SettingIntents;
import com.iflytek.thread.WorkTask;
import com.iflytek.thread.WorkThreadManager;

import java.util.Locale;

/**
 * 快速安装
 */

public class FlyDeliverActivity extends Activity implements View.OnClickListener, SkinListener, DecoderCallback {
    View loadingView;
    View successView;
    DecodeHandle decoderCallback;
    /**
     * Install kind code set from the extension in onCreate: 2 dictionary, 1 skin, 7 theme, 9
     * layout. It picks the loading message, becomes the handler message's what, and selects the
     * settings screen in onClick.
     */
    int fileType;
    private View failView;
    private Button retryButton;
    Button openButton;
    Button cancelButton;
    private boolean serviceBound;
    private DeliverServiceConnection serviceConnection;
    boolean installing;
    private WorkTask installTask;
    KeystokeInput keystokeInput;

    /**
     * Zero-length array used only as a monitor for the decoder-ready handshake in onDecodeReady.
     */
    byte[] lock = new byte[0];

    /**
     * Receives the install events forwarded by onInstallEvent as messages whose what is fileType.
     */
    Handler handler = new DeliverHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.deliver_dialog_layout);

        Display display = getWindowManager().getDefaultDisplay();
        // Uses the shorter display side so the dialog width does not change with orientation: a
        // 1920x1080 display gives 1080, so the width becomes 864.
        int width = display.getWidth() > display.getHeight() ? display.getHeight() : display.getWidth();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (width * 0.8);
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);

        loadingView = findViewById(R.id.loading_feedback);
        failView = findViewById(R.id.failure_feedback);
        successView = findViewById(R.id.success_feedback);
        Uri uri = getIntent().getData();
        String uriPath = uri.getPath();

        if (null != installTask && !installTask.isDone()) {
            Toast.makeText(this, R.string.skin_install_busy, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Lowercasing only for the suffix test lets .IDIC or .Is match, while the original-case
        // uriPath is what gets passed to the installers.
        String path = uriPath.toLowerCase(Locale.getDefault());

        if (path.endsWith(".idic")) {

            WorkTask newTask = null;
            if (path.endsWith(".idic")) {
                fileType = 2;
                // Binding happens at most once, and the stored result lets onDestroy unbind only
                // when bindService reported success; the connection object is reused on later
                // binds.
                if (!serviceBound) {
                    if (serviceConnection == null) {
                        serviceConnection = new DeliverServiceConnection(this);
                    }
                    serviceBound = bindService(new Intent(this, ImeDecoderService.class), serviceConnection, Context.BIND_AUTO_CREATE);
                }

                newTask = new DeliverInstallTask(this, uriPath);
            }
            installTask = newTask;
            if (installTask != null) {
                int fileType = this.fileType;
                // Shows only the loading panel, with a message chosen by fileType, and sets
                // installing so onKeyDown swallows BACK while the task runs on the pool.
                loadingView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                successView.setVisibility(View.GONE);
                InstallHelper helper = InstallHelper.getInstance();
                String msg = helper.getMessage(R.string.loading_deliver_dictionary, this.fileType);

                TextView tv = (TextView) findViewById(R.id.loading_feedback_msg);
                tv.setText(msg);
                installing = true;
                WorkThreadManager.executeTaskInPool(installTask);
            } else {
                showError(2, 0);
            }
        } else if (path.endsWith(".is")) {
            fileType = 1;
            SkinManager.getInstance().installSkin(uriPath, true, this);
        } else if (path.endsWith(".it")) {
            fileType = 7;
            SkinManager.getInstance().installTheme(uriPath, true, this);
        } else if (path.endsWith(".il")) {
            fileType = 9;
            SkinManager.getInstance().installLayout(uriPath, true, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the decoder before unbinding so no callback reaches a destroyed
        // activity; the whole step is skipped when the bind never succeeded.
        if (serviceBound) {
            if (decoderCallback != null) {
                decoderCallback.unregisterCallback(this);
            }
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Shows the failure panel with the InstallHelper message for the code pair and wires the retry
     * button to onClick, which finishes the activity.
     */
    private void showError(int errorCode, int obtainType) {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
        InstallHelper helper = InstallHelper.getInstance();
        String msg = helper.getErrorMessage(errorCode, obtainType);

        TextView tv = (TextView) findViewById(R.id.failure_feedback_msg);
        tv.setText(msg);
        retryButton = (Button) findViewById(R.id.failure_feedback_button);
        retryButton.setOnClickListener(this);
    }

    /**
     * Shows the success panel and wires the open and cancel buttons to onClick; only
     * result.filePath is read from the result.
     */
    private void showSuccess(InstallResult result, int installType) {
        loadingView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        InstallHelper helper = InstallHelper.getInstance();
        String msg = helper.getMessage(2131428182, installType);

        TextView tv = (TextView) findViewById(2131361905);
        tv.setText(msg);
        openButton = (Button) findViewById(2131361906);
        openButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(2131361907);
        cancelButton.setOnClickListener(this);

        // 广播安装完成
        Intent intent = new Intent("com.iflytek.inputmethod.action.install_complete");
        // This path always reports install_result 0, together with the result's file path and the
        // install type passed in.
        intent.putExtra("file_path", result.filePath);
        intent.putExtra("install_type", installType);
        intent.putExtra("install_result", 0);
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the open button starts another screen. fileType 1, 7, 9 or 2 is passed straight to
        // createIntent, and any other value gives no intent. Every click, including retry and
        // cancel, then finishes.
        if (openButton == v) {
            Intent intent = null;
            switch (fileType) {
                case 1:
                    intent = SettingIntents.getInstance().createIntent(1, this);
                    break;
                case 7:
                    intent = SettingIntents.getInstance().createIntent(7, this);
                    break;
                case 9:
                    intent = SettingIntents.getInstance().createIntent(9, this);
                    break;
                case 2:
                    intent = SettingIntents.getInstance().createIntent(2, this);
                    break;
                default:
                    break;
            }
            if (null != intent) {
                // CLEAR_TOP brings an existing instance of the target to the top, removing
                // activities above it, instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK while installing is true so the dialog cannot be closed mid-install; other
        // keys get default handling.
        if (installing && (keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDecodeReady(InputDecode decode) {
        // The keystroke input is stored before notify, so a thread woken from lock.wait sees it
        // set; notify wakes at most one waiter.
        keystokeInput = decode.getKeystokeInput();
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public final void onInstallEvent(int type, InstallResult res) {
        // Only event types 4, 6 and 9 are forwarded, and all other types are dropped. The
        // message's what is the current fileType, not the event type, and obj carries the result.
        switch (type) {
            case 4:
            case 6:
            case 9:
                handler.sendMessage(handler.obtainMessage(fileType, res));
                break;
        }
    }
}
