/*
 * Takes an id from the data uri of the launching intent, requests that skin from the operation
 * manager and opens ThemeClassifyDetailActivity with the first skin returned. While waiting, a
 * loading view is shown in a dialog-sized window. A failed or empty result switches to an error
 * view whose button closes the screen. onDestroy cancels the request and sets cancelled, so a
 * result that arrives late is ignored.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.business.operation.BlcController;
import com.iflytek.business.operation.entity.NetworkSkin;
import com.iflytek.business.operation.entity.NetworkSkinItem;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.skin.constants.SkinConstants;
import com.iflytek.inputmethod.setting.skin.manager.data.NetSkinData;

import java.util.ArrayList;

/**
 * 此类用于通过外部链接打开输入法主题详情
 */
public class ThemeRequestActivity extends Activity implements View.OnClickListener, OnOperationResultListener
{
    /**
     * Obtained from the controller with the activity as its result listener; it makes the request
     * and is used to cancel it.
     */
    private OperationManager operationManager;
    private BlcController blcController;
    /**
     * Set in onDestroy; onResult does nothing once it is true.
     */
    private boolean cancelled;
    private View loadingView;
    private View errorView;
    private Button retryButton;
    /**
     * Id returned by getDownRes, used to cancel the request in onDestroy.
     */
    private long requestId;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_skin_request_detail);
        // The window width is 80% of the shorter screen side; for 720x1280 that is 720, giving
        // 576.
        Display metrics = getWindowManager().getDefaultDisplay();
        int screenHeight = metrics.getWidth();
        if(metrics.getWidth()>metrics.getHeight())
        	screenHeight = metrics.getHeight();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int)(screenHeight * 0.8);
        layoutParams.alpha = 1.0f;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);
        
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.msgcontent);
        TextView msg = (TextView)findViewById(R.id.msgtext);
        msg.setText(R.string.skin_page_loading_fail);
        String urlStr = getIntent().getData().toString();
        String src = "=";
        int doubleSlashIndex = urlStr.indexOf(src)+1;
        int andIndex = urlStr.indexOf("&");
        andIndex = andIndex < 0 ? urlStr.length() : andIndex;
        String id = urlStr.substring(doubleSlashIndex, andIndex);
        this.cancelled = false;
        if (blcController == null)
        {
            final ProcessManager processManager = ProcessManager.getInstance();
            blcController = BlcController.newInstance(this, processManager, processManager.getAppConfig());
        }
        if (operationManager == null)
        {
            operationManager = blcController.obtain(this, true);
        }
        // Requests resource type 7 for the parsed id; the result comes back through onResult.
        this.requestId = operationManager.getDownRes(7, null, id, null, null, 1);
    }
    @Override
    protected void onDestroy()
    {
        // The id is read before cancelling, and cancelled is set so any result still delivered is
        // dropped.
        long id = this.requestId;
        this.cancelled = true;
        if (this.operationManager != null)
        {
            this.operationManager.cancel(id);
        }
        super.onDestroy();
    }
    @Override
    public void onResult(int resultId, OperationInfo info, long time, int resourceId)
    {
        if (!this.cancelled)
        {
            switch (resourceId)
            {
                // Only result kind 30 is handled; any other kind leaves the loading view up.
                case 30:
                    NetworkSkin skin = (NetworkSkin) info;
                    ArrayList<NetworkSkinItem> list = null;
                    if (skin != null)
                    {
                        list = skin.getThemeItems();
                        skin.getTotal();
                    }
                    // The detail page opens only for resultId 0 with a non-empty item list.
                    if (!(resultId != 0 || list == null || list.isEmpty()))
                    {
                        ArrayList netSkins = new ArrayList();
                        for (NetworkSkinItem item : list)
                        {
                            // Each item is wrapped with the default net state, but only the first
                            // is passed on.
                            NetSkinData data = new NetSkinData(item, SkinConstants.STATE_NET_DEFAULT);
                            netSkins.add(data);
                        }
                        if (!netSkins.isEmpty())
                        {
                            NetSkinData detailsTheme = (NetSkinData) netSkins.get(0);
                            if (detailsTheme != null)
                            {
                                Intent intent = new Intent(this, ThemeClassifyDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("DetailsThemeInfo", detailsTheme);
                                startActivity(intent);
                                // The screen closes after launching the detail page and returns
                                // before the error view is set up.
                                this.finish();
                                return;
                            }
                        }
                    }
                    // Any failure in this case falls through to here: the loading view is replaced
                    // by the error message and the retry button.
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.msgcontent_text)).setText(R.string.toast_skin_network_fail);
                    retryButton = ((Button)findViewById(R.id.retrybtn));
                    retryButton.setOnClickListener(this);
                    
                    break;
            }
        }
    }
    @Override
    public void onClick(View v)
    {
        // The retry button only closes the screen; no new request is made.
        finish();
        
    }
}
