/*
 * Shows a tip dialog whose text comes from the TIPS_INTENT_EXTRA extra, and finishes at once when
 * that text is absent. With the text present, it sets the button listener and binds to
 * AssistProcessService, using the activity itself as the listener. On connection it keeps the
 * service and records a show event with opcode FT61005; onDestroy unbinds.
 */
package com.iflytek.inputmethod.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.LayoutRes3;
import app.PermissionTipClickListener;
import app.ViewIds;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

public class PermissionTipActivity extends FlytekActivity implements BundleServiceListener
{
    private Button knownButton;
    private TextView tipTextView;
    private AssistProcessService assistService;
    private String tipText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // 隐藏title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.permission_tip_dialog);
        knownButton = (Button) findViewById(ViewIds.konwnButton);
        tipTextView = (TextView) findViewById(ViewIds.permissionTip);
        // Text, button listener and the service binding are set up only when the extra holds a
        // text.
        if (readTipFromIntent(getIntent()))
        {
            tipTextView.setText(tipText);
            knownButton.setOnClickListener(new PermissionTipClickListener(this));
            getBundleContext().bindService(AssistProcessService.class.getName(),
                    this);
        }
        else
        {
            finish();
        }
    }

    private boolean readTipFromIntent(Intent intent)
    {
        if (intent != null)
        {
            // The extra is read as a Serializable and cast to String, so a non-String value throws
            // ClassCastException; a missing extra gives null and fails the check.
            tipText = (String) intent
                    .getSerializableExtra("TIPS_INTENT_EXTRA");
            if (tipText != null)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        getBundleContext().unBindService(this);
    }

    @Override
    public void onServiceConnected(String name, final Object service, final int id)
    {
        // A null service is ignored, leaving assistService unset and logging nothing.
        if(service != null)
        {
            AssistProcessService mService = (AssistProcessService) service;
            assistService = mService;
            final TreeMap<String, String> logParams = new TreeMap<String, String>();
            logParams.put("opcode", "FT61005");
            // The show flag is "1" because this runs only once the tip is on screen and the
            // service has connected.
            logParams.put("d_show", "1");
            LogAgent.collectOpLog(logParams, "oplog_rt_sec_impt");
        }
    }

    @Override
    public void onServiceDisconnected(String s, int i)
    {
    }

}
