/*
 * A text button for a downloadable list item whose label, enabled flag and background follow an
 * integer state code set through setState. A click reports the row index and the last state code
 * to the OnItemChangedListener, so the listener decides what the click means from the state the
 * button was showing. Code 1 hides the button, 10 shows it disabled, 7 and 5 use their own
 * backgrounds, and unknown codes leave it as it was.
 */
package com.iflytek.inputmethod.setting.base.list.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import app.ColorRes2;
import app.DrawableRes;
import app.OnItemChangedListener;
import app.ListAction;
import app.ActionInfo;
import app.StringRes;

@SuppressLint("AppCompatCustomView")
public class DownloadAction extends Button implements View.OnClickListener, ListAction {

    /**
     * Both index and state stay at −1 until setIndex and setState are called; a click before then
     * reports −1 for each.
     */
    private int index = -1;
    private OnItemChangedListener itemClickListener;
    private int state = -1;

    public DownloadAction(Context context) {
        super(context);
        init();
    }

    public DownloadAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts at 14 sp with zero padding on a single line; the button is not focusable, so it does
     * not take focus from its row.
     */
    private void init() {
        setPadding(0, 0, 0, 0);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(getContext().getResources().getColor(
                ColorRes2.setting_list_item_download_action_text_color));
        setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
        setOnClickListener(this);
        setFocusable(false);
    }

    @Override
    public void setInnerSize(int value) {
        // The value is read as sp, so 16 means 16 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }

    @Override
    public void setState(ActionInfo itemState) {
        state = itemState.getState();
        // Every visible case sets its background again, because an earlier state may have left the
        // open or retry background; for example, going from 5 to 6 restores the default download
        // background.
        switch (state) {

            case 1:
                setVisibility(GONE);
                break;

            case 3:
                ensureVisible();
                setEnabled(true);
                setText(StringRes.setting_list_item_download_action_install);
                setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;

            case 4:
                ensureVisible();
                setEnabled(true);
                setText(StringRes.setting_list_item_download_action_installing);
                setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;

            case 10:
                ensureVisible();
                setEnabled(false);
                setText(StringRes.setting_list_item_download_action_installed);
                setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;

            case 9:
                ensureVisible();
                setEnabled(true);
                setText(StringRes.setting_list_item_download_action_update);
                setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;

            case 7:
                ensureVisible();
                setEnabled(true);
                setText(StringRes.setting_list_item_download_action_open);
                setBackgroundResource(DrawableRes.setting_app_recommend_open_btn);
                break;

            case 6:
                ensureVisible();
                setEnabled(true);
                setText(StringRes.setting_list_item_download_action_continue);
                setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;

            case 5:
                ensureVisible();
                setEnabled(true);
                setText(StringRes.setting_list_item_download_action_retry);
                setBackgroundResource(DrawableRes.setting_app_recommend_retry_btn);
                break;

            case 8:
                ensureVisible();
                setEnabled(true);
                setText(StringRes.setting_list_item_download_action_stop);
                setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;

            default:
                break;
        }
    }

    private void ensureVisible() {
        // setVisibility is called only when the visibility actually changes.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnItemClickListener(OnItemChangedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The state passed on is the raw code from the last setState call, not a masked value.
            itemClickListener.onItemChanged(index, state);
        }
    }

}
