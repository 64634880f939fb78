/*
 * A long-press touch listener bound to a spinner that supplies the given dropdown popup as its
 * popup provider. When tracking starts, it calls the spinner's a() unless getInternalPopup().c()
 * returns true. It always returns true from onTrackStart.
 */
package app;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * 绑定下拉框，开始跟踪时弹出下拉列表。
 */
public class SpinnerViewHolder extends LongPressTouchListener {

    /**
     * 下拉框 View 。
     */
    final AppCompatSpinner spinner;
    final SpinnerDropdownPopup presenter;

    /**
     * 构造函数。
     *
     * @param spinner      AppCompatSpinner
     * @param view         View
     * @param presenter SpinnerDropdownPopup
     */
    public SpinnerViewHolder(final AppCompatSpinner spinner, final View view, final SpinnerDropdownPopup presenter) {
        super(view);
        this.spinner = spinner;
        this.presenter = presenter;
    }

    @Override
    public ActionItem getPopupProvider() {
        return this.presenter;
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public boolean onTrackStart() {
        if (!spinner.getInternalPopup().c()) {
            spinner.a();
        }
        return true;
    }
}
