/*
 * A Dialog whose title, settings icon, message, buttons and content view are handed over by the
 * builder's create() through the package-private fields below. The update methods can therefore
 * change a dialog that is already built. Each update method does nothing when its view is null, as
 * happens when the builder found no such view or replaced the message with a custom view. show and
 * dismiss swallow any Throwable while mCatchException is true, which is the default.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.DialogButtonClickListener;

public class CustomDialog extends Dialog {

	private static final int LANGUAGE_CHINESE = 0;
	private static final int LANGUAGE_AITALK = 10000;
	/**
	 * Calling setCatchException(false) lets failures in show and dismiss propagate to the caller.
	 */
	private boolean mCatchException = true;

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	TextView mDialogTitleView;

	ImageView mDialogSettingIcon;

	TextView mDialogMessageView;

	Button mDialogPosBtn;

	Button mDialogNegBtn;

	View mDialogContentView;

	private View mDialogSeparatorView;

	public Button getDialogPosBtn(){
		return mDialogPosBtn;
	}
	
	public void setCatchException(boolean catchException) {
		mCatchException = catchException;
	}
	
	public void updateTitle(CharSequence title) {
		if (mDialogTitleView != null) {
			mDialogTitleView.setText(title);
		}
	}

	public void updateSettingIcon(int visibility) {
		if (mDialogSettingIcon != null) {
			mDialogSettingIcon.setVisibility(visibility);
		}
	}

	/**
	 * Null or empty text is ignored, so this method cannot clear the message.
	 */
	public void updateMessageView(CharSequence message) {
		if (mDialogMessageView != null) {
			if (!TextUtils.isEmpty(message)) {
				mDialogMessageView.setText(message);
			}
		}
	}

	public void updateMessageView(int visibility) {
		if (mDialogMessageView != null) {
			mDialogMessageView.setVisibility(visibility);
		}
	}

	/**
	 * Caps the content view's height in pixels (e.g. so a long settings view scrolls in portrait).
	 */
	public void setMaxContentHeight(int maxHeight) {
		// Measures with no size limits, then caps only when the view is taller. For example, a
		// measured 900px with maxHeight 600 sets the height to 600, while 400px stays unchanged.
		// The view must already have layout params.
		if (mDialogContentView != null) {
			mDialogContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			if (mDialogContentView.getMeasuredHeight() > maxHeight) {
				ViewGroup.LayoutParams lp = mDialogContentView.getLayoutParams();
				if (lp != null) {
					lp.height = maxHeight;
					mDialogContentView.setLayoutParams(lp);
				}
			}
		}
	}

	public void updateContentView(int visibility) {
		if (mDialogContentView != null) {
			mDialogContentView.setVisibility(visibility);
		}
	}

	public void updatePosBtn(String title, OnClickListener listener,
			boolean show) {
		if (mDialogPosBtn != null) {
			// A null listener keeps the handler set in create(); a new handler here is given
			// dismiss false.
			if (listener != null) {
				mDialogPosBtn
						.setOnClickListener(new DialogButtonClickListener(
								this, listener, DialogInterface.BUTTON_POSITIVE, false));
			}
			if (!TextUtils.isEmpty(title)) {
				mDialogPosBtn.setText(title);
			}
			if (show) {
				mDialogPosBtn.setVisibility(View.VISIBLE);
				if (mDialogSeparatorView != null) {
					mDialogSeparatorView.setVisibility(View.VISIBLE);
				}
			} else {
				mDialogPosBtn.setVisibility(View.GONE);
				if (mDialogSeparatorView != null) {
					mDialogSeparatorView.setVisibility(View.GONE);
				}
			}
		}
	}

	public void updateNegBtn(String title, OnClickListener listener,
			boolean show) {
		if (mDialogNegBtn != null) {
			// The show argument is passed in the position where create() passes dismissDialog. The
			// button's visibility is not changed here.
			if (listener != null) {
				mDialogNegBtn
						.setOnClickListener(new DialogButtonClickListener(
								this, listener, DialogInterface.BUTTON_NEGATIVE, show));
			}
			if (!TextUtils.isEmpty(title)) {
				mDialogNegBtn.setText(title);
			}
		}
	}

	@Override
	public void show() {
		// Any Throwable from the platform call is discarded, so a failed show leaves the dialog
		// hidden with no error.
		if (mCatchException) {
			try {
				super.show();
			} catch (Throwable e) {
			}
		} else {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		if (mCatchException) {
			try {
				super.dismiss();
			} catch (Throwable e) {
			}
		} else {
			super.dismiss();
		}
	}
}
