/*
 * A checkbox used as a list row's action that only displays state; it is neither focusable nor
 * clickable, so taps are left to the row. setState sets the enabled flag from ItemStateUtil and
 * picks its case from the low 8 bits of the code: 1 hides the box, 3 shows it checked, and 4 shows
 * it unchecked. Any other value leaves visibility and the check mark unchanged.
 */
package com.iflytek.inputmethod.setting.base.list.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import app.DrawableRes;
import app.OnItemChangedListener;
import app.ItemStateUtil;
import app.ListAction;
import app.ActionInfo;

@SuppressLint("AppCompatCustomView")
public class CheckBoxAction extends CheckBox implements ListAction {

    private int index = -1;
    private OnItemChangedListener itemClickListener;

    private int state = -1;

    public CheckBoxAction(Context context) {
        super(context);
        init();
    }

    public CheckBoxAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckBoxAction(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setButtonDrawable(DrawableRes.coui_btn_check);
        setFocusable(false);
        setClickable(false);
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
    public void setInnerSize(int i) {
        // not used
    }

    @Override
    public void setState(ActionInfo itemState) {
        state = itemState.getState();
        setEnabled(ItemStateUtil.isEnabled(state));
        // The mask keeps only the low byte, so 0x103 & 0xff gives 3 and higher bits do not change
        // which case is chosen.
        switch (state & 0xff) {
            case 1: {
                setVisibility(GONE);
                break;
            }
            case 3: {
                setVisibility(VISIBLE);
                setChecked(true);
                break;
            }
            case 4: {
                setVisibility(VISIBLE);
                setChecked(false);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

}
