/*
 * Activity that receives WeChat SDK callbacks. It registers the app and passes its launch intent,
 * and any later intents, to the SDK. Type-3 requests are forwarded to WizardActivity, and
 * responses show a result toast; in both of those cases the activity finishes itself.
 */
package com.iflytek.inputmethod.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.wizard.WizardActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi = null;//微信API接口

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Passing this as the handler makes the SDK call onReq or onResp for the intent.
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onReq copy extras from the newest intent instead of the
        // first one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case 3: // 微信请求获取消息
                Intent wxIntent = new Intent(this, WizardActivity.class);
                // The extras of the intent that reached this activity are copied onto the one
                // starting WizardActivity.
                wxIntent.putExtras(this.getIntent());
                startActivity(wxIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every branch overwrites this; codes not listed get the errcode_unknown message.
        int result = 0;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }

        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        finish();
    }
}
