package com.iflytek.inputmethod.input.process.customphrase.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CustomPhraseAddDismissListener;
import app.CustomPhraseAddDismissSecondListener;
import app.CustomPhraseAddFinishListener;
import app.CustomPhraseAddFinishSecondListener;
import app.CustomPhraseAddHandler;
import app.CustomPhraseAddServiceListener;
import app.StringRes3;
import app.ViewIds;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a custom phrase (extra "type" 1) or edits the one passed as "bean" (type 2): the code typed,
 * the phrase it maps to and the candidate position. Saving replaces the stored groups through the
 * data manager and returns RESULT_OK to the list screen.
 */
public class CustomPhraseAddActivity extends FlytekActivity implements View.OnClickListener {

	/**
	 * The code typed may have up to 32 characters and the phrase up to 500; positions run from 1
	 * to 9.
	 */
	private static final int MAX_INPUT_LENGTH = 32;
	private static final int MAX_OUTPUT_LENGTH = 500;
	private static final int MAX_POSITION = 9;

	private EditText inputEdit;
	private EditText outputEdit;
	private TextView inputCount;
	private TextView outputCount;
	private LinearLayout positionLayout;
	private TextView positionText;
	private TextView finishButton;

	// 1: add a new phrase, 2: edit the phrase passed as "bean"
	private int type = 1;
	private CustomPhraseData editPhrase;
	private CustomPhraseData customPhrase;
	private int position = 1;
	private ICustomPhraseDataManager dataManager;
	private CustomPhraseAddHandler handler;

