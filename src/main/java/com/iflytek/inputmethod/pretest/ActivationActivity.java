/*
 * A screen where the user enters a code that is checked against the device IMEI. onCreate reads
 * the version extra, chooses titles and texts for version 3 or any other version, and shows an
 * encoded IMEI when one exists. The validate button passes the code and IMEI to
 * ActivationValidator and hands the error code to a ValidateCallback. showResult then builds a
 * dialog whose text depends on that code. Only one result dialog is kept at a time, and finish
 * dismisses it.
 */
package com.iflytek.inputmethod.pretest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.ImeSettings;
import com.iflytek.util.DebugLog;

/**
 * 密码验证界面.

 */

public class ActivationActivity extends Activity implements View.OnClickListener{
	private ValidateCallback validateListener;
	EditText codeInput;
	AlertDialog resultDialog;
	private Button validateButton, cancelButton;
	private TextView imeiView;
	private LinearLayout imeiLayout;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnCancelListener cancelListener;
	private AppConfig appConfig;
	int version, resultCode;
	
	/**
	 * Instantiates a new activation activity.
	 */
	public ActivationActivity(){
		super();
        // The listeners are built in the constructor, so they exist before onCreate, and each one
        // receives this activity.
        validateListener = new ValidateListener(this);
        negativeListener = new NegativeClickListener(this);
        cancelListener = new CancelListener(this);
	}
	
	/**
	 * 显示验证结果对话框.
	 * @param code 验证结果码
	 */
	void showResult(int code) {
		resultCode = code;
		// Closes any dialog that is still open, so repeated validations never stack dialogs.
		dismissResultDialog();
		// Version 3 uses the activation title, and every other version uses the validation title.
		String title = version == 3 ? getString(R.string.pre_activation_title) : getString(R.string.pre_validation_title);
		String message;
		// Codes -2 and -1 each have their own message. Code 0 first stores the typed code and the
		// current time in settings. Any other code reuses the -1 message.
		switch (code) {
			case -2:
				message = getString(2131427765);
				break;
			case -1:
				message = getString(2131427764);
				break;
			case 0:
				// 验证成功，保存激活码和激活时间
				ImeSettings.setActivationCode(codeInput.getText().toString());
				ImeSettings.setActivationTime(System.currentTimeMillis());
				message = getString(2131427763);
				break;
			default:
				message = getString(2131427764);
				break;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		resultDialog = builder.create();
		resultDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2131427996), negativeListener);
		resultDialog.setOnCancelListener(cancelListener);
		resultDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent localIntent = this.getIntent();
		// Version defaults to 1 when the extra is missing, which takes the validation branch
		// below.
		version = localIntent.getIntExtra("extra_version", 1);
		setContentView(R.layout.activation);
		codeInput = (EditText)findViewById(R.id.code_input);
		validateButton = (Button) findViewById(R.id.validate);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		imeiLayout = (LinearLayout) findViewById(R.id.imei_layout);
		imeiView = (TextView) imeiLayout.findViewById(R.id.tv_imei);
		TextView titleTV = (TextView) findViewById(R.id.test_title);
		TextView inputTextView = (TextView) findViewById(R.id.tv_input);
		TextView tipTextView = (TextView) findViewById(R.id.test_tip);
		TextView noticeTextView = (TextView) findViewById(R.id.test_notice);
		TextView noteTextView = (TextView) findViewById(R.id.test_note);
		if (version == 3) {
			setTitle(R.string.pre_activation_title);
			titleTV.setText(2131427753);
			inputTextView.setText(R.string.pre_inputactivation_code_title);
			tipTextView.setVisibility(View.GONE);
			noticeTextView.setText(R.string.pre_activeinput_code_notice);
			noteTextView.setText(R.string.pre_activeinput_code_note);
		} else {
			setTitle(R.string.pre_validation_title);
		}
		validateButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		appConfig = ProcessManager.getInstance().getAppConfig();
		String imei = appConfig.getIMEI();
		// The IMEI row is shown only for a non-null, non-empty IMEI, displayed in its encoded form
		// in upper case.
		if (imei!=null && imei.length()>0){
			String encode = ImeiEncoder.encode(imei);
			imeiView.setText(encode.toUpperCase());
			imeiLayout.setVisibility(View.VISIBLE);
		} else {
			imeiLayout.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		if(v == validateButton){
			// A null editable text is treated as an empty code.
			String activationCode = (codeInput.getText() != null) ? codeInput.getText().toString() : "";
			String imei;
			int errorCode;
			DebugLog.d("PreTestMgr_ActivationActivity", " startValidate ");
			imei = appConfig.getIMEI();
			errorCode = ActivationValidator.validate(activationCode, imei);
			if(validateListener != null){
				// The result goes through the listener rather than straight to showResult; with no
				// listener, the click has no visible effect.
				validateListener.onResult(errorCode);
			}
		}else if(v == cancelButton){
			finish();
		}
	}
	
	@Override
	public void finish() {
		// Dismissing before finishing keeps the result dialog from outliving the activity window.
		dismissResultDialog();
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Dismiss result dialog.
	 */
	final void dismissResultDialog(){
		if(resultDialog != null){
			if(resultDialog.isShowing()){
				resultDialog.dismiss();
			}
			resultDialog = null;
		}
	}
}
