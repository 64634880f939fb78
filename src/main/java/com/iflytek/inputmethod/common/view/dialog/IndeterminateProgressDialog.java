package com.iflytek.inputmethod.common.view.dialog;

import android.content.Context;
import android.widget.TextView;

/**
 * 带不确定进度圈的对话框：标题与提示文字可随时更新
 */
public class IndeterminateProgressDialog extends CustomDialog {

	private TextView mMessageTextView;

	private TextView mTitleTextView;

	public IndeterminateProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setMessageTextView(TextView messageTextView) {
		mMessageTextView = messageTextView;
	}

	public void setTitleTextView(TextView titleTextView) {
		mTitleTextView = titleTextView;
	}

	/**
	 * Does nothing until a message view has been set.
	 */
	public void setMessage(CharSequence message) {
		if (mMessageTextView != null) {
			mMessageTextView.setText(message);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Without a title view, this falls back to the dialog's own title.
		if (mTitleTextView != null) {
			mTitleTextView.setText(title);
		} else {
			super.setTitle(title);
		}
	}
}
