/*
 * Shows a payment web page in a reduced window and reports the payment outcome to the caller as an
 * activity result. onCreate reads optional request headers from the launching intent, and loadPage
 * attaches them to the browser before loading the payment url. Page events arriving through
 * handleComponentsEvent record success or failure in payResult. They also resize the window,
 * reload the page, or finish the activity after handing back the recorded outcome through
 * returnPayResult.
 */
package com.iflytek.viafly.mmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Payment page shown as a dialog-sized web view; it reports the outcome to the caller as an
 * activity result when the page finishes.
 */
public class MmpPayActivity extends MmpBaseActivity
{
    /**支付结果：-1 未知，0 成功，1 失败*/
    private int payResult = -1;
    
    /**支付url请求头*/
    private Map<String, String> payUrlHeaders;
    
    /**
     * Runs the base setup first, then collects the headers that loadPage later applies.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            ArrayList<String> arrayList = bundle.getStringArrayList("extra_pay_url_header");
            if (arrayList != null)
            {
                // The map stays null when no header list is supplied, and loadPage then sends no
                // extra headers.
                payUrlHeaders = new HashMap<String, String>();
                // 列表中按 名称、值 交替存放请求头
                for (int i = 1; i < arrayList.size(); i += 2)
                {
                    // An odd-length list drops its last entry: for ["A","1","B"], i=1 stores A=1,
                    // then i=3 ends the loop, so B is ignored. A repeated name keeps its last
                    // value.
                    payUrlHeaders.put(arrayList.get(i - 1), arrayList.get(i));
                }
            }
        }
    }
    
    @Override
    protected void initView()
    {
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(browserView);
        setContentView(rootLayout);
        // The window takes 80% of the screen width and 33% of its height; on a 1080x1920 screen
        // that is 864x633 after truncation.
        int width = (int)(PhoneInfoUtils.getScreenWidth(MmpPayActivity.this) * 0.8f);
        int height = (int)(PhoneInfoUtils.getScreenHeight(MmpPayActivity.this) * 0.33f);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }
    
    @Override
    protected ComponentsResult handleComponentsEvent(String eventId, String json)
    {
        // Every event this class handles yields an empty result; any other event is passed to the
        // base class.
        ComponentsResult result = null;
        if ("font_pay_success".equals(eventId))
        {
            payResult = 0;
            result = new ComponentsResult();
        }
        else if ("font_pay_failed".equals(eventId))
        {
            payResult = 1;
            result = new ComponentsResult();
        }
        else if ("font_pay_finished".equals(eventId))
        {
            // The stored result is set before finishing so that finish() delivers it.
            returnPayResult();
            finish();
            result = new ComponentsResult();
        }
        else if ("font_pay_reopen".equals(eventId))
        {
            // Reloads using the same url and headers as the first load.
            loadPage();
            result = new ComponentsResult();
        }
        else if("font_pay_fullscreen".equals(eventId))
        {
            // Expands the window from the reduced size to the full screen size.
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    PhoneInfoUtils.getScreenWidth(MmpPayActivity.this),
                    PhoneInfoUtils.getScreenHeight(MmpPayActivity.this)));
            result = new ComponentsResult();
        }
        else
        {
            result = super.handleComponentsEvent(eventId, json);
        }
        
        return result;
    }
    
    @Override
    protected void loadPage()
    {
        // With no url, a bundled default page is shown and no headers are set.
        if (TextUtils.isEmpty(url))
        {
            loadUrl("file:///android_asset/mmpdefault/index0.html");
        }
        else
        {
            if(payUrlHeaders!=null) {
                if(Logging.isDebugLogging()) {
                    Logging.d("MmpPayActivity", url);
                    Logging.d("MmpPayActivity", payUrlHeaders.toString());
                }

                // Headers are set on the browser before loadUrl so the request carries them.
                for(Map.Entry<String, String> entry : payUrlHeaders.entrySet()) {
                    browserView.setHttpHeader(entry.getKey(), entry.getValue());
                }
            }
            loadUrl(url);
        }
    }
    
    @Override 
    public void onDestroy()
    {
        super.onDestroy();   
        returnPayResult();
    }
    
    /**
     * Always reports RESULT_OK. The boolean extra is present only once a success or failure event
     * has arrived: 0 gives true, 1 gives false, and the unknown state -1 leaves the extra out
     * entirely.
     */
    private void returnPayResult()
    {
        Intent intent = new Intent();
        if (payResult != -1)
        {
            intent.putExtra("extra_pay_result", payResult == 0 ? true : false);
        }
        setResult(Activity.RESULT_OK, intent);
    }
}
