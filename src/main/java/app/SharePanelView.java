/*
 * Hosts the greetings classification panel inside an input method popup and acts as the entry
 * point for sharing its results. The constructor lays out an inner GreetingsClassifyView2 in a
 * vertical LinearLayout sized by orientation, adding a touch-to-dismiss overlay in landscape and a
 * tint layer in night mode. Each onResult call reuses a share popup created on first use, giving
 * it that result's data and callback; onConfirm closes the whole popup through IImeShow, and
 * release destroys the inner view.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class SharePanelView extends FrameLayout implements SmsSelectCallback, InputResultCallback {
    /**
     * Package-visible so ShareListenerAdapter2 can dismiss it; null until the first result.
     */
    BiuBiuSharePopupWindow shareDialog;
    /**
     * Read by ShareDataProvider to load the share content array.
     */
    Context context;
    private KeyboardLayoutProvider config;
    private IImeShow imeShow;
    private InputStateSource editorInfo;
    private GreetingsClassifyView2 innerView;

    public SharePanelView(Context context, KeyboardLayoutProvider config, IImeShow imeShow, InputStateSource editorInfo) {
        super(context);
        this.context = context;
        this.config = config;
        this.imeShow = imeShow;
        this.editorInfo = editorInfo;
        setLayoutParams(new LayoutParams(config.getBottomOffset(), config.getPageIndex()));
        LinearLayout layout = new LinearLayout(this.context);
        // The inner view gets weight 1 with height 0 so it takes all remaining height.
        layout.setOrientation(LinearLayout.VERTICAL);
        this.innerView = new GreetingsClassifyView2(context, editorInfo, imeShow, this);
        this.innerView.setClassifyListener(this);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        p.weight = 1.0f;
        layout.addView(this.innerView.getView(), p);
        LayoutParams lp;
        if (PhoneInfoUtils.isLandscape(this.context)) {
            // transparent full-size overlay that dismisses the panel on touch
            ImageView btnConfirm = new ImageView(this.context);
            btnConfirm.setBackgroundColor(Color.TRANSPARENT);
            btnConfirm.setLayoutParams(new LayoutParams(config.getBottomOffset(), config.getPageIndex()));
            btnConfirm.setOnTouchListener(new PanelTouchListener(this));
            addView(btnConfirm);
            // The landscape panel keeps the middle three fifths of the width: with a width of 1000
            // it is 1000 - 200 - 200 = 600 wide, with 200 margins on each side.
            lp = new LayoutParams((config.getBottomOffset() - (config.getBottomOffset() / 5)) - (config.getBottomOffset() / 5), config.getPageIndex());
            lp.leftMargin = config.getBottomOffset() / 5;
            lp.rightMargin = config.getBottomOffset() / 5;
            layout.setLayoutParams(lp);
            addView(layout);
        } else {
            // In portrait the panel spans the full screen width, and its height comes from
            // getRowCount.
            lp = new LayoutParams(PhoneInfoUtils.getScreenWidth(this.context), config.getRowCount());
            layout.setLayoutParams(lp);
            addView(layout);
        }
        if (Settings.isNightModeEnable()) {
            // dark tint covering the panel in night mode
            ImageView tintView = new ImageView(context);
            tintView.setBackgroundColor(-2011226337);
            // The tint copies the panel's size and margins so it covers just the panel area in
            // either orientation.
            LayoutParams lp3 = new LayoutParams(lp.width, lp.height);
            lp3.leftMargin = lp.leftMargin;
            lp3.rightMargin = lp.rightMargin;
            tintView.setLayoutParams(lp3);
            // Added last, so it draws above both the overlay and the panel.
            addView(tintView);
        }
    }

    @Override
    public void onConfirm() {
        // Type 14 is the same popup type that SharePopupController uses to show this panel.
        this.imeShow.dismissPopup(14, 0);
    }

    public void release() {
        // Called from SharePopupController when its popup is dismissed.
        this.innerView.destroy();
    }

    @Override
    public void onResult(String text, String url, String title, String description, String popupTitle, final BooleanCallback callback) {
        // The dialog is built once; its data provider and callback are set on every result, and
        // the popup title is updated only when a new one is given.
        if (this.shareDialog == null) {
            this.shareDialog = new BiuBiuSharePopupWindow(this.context);
            this.shareDialog.cancelString(this.context.getString(StringRes3.biubiu_share_cancel)).popupWindowTitle(popupTitle).size(this.config.getBottomOffset(), this.config.getPageIndex());
        }
        this.shareDialog.shareDataProvider(new ShareDataProvider(this, title, text, url)).shareListener(new ShareListenerAdapter2(this, callback));
        if (!TextUtils.isEmpty(popupTitle)) {
            this.shareDialog.popupWindowTitle(popupTitle);
        }
        // The popup is shown at the config's content view each time a result arrives.
        this.shareDialog.showAtView(this.config.getContentView());
    }
}
