package com.iflytek.inputmethod.wizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import app.R;
import app.WizardServiceListener;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Setup wizard shown by the splash while the keyboard is not enabled: step one opens the system
 * input-method settings to enable it, step two opens the picker to select it. Once it is the
 * default keyboard the wizard hands over to SplashFromWizardActivity with its launch extras and
 * the step logs collected so far.
 */
public class WizardActivity extends FlytekActivity implements View.OnClickListener {

    private static final String TAG = "WizardActivity";

    private Button enableButton;
    private Button useButton;

    private AssistProcessService assistProcess;
    private WizardPresenter presenter;
    private Bundle launchData;
    private boolean autoStart;
    private boolean firstRun;
    private boolean finished;
    private final BundleServiceListener assistListener = new WizardServiceListener(this);

    /** Step logs kept until the splash after the wizard can send them. */
    private final ArrayList<HashMap<String, String>> logPool = new ArrayList<HashMap<String, String>>();

    // Accessors used by the helper classes of this screen

    public static boolean isFirstRun(WizardActivity activity) {
        return activity.firstRun;
    }

    public static void collectStepLog(WizardActivity activity, String opCode) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", opCode);
        if (activity.assistProcess != null) {
            LogAgent.collectOpLog(map);
        } else {
            activity.logPool.add(map);
        }
    }

    public static void finishWizard(WizardActivity activity) {
        activity.finishWizard();
    }

    public static AssistProcessService setAssistProcess(WizardActivity activity, AssistProcessService service) {
        activity.assistProcess = service;
        return service;
    }

    public static WizardPresenter getPresenter(WizardActivity activity) {
        return activity.presenter;
    }

    public static Bundle getLaunchData(WizardActivity activity) {
        return activity.launchData;
    }

    public static boolean isAutoStart(WizardActivity activity) {
        return activity.autoStart;
    }

    /**
     * Logs kept while the assist service was away are sent now.
     */
    public static void onAssistReady(WizardActivity activity) {
        for (HashMap<String, String> map : activity.logPool) {
            LogAgent.collectOpLog(map);
        }
        activity.logPool.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wizard_view);
        this.enableButton = (Button) findViewById(R.id.wizard_button_enable);
        this.useButton = (Button) findViewById(R.id.wizard_button_use);
        this.enableButton.setOnClickListener(this);
        this.useButton.setOnClickListener(this);
        Intent intent = getIntent();
        this.launchData = intent != null && intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        this.firstRun = savedInstanceState == null;
        this.autoStart = true;
        this.presenter = new WizardPresenter(this);
        FIGI.getBundleContext().bindService(AssistProcessService.class.getName(), this.assistListener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            this.launchData.putAll(intent.getExtras());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.refresh();
    }

    /**
     * Enabling or picking the keyboard happens in other windows, so the state is read again
     * whenever the wizard gets the focus back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.presenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        FIGI.getBundleContext().unBindService(this.assistListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wizard_button_enable) {
            collectStepLog(this, "FT01003");
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ToastUtils.show(this, R.string.wizard_enable_toast, false);
        } else if (id == R.id.wizard_button_use) {
            collectStepLog(this, "FT01004");
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.showInputMethodPicker();
            }
            ToastUtils.show(this, R.string.wizard_pick_toast, false);
        }
    }

    /**
     * Shows step one while the keyboard is off, step two while it is on but not selected.
     */
    void showStep(int state) {
        if (state == ImeUtils.STATE_DISABLED) {
            this.enableButton.setEnabled(true);
            this.enableButton.setText(R.string.wizard_ime_enable);
            this.useButton.setEnabled(false);
        } else {
            this.enableButton.setEnabled(false);
            this.enableButton.setText(R.string.wizard_enabled);
            this.useButton.setEnabled(true);
        }
    }

    private void finishWizard() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "wizard finished");
        }
        Intent intent = new Intent(this, SplashFromWizardActivity.class);
        intent.putExtras(this.launchData);
        if (!this.logPool.isEmpty()) {
            intent.putExtra("extra_wizard_log_pool", (Serializable) new ArrayList<HashMap<String, String>>(this.logPool));
            this.logPool.clear();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Follows the keyboard's state and moves the wizard along it.
     */
    public static final class WizardPresenter {
        private final WizardActivity activity;

        WizardPresenter(WizardActivity activity) {
            this.activity = activity;
        }

        public void init(Bundle data) {
            if (data != null) {
                this.activity.launchData = data;
            }
        }

        public void start() {
            refresh();
        }

        void refresh() {
            int state = ImeUtils.getOurInputMethodState(this.activity);
            if (state == ImeUtils.STATE_DEFAULT) {
                collectStepLog(this.activity, "FT01005");
                this.activity.finishWizard();
                return;
            }
            this.activity.showStep(state);
        }
    }
}