	/**
	 * The same listener instance is passed to bindService and unBindService.
	 */
	BundleServiceListener serviceListener = new CustomPhraseAddServiceListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customphrase_add);
		handler = new CustomPhraseAddHandler(this, this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getInt("type", 1);
			Object bean = extras.getSerializable("bean");
			// With type 2 but no usable bean, editPhrase stays null and saving adds a phrase
			// without removing one.
			if (type == 2 && bean instanceof CustomPhraseData) {
				editPhrase = (CustomPhraseData) bean;
			}
		}
		initViews();
		getBundleContext().bindService(ICustomPhrase.class.getName(), serviceListener);
	}

	private void initViews() {
		ImageView backImage = (ImageView) findViewById(ViewIds.common_back_image_view);
		backImage.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(ViewIds.common_title_text_view);
		titleText.setText(getString(type == 2 ? R.string.customphrase_edit : StringRes3.customphrase_add));
		finishButton = (TextView) findViewById(ViewIds.common_manager_button);
		finishButton.setText(getString(StringRes3.customphrase_finish));
		finishButton.setVisibility(View.VISIBLE);
		finishButton.setOnClickListener(this);
		inputEdit = (EditText) findViewById(ViewIds.customphrase_add_input_et);
		outputEdit = (EditText) findViewById(ViewIds.customphrase_add_output_et);
		inputCount = (TextView) findViewById(ViewIds.customphrase_add_input_count_tv);
		outputCount = (TextView) findViewById(ViewIds.customphrase_add_output_count_tv);
		positionLayout = (LinearLayout) findViewById(ViewIds.customphrase_add_position_ll);
		positionText = (TextView) findViewById(ViewIds.customphrase_add_position_tv);
		positionLayout.setOnClickListener(this);
		inputEdit.addTextChangedListener(new CountWatcher(inputCount, MAX_INPUT_LENGTH));
		outputEdit.addTextChangedListener(new CountWatcher(outputCount, MAX_OUTPUT_LENGTH));
		// The watchers are already attached, so loaded text is capped and counted like typed text.
		if (editPhrase != null) {
			inputEdit.setText(editPhrase.getCustomPhrase());
			outputEdit.setText(editPhrase.getCustomMapPhrase());
			position = editPhrase.getPos();
		}
		// Initial counts are needed for empty fields, since the watchers run only on change.
		updateCount(inputCount, inputEdit.getText(), MAX_INPUT_LENGTH);
		updateCount(outputCount, outputEdit.getText(), MAX_OUTPUT_LENGTH);
		updateFinishState();
		positionText.setText(String.valueOf(position));
	}

	private void updateCount(TextView countView, CharSequence text, int max) {
		// For example, "12/32".
		countView.setText(text.length() + "/" + max);
	}

	private void updateFinishState() {
		// Whitespace-only text keeps the finish button disabled.
		finishButton.setEnabled(inputEdit.getText().toString().trim().length() > 0
				&& outputEdit.getText().toString().trim().length() > 0);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ViewIds.common_back_image_view) {
			onBackPressed();
		} else if (viewId == ViewIds.common_manager_button) {
			save();
		} else if (viewId == ViewIds.customphrase_add_position_ll) {
			showPositionDialog();
		}
	}

	private void showPositionDialog() {
		String[] items = new String[MAX_POSITION];
		for (int i = 0; i < MAX_POSITION; i++) {
			items[i] = String.valueOf(i + 1);
		}
		DialogUtils.createSingleChoiceDialog(this, getString(R.string.customphrase_position), items,
				position - 1, new PositionClickListener()).show();
	}

	/**
	 * Saving runs on the serial executor; the result code (0 when saved) comes back to the handler as
	 * arg1.
	 */
	private void save() {
		// The code is trimmed; the phrase is kept as typed apart from the length cap.
		String input = inputEdit.getText().toString().trim();
		String output = outputEdit.getText().toString();
		// Nothing is saved until the service has supplied the data manager.
		if (TextUtils.isEmpty(input) || TextUtils.isEmpty(output.trim()) || dataManager == null) {
			return;
		}
		if (output.length() > MAX_OUTPUT_LENGTH) {
			output = output.substring(0, MAX_OUTPUT_LENGTH);
		}
		customPhrase = new CustomPhraseData(input, output, position);
		// Disabled so the same phrase cannot be submitted again while saving. A failed save
		// enables it again in showResult.
		finishButton.setEnabled(false);
		// Serial execution under this tag runs saves one at a time.
		AsyncExecutor.executeSerial(new SaveTask(dataManager, editPhrase, customPhrase), "CustomPhraseAddActivity");
	}

	@Override
	public void onBackPressed() {
		if (hasUnsavedText()) {
			DialogUtils.createDecisionDialog(this, null, getString(R.string.customphrase_add_exit_tips),
					new CustomPhraseAddFinishListener(this), getString(R.string.customphrase_add_exit),
					new CustomPhraseAddDismissListener(this), getString(StringRes3.customphrase_dialog_cancel),
					null).show();
		} else {
			finish();
		}
	}

	private boolean hasUnsavedText() {
		String input = inputEdit.getText().toString();
		String output = outputEdit.getText().toString();
		// When editing, any raw difference from the loaded phrase counts as unsaved, including
		// whitespace.
		if (editPhrase != null) {
			return !input.equals(editPhrase.getCustomPhrase()) || !output.equals(editPhrase.getCustomMapPhrase())
					|| position != editPhrase.getPos();
		}
		return input.length() > 0 || output.length() > 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops results already queued, so showResult is not run for them after destroy.
		handler.removeCallbacksAndMessages(null);
		getBundleContext().unBindService(serviceListener);
	}

	public static void setDataManager(CustomPhraseAddActivity activity, ICustomPhraseDataManager manager) {
		activity.dataManager = manager;
	}

	public static CustomPhraseData getCustomPhrase(CustomPhraseAddActivity activity) {
		return activity.customPhrase;
	}

	/**
	 * Result 0 returns RESULT_OK to the list; any other code offers to stay and retry or to leave.
	 */
	public static void showResult(CustomPhraseAddActivity activity, int result, CustomPhraseData phrase) {
		// Only 0 means saved.
		if (result == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		// Enables finish again for a retry, following the current text.
		activity.updateFinishState();
		Dialog dialog = DialogUtils.createDecisionDialog(activity, null,
				activity.getString(R.string.customphrase_add_fail),
				new CustomPhraseAddDismissSecondListener(activity), activity.getString(R.string.customphrase_add_retry),
				new CustomPhraseAddFinishSecondListener(activity), activity.getString(R.string.customphrase_add_exit),
				null);
		dialog.show();
	}

	private class CountWatcher implements TextWatcher {
		private final TextView countView;
		private final int max;

		CountWatcher(TextView countView, int max) {
			this.countView = countView;
			this.max = max;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Pasting 40 characters into the code field keeps the first 32. The delete calls
			// afterTextChanged again, which then finds the length within max.
			if (s.length() > max) {
				s.delete(max, s.length());
			}
			updateCount(countView, s, max);
			updateFinishState();
		}
	}

	private class PositionClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog index is 0-based; positions are 1-based.
			position = which + 1;
			positionText.setText(String.valueOf(position));
			dialog.dismiss();
		}
	}

	/**
	 * Builds new groups from copies of the stored ones (the old phrase left out when editing, the new
	 * one added to the first group) so the data manager can take the old phrases out of the engine
	 * before it stores the new list.
	 */
	private class SaveTask implements Runnable {
		private final ICustomPhraseDataManager manager;
		private final CustomPhraseData oldPhrase;
		private final CustomPhraseData newPhrase;

		SaveTask(ICustomPhraseDataManager manager, CustomPhraseData oldPhrase, CustomPhraseData newPhrase) {
			this.manager = manager;
			this.oldPhrase = oldPhrase;
			this.newPhrase = newPhrase;
		}

		@Override
		public void run() {
			List<CustomPhraseGroupData> groups = new ArrayList<CustomPhraseGroupData>();
			// When adding, nothing is left out of the copies.
			boolean removed = oldPhrase == null;
			List<CustomPhraseGroupData> stored = manager.getCustomPhraseGroupDataList();
			if (stored != null) {
				for (CustomPhraseGroupData group : stored) {
					// Only the group name is copied onto the new group.
					CustomPhraseGroupData copy = new CustomPhraseGroupData();
					copy.setName(group.getName());
					copy.setItems(new ArrayList<CustomPhraseData>());
					if (group.getItems() != null) {
						for (CustomPhraseData data : group.getItems()) {
							// Only the first phrase matching the old one is left out; duplicates
							// are kept.
							if (!removed && isSame(data, oldPhrase)) {
								removed = true;
								continue;
							}
							copy.addItem(data);
						}
					}
					groups.add(copy);
				}
			}
			// With no stored groups, one is created so the new phrase has a place.
			if (groups.isEmpty()) {
				groups.add(new CustomPhraseGroupData());
			}
			// The new phrase is always appended to the first group, even when the old one was in
			// another group.
			groups.get(0).addItem(newPhrase);
			Message message = handler.obtainMessage();
			// The result code goes to the handler as arg1; 0 means saved.
			message.arg1 = manager.updataCustomPhrase(groups);
			handler.sendMessage(message);
		}

		/**
		 * Phrases are the same when their code, mapped phrase and position are all equal.
		 */
		private boolean isSame(CustomPhraseData a, CustomPhraseData b) {
			return TextUtils.equals(a.getCustomPhrase(), b.getCustomPhrase())
					&& TextUtils.equals(a.getCustomMapPhrase(), b.getCustomMapPhrase()) && a.getPos() == b.getPos();
		}
	}
}
