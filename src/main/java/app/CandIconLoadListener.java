/*
 * Image load callback that ties one download to one candidate entry owned by the manager. Success
 * fills the entry's drawable and posts message 8. Failure posts message 20 carrying the entry.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

class CandIconLoadListener implements OnImageLoadResultListener {
    final CustomCandNoticeManager owner;
    final CustomCandEntry cand;

    CandIconLoadListener(CustomCandNoticeManager owner, CustomCandEntry cand) {
        this.owner = owner;
        this.cand = cand;
    }

    @Override
    public void onFinish(String id, Bitmap bitmap) {
        // Stored on the owner as well, so loadCustomCandNotice later reuses this icon instead of
        // downloading it again.
        owner.customIcon = new MyBitmapDrawable(new BitmapDrawable(bitmap));
        cand.setDrawable(owner.customIcon);
        owner.handler.sendEmptyMessage(8);
    }

    @Override
    public void onError(String token, int error) {
        SimpleFinishResult result = new SimpleFinishResult();
        result.listener = owner;
        result.data = cand;
        // arg1 -1 and arg2 4 match the message loadCustomCandNotice posts when no stored notice
        // exists, so both paths reach the same handler case.
        owner.handler.sendMessage(owner.handler.obtainMessage(20, -1, 4, result));
    }
}
