/*
 * Card view for an app-update notice. It inflates its layout into itself and fills the title,
 * description, button text and icon from the category info given at construction. Each click is
 * mapped to one FloatViewListener callback by comparing the clicked view, or its parent, with the
 * close, settings, never-show and content areas. The bottom bar holding the never-show button
 * starts invisible and is toggled by the settings area. release recycles the icon bitmap and drops
 * the listener, after which clicks no longer reach the controller.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpCtgInfo;

/**
 * App升级重要通知悬浮窗
 */
public class ImportantFloatView extends LinearLayout implements View.OnClickListener {
    private AppUpCtgInfo info;
    private Context context;
    private View rootView;

    private ImageView leftIconView;

    private TextView titleView;

    private TextView detailView;

    private Button rightButton;
    private LinearLayout closeLayout;

    private View bottomLayout;
    private LinearLayout settingLayout;
    private Button notShowButton;

    private View contentView;
    private FloatViewListener listener;
    private Bitmap iconBitmap;

    public ImportantFloatView(Context context, AppUpCtgInfo info, Bitmap iconBitmap,
            FloatViewListener listener) {
        super(context);
        this.context = context;
        this.info = info;
        this.iconBitmap = iconBitmap;
        this.listener = listener;
        // initViews must run before bindData, which writes into the views it looks up.
        initViews();
        bindData();
    }

    /**
     * 设置数据
     */
    public void setData(AppUpCtgInfo info) {
        // Only stores the info; bindData has to be called again before the views show it.
        this.info = info;
    }

    private void initViews() {
        // Inflated with this as root, so the layout's views become children of this LinearLayout.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.app_upd_important_float_view,
                this);
        leftIconView = (ImageView) rootView.findViewById(ResourceIds.float_window_left_icon);
        titleView = (TextView) rootView.findViewById(ResourceIds.float_window_title);
        detailView = (TextView) rootView.findViewById(ResourceIds.float_window_detail);
        rightButton = (Button) rootView.findViewById(ResourceIds.float_window_right_button);
        closeLayout = (LinearLayout) rootView.findViewById(ResourceIds.float_window_close_layout);

        bottomLayout = rootView.findViewById(ResourceIds.float_window_bottom_layout);
        settingLayout = (LinearLayout) rootView.findViewById(ResourceIds.float_window_setting_layout);
        notShowButton = (Button) rootView.findViewById(ResourceIds.float_window_not_show);

        contentView = rootView.findViewById(ResourceIds.float_window_content);

        // The root also uses this listener, so taps outside the named areas end in the "unknown
        // area" branch.
        rootView.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the bar's space reserved, so toggling it does not
        // resize the card.
        bottomLayout.setVisibility(View.INVISIBLE);
        notShowButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    /**
     * 绑定数据
     */
    public void bindData() {
        if (info != null) {
            String title = info.mTitle;
            String detail = info.mDesc;
            String btnText = info.mBtnText;

            if (Logging.isDebugLogging()) {
                Logging.d("AppUpdImportantFloatView", "AppUpImportantFloatView: title is " + title
                        + ", detail is " + detail);
            }

            // Empty fields keep the text from the layout resource instead of clearing it.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(detail)) {
                detailView.setText(detail);
            }
            if (!TextUtils.isEmpty(btnText)) {
                rightButton.setText(btnText);
            }

            // A null bitmap, after a failed or skipped logo load, keeps the layout's default icon.
            if (iconBitmap != null) {
                leftIconView.setImageBitmap(iconBitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Parent checks make a click on a child view count as a click on its area; the content
            // area also accepts its grandchildren.
            if (v == closeLayout || v.getParent() == closeLayout) {
                if (listener != null) {
                    listener.onAutoDismiss();
                }
            } else if (v == settingLayout || v.getParent() == settingLayout) {
                // Opening the settings bar also cancels auto-dismiss, so the card does not vanish
                // while the user decides.
                toggleBottomLayout();
                if (listener != null) {
                    listener.onCancelAutoDismiss();
                }
            } else if (v == notShowButton) {
                if (listener != null) {
                    listener.onNeverShow();
                }
            } else if (v == contentView || v.getParent() == contentView
                    || (v.getParent() != null && v.getParent().getParent() == contentView)) {
                if (listener != null) {
                    listener.onOpenDetail();
                }
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.d("AppUpdImportantFloatView", "click unknown area");
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // The bitmap is recycled here, so the view must not be drawn again after release.
        BitmapUtils.recycleBitmap(iconBitmap);

        listener = null;
    }

    private void toggleBottomLayout() {
        if (bottomLayout != null) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.INVISIBLE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
