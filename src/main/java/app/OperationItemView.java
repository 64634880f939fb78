// Partly a stand-in (ads are not part of this build): the ad area shows the default picture and never a web page or third-party ad.
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.common.image.ImageLoader;

/**
 * One item of the operation card list: a picture (loaded from a URL, with a default picture when
 * there is none), title, name and description lines, an action button, a small marker label and
 * a close button, each shown once the card binds something to it. Ads are not shown in this
 * build: the ad area falls back to the default picture and never hosts a web page or a third-party
 * ad.
 */
public class OperationItemView extends FrameLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView moreView;
    private final TextView nameView;
    private final TextView descView;
    private final TextView buttonView;
    private final TextView markerView;
    private final TextView closeView;
    private final View redDot;
    private final FrameLayout thirdPartyAdView;
    private int defResId;
    private boolean processed;
    private OnClickListener noAdClickListener;

    /**
     * Every view is built in code. Each text line starts hidden until text is set. The ad frame,
     * marker, close button and red dot are laid over the column.
     */
    public OperationItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        titleView = addText(column);
        moreView = addText(column);
        nameView = addText(column);
        descView = addText(column);
        buttonView = addText(column);
        // Index 0 puts the picture above the text lines that were added before it.
        column.addView(imageView, 0);
        addView(column);
        thirdPartyAdView = new FrameLayout(context);
        thirdPartyAdView.setVisibility(GONE);
        addView(thirdPartyAdView);
        markerView = new TextView(context);
        markerView.setVisibility(GONE);
        addView(markerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        redDot = new View(context);
        redDot.setVisibility(GONE);
        // Layout params take pixels, so the dot is 8x8 pixels, not dp.
        addView(redDot, new LayoutParams(8, 8, Gravity.TOP | Gravity.END));
    }

    private static TextView addText(LinearLayout column) {
        TextView view = new TextView(column.getContext());
        view.setVisibility(GONE);
        column.addView(view);
        return view;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Empty or null text hides the line, so a field the card leaves blank takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Clears what an earlier bind put here, so a recycled view starts empty.
     */
    public void reset() {
        // Cleared so isProcessed reports false until the next bind sets it again.
        processed = false;
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        setText(titleView, null);
        setText(moreView, null);
        setText(nameView, null);
        setText(descView, null);
        setText(buttonView, null);
        setText(markerView, null);
        closeView.setVisibility(GONE);
        redDot.setVisibility(GONE);
        // Ad views from an earlier bind are dropped, so a recycled item never shows them.
        thirdPartyAdView.removeAllViews();
        thirdPartyAdView.setVisibility(GONE);
        setOnClickListener(null);
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setDefResId(int resId) {
        this.defResId = resId;
    }

    public void setTouchListener(OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    public void setImageViewByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            showDefault();
        } else {
            // defResId must be set before this call, because its value is passed at call time.
            ImageLoader.getWrapper().load(getContext(), url, defResId, imageView);
        }
    }

    public void setImgOnClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setNoAdClickListener(OnClickListener listener) {
        this.noAdClickListener = listener;
    }

    /**
     * Shows the default picture in place of an ad; a click on it goes to the no-ad listener.
     */
    public void showDefault() {
        thirdPartyAdView.setVisibility(GONE);
        // 0 means no default picture is set, and the picture then stays as it was.
        if (defResId != 0) {
            imageView.setImageResource(defResId);
        }
        // This replaces any listener set by setImgOnClickListener.
        imageView.setOnClickListener(noAdClickListener);
    }

    /**
     * Shows or hides the ad part of the item.
     */
    public void setVisibility(boolean visible) {
        // Unlike View.setVisibility(int), this overload hides only the picture, not the whole
        // item.
        imageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setThirdPartyAdVisible(boolean visible) {
        thirdPartyAdView.setVisibility(visible ? VISIBLE : GONE);
    }

    public FrameLayout getThirdPartyAdView() {
        return thirdPartyAdView;
    }

    public void showThirdPartyAd() {
        thirdPartyAdView.setVisibility(VISIBLE);
    }

    public void setAdMarkerText(String text) {
        setText(markerView, text);
    }

    public void setAdMarkerVisibility(boolean visible) {
        markerView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Web page ads are not shown here, so there is never a web view to use.
     */
    public boolean isWebViewUnavailable() {
        // Callers test this before using a web view. setWebViewClient and setWebViewDataByUrl do
        // nothing.
        return true;
    }

    /**
     * Always false: no web view is ever created.
     */
    public boolean ensureWebView() {
        return false;
    }

    public void setWebViewClient(WebViewClient client) {
    }

    public void setWebViewDataByUrl(String url) {
    }

    public void setCloseOnClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
        // A null listener also hides the close button.
        closeView.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setTitleText(String text) {
        setText(titleView, text);
    }

    public void setTitleText(int resId) {
        setText(titleView, getContext().getString(resId));
    }

    public void setMoreText(String text) {
        setText(moreView, text);
    }

    public void setTitleMoreOnClickListener(OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    public void setTitleTextOnClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setNameText(String text) {
        setText(nameView, text);
    }

    /**
     * setNameText, setAppNameText, setText(String) and setStyle1NameTextView all write the same
     * line, and the last call wins.
     */
    public void setAppNameText(String text) {
        setText(nameView, text);
    }

    public void setDescText(String text) {
        setText(descView, text);
    }

    /**
     * This String overload writes the name line, not text of the item itself.
     */
    public void setText(String text) {
        setText(nameView, text);
    }

    public void setRedDotVisible(boolean visible) {
        redDot.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setInstallBtnText(int resId) {
        setText(buttonView, getContext().getString(resId));
    }

    public void setInstallBtnOnClickListener(OnClickListener listener) {
        // This setter and setInstallOnClickListener both set the button's single listener, so the
        // later call replaces the other.
        buttonView.setOnClickListener(listener);
    }

    public void setInstallOnClickListener(OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    /**
     * Style 1 shows a name and a description, style 2 only a description.
     */
    public void setVisibility(byte style) {
        // Any style other than 1 hides the name. The description is made visible even when empty,
        // unlike with setText.
        nameView.setVisibility(style == 1 ? VISIBLE : GONE);
        descView.setVisibility(VISIBLE);
    }

    public void setStyle1NameTextView(String text) {
        setText(nameView, text);
    }

    public void setStyle1DescTextView(String text) {
        // setDescText, setStyle1DescTextView and setStyle2DescTextView share the description line.
        setText(descView, text);
    }

    public void setStyle2DescTextView(String text) {
        setText(descView, text);
    }
}
