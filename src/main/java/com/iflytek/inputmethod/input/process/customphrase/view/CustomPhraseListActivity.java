/*
 * Lists the user's custom phrases and lets them add, select and delete them. The activity is its
 * own CustomPhraseDataSource: the adapter reads the phrases list through getData and getCount,
 * while loading and deleting run as tasks passed to AsyncExecutor.executeSerial. mode and
 * selectedCount decide what updateModeViews shows, and updateListState switches between the empty
 * and filled layouts. The phrase service is bound in onCreate and unbound in onDestroy through the
 * same serviceListener instance. The public static methods at the end give the listener, handler
 * and task objects built with this activity read and write access to its private fields and
 * methods.
 */
package com.iflytek.inputmethod.input.process.customphrase.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ColorRes2;
import app.DismissDialogClickListener;
import app.CustomPhraseDataSource;
import app.CustomPhraseListAdapter;
import app.CustomPhraseListDeleteConfirmListener;
import app.CustomPhraseListDeleteSelectedTask;
import app.CustomPhraseListDeleteTask;
import app.CustomPhraseListDismissListener;
import app.CustomPhraseListHandler;
import app.CustomPhraseListItemClickListener;
import app.CustomPhraseListItemLongClickListener;
import app.CustomPhraseListView;
import app.CustomPhraseListLoadTask;
import app.CustomPhraseServiceListener3;
import app.LayoutRes3;
import app.StringRes3;
import app.ViewIds;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class CustomPhraseListActivity extends FlytekActivity implements
		View.OnClickListener, CustomPhraseDataSource {

	private LinearLayout listContainer;

	private ListView listView;
	private Button addButton;
	private TextView emptyTextView;
	private ImageView hintIcon;

	private TextView titleText;
	private TextView managerButton;
	private ImageView backImage;
	private LinearLayout managerBottomLayout;
	private Button deleteButton;
	private Button selectAllButton;

	private TextView topTitleTips;
	private TextView topInputTips;
	private LinearLayout topTitleLayout;

	private PopupWindow guidePopup;

	private ICustomPhrase customPhrase;
	private ICustomPhraseDataManager dataManager;

	/**
	 * Backing list for the adapter, starting empty; getCount, getData, updateListState and the
	 * select-all branch each treat null like an empty list.
	 */
	private List<CustomPhraseData> phrases = new ArrayList<>();

	private Context context;

	private CustomPhraseListAdapter adapter;

	/**
	 * Number of checked phrases, shown in the delete button label; the select-all branch sets it
	 * to 0 or phrases.size(), and code outside the class changes it through setSelectedCount.
	 */
	private int selectedCount;
	// 1: normal, 2: managing with a partial selection, 3: managing with everything selected
	private int mode = 1;

	private CustomPhraseListHandler handler;

	/**
	 * Progress dialog for a running delete; each delete replaces it, and code outside the class
	 * reaches it through getProgressDialog and setProgressDialog.
	 */
	private Dialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate and setContentView, because
		// window features cannot be requested once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes3.customphrase_list_main);

		// initViews runs first, so the adapter, handler and views exist before
		// bindCustomPhraseService hands control to serviceListener.
		initViews();

		bindCustomPhraseService();
	}

	private void initViews() {

		context = this;
		// The handler is created before the adapter because the adapter takes it in its
		// constructor.
		handler = new CustomPhraseListHandler(this, this);

		topTitleTips = (TextView) findViewById(ViewIds.customphrase_e_list_top_title_tips);
		topInputTips = (TextView) findViewById(ViewIds.customphrase_list_top_title_input_tips);
		topTitleLayout = (LinearLayout) findViewById(ViewIds.customphrase_list_top_title_ll);

		managerBottomLayout = (LinearLayout) findViewById(ViewIds.customphrase_list_mananger_bottom_ll);
		selectAllButton = (Button) findViewById(ViewIds.customphrase_list_selectall);
		selectAllButton.setOnClickListener(this);
		deleteButton = (Button) findViewById(ViewIds.customphrase_list_delete);
		deleteButton.setOnClickListener(this);

		backImage = (ImageView) findViewById(ViewIds.common_back_image_view);
		backImage.setOnClickListener(this);
		titleText = (TextView) findViewById(ViewIds.common_title_text_view);
		managerButton = (TextView) findViewById(ViewIds.common_manager_button);
		managerButton
				.setTextColor(getResources()
						.getColorStateList(
								ColorRes2.customphrase_add_top_manager_text_color));
		managerButton.setVisibility(View.VISIBLE);
		managerButton.setOnClickListener(this);

		listContainer = (LinearLayout) findViewById(ViewIds.customphrase_list_view_containter);

		titleText.setText(getResources().getString(StringRes3.customphrase_add));
		managerButton.setText(getResources().getString(StringRes3.customphrase_manager));

		// The list body is built in code and added into listContainer; its listView, addButton,
		// contentDescription and divider fields become this activity's listView, addButton,
		// emptyTextView and hintIcon.
		CustomPhraseListView mainListLayout = new CustomPhraseListView(
				this, this);
		listView = mainListLayout.listView;
		listView.setDivider(null);

		addButton = mainListLayout.addButton;
		addButton.setOnClickListener(this);
		emptyTextView = mainListLayout.contentDescription;
		hintIcon = mainListLayout.divider;
		listContainer.addView(mainListLayout);

		adapter = new CustomPhraseListAdapter(this, this, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CustomPhraseListItemClickListener(
				this));
		listView.setOnItemLongClickListener(new CustomPhraseListItemLongClickListener(this));
		// phrases is still empty here, so this first call shows the empty layout and disables the
		// manager button until phrases are loaded.
		updateListState();
	}

	/**
	 * Queues a CustomPhraseListLoadTask under the name CustomPhraseListActivity, the same name
	 * both delete paths use; changeCheckState goes to the task unchanged.
	 */
	private void loadPhrases(boolean changeCheckState) {
		AsyncExecutor.executeSerial(new CustomPhraseListLoadTask(this,
				changeCheckState), "CustomPhraseListActivity");
	}

	/**
	 * An empty or null list hides the top title and hint icon, shows the empty text and disables
	 * the manager button, so management mode cannot be entered; any non-empty list reverses all
	 * four.
	 */
	private void updateListState() {
		if (phrases == null || phrases.size() == 0) {
			topTitleLayout.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
			hintIcon.setVisibility(View.GONE);
			managerButton.setEnabled(false);
		} else {
			topTitleLayout.setVisibility(View.VISIBLE);
			emptyTextView.setVisibility(View.GONE);
			hintIcon.setVisibility(View.VISIBLE);
			managerButton.setEnabled(true);
		}
	}

	/**
	 * Mode 1 shows the back and add buttons and hides the bottom bar; modes 2 and 3 do the
	 * opposite. In mode 2 with 3 of 5 phrases selected the delete label is formatted with 3 and
	 * enabled, while 0 selected disables it; mode 3 enables it without checking the count. Any
	 * other mode value changes nothing.
	 */
	private void updateModeViews() {
		switch (mode) {
		case 1:
			backImage.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.VISIBLE);

			managerBottomLayout.setVisibility(View.GONE);

			// Mode 1 formats the label with 0 whatever selectedCount holds.
			String formattedString = String.format(
					getString(StringRes3.customphrase_delete_format), 0);
			deleteButton.setText(formattedString);

			break;
		case 2:

			backImage.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
			managerBottomLayout.setVisibility(View.VISIBLE);
			selectAllButton.setText(context.getResources().getString(
					StringRes3.customphrase_choose_all));

			String deleteTxt = String.format(
					getString(StringRes3.customphrase_delete_format),
					selectedCount);

			deleteButton.setText(deleteTxt);
			if (selectedCount == 0) {
				deleteButton.setEnabled(false);
			} else {
				deleteButton.setEnabled(true);

			}
			break;
		case 3:

			backImage.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);

			managerBottomLayout.setVisibility(View.VISIBLE);
			selectAllButton.setText(context.getResources().getString(
					StringRes3.customphrase_choose_all_none));

			String deleteTxt2 = String.format(
					getString(StringRes3.customphrase_delete_format),
					selectedCount);
			deleteButton.setText(deleteTxt2);
			deleteButton.setEnabled(true);
			break;
		}
	}

	@Override
	public CustomPhraseData getData(int position) {
		// Returns null instead of reading the list when it is null or position is at or past its
		// size, e.g. position 5 with 5 phrases.
		if (phrases != null && phrases.size() > position) {
			return phrases.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		return phrases == null ? 0 : phrases.size();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; an id matching no branch is ignored.
		int viewId = v.getId();

		if (viewId == ViewIds.customphrase_list_main_list_add_btn) {
			Intent intent = new Intent();
			intent.setClass(context, CustomPhraseAddActivity.class);
			Bundle mBundle = new Bundle();
			// Request code 1 here is the one onActivityResult checks before reloading.
			mBundle.putInt("type", 1);
			intent.putExtras(mBundle);
			startActivityForResult(intent, 1);

		} else if (viewId == ViewIds.common_back_image_view) {
			finish();

		} else if (viewId == ViewIds.common_manager_button) {

			// Entering management from mode 1 needs at least one phrase; from mode 2 or 3 the
			// button always returns to mode 1. Redrawing is left to message 2 on the handler
			// instead of a direct updateModeViews call.
			if (mode == 1) {
				if (phrases == null || phrases.size() == 0) {
					return;
				}
				mode = 2;
			} else {
				mode = 1;
			}

			handler.sendEmptyMessage(2);

		} else if (viewId == ViewIds.customphrase_list_selectall) {
			// Select-all toggles between modes 2 and 3: with 5 phrases in mode 2 it marks all 5,
			// sets selectedCount to 5 and moves to mode 3; a second press clears every flag, sets
			// 0 and returns to mode 2, which disables delete. In mode 1 no flags change.
			if (phrases == null) {
				return;
			}
			if (mode == 3) {
				for (CustomPhraseData phrase : phrases) {
					phrase.setSelected(false);
				}
				selectedCount = 0;
				mode = 2;
				updateModeViews();
			} else if (mode == 2) {
				for (CustomPhraseData phrase : phrases) {
					phrase.setSelected(true);
				}
				selectedCount = phrases.size();
				mode = 3;
				updateModeViews();
			}
			// Runs in every mode, so rows redraw with their current selection flags.
			adapter.notifyDataSetChanged();

		} else if (viewId == ViewIds.customphrase_list_delete) {

			// Delete only opens a confirmation dialog; the confirm and dismiss listeners are built
			// with this activity and handle the two outcomes.
			OplusDialogUtils
					.createOplusBottomAlertDialogForDelete(
							context,
							0,
							context.getResources().getString(StringRes3.customphrase_delete_tips),
							context.getString(StringRes3.customphrase_delete),
							new CustomPhraseListDeleteConfirmListener(this),
							getString(StringRes3.customphrase_dialog_cancel),
							new CustomPhraseListDismissListener(this))
					.show();

		}
	}

	/**
	 * A progress dialog still showing is dismissed before the field is overwritten, so the earlier
	 * one is not left on screen without a reference. The new dialog is shown before the task for
	 * this single phrase is queued.
	 */
	private void deletePhrase(CustomPhraseData phraseData) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		progressDialog = DialogUtils
				.createIndeterminateProgressDialog(
						context,
						getString(StringRes3.customphrase_delete_tips_title),
						getString(StringRes3.customphrase_deleting), null,
						null);
		progressDialog.show();

		AsyncExecutor.executeSerial(new CustomPhraseListDeleteTask(this, phraseData), "CustomPhraseListActivity");
	}

	/**
	 * Same dialog handling as deletePhrase, but queues CustomPhraseListDeleteSelectedTask, which
	 * takes only the activity.
	 */
	private void deleteAllPhrases() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		progressDialog = DialogUtils
				.createIndeterminateProgressDialog(
						context,
						getString(StringRes3.customphrase_delete_tips_title),
						getString(StringRes3.customphrase_deleting),
						null, null);
		progressDialog.show();

		AsyncExecutor.executeSerial(new CustomPhraseListDeleteSelectedTask(this), "CustomPhraseListActivity");
	}

	private void bindCustomPhraseService() {
		// Binds by the ICustomPhrase interface name with serviceListener; customPhrase and
		// dataManager are assigned only through their static setters, never by this call itself.
		getBundleContext().bindService(
				ICustomPhrase.class.getName(),
				serviceListener
		);
	}

	/**
	 * Created at construction, so the same instance exists for bindService in onCreate and
	 * unBindService in onDestroy.
	 */
	BundleServiceListener serviceListener = new CustomPhraseServiceListener3(this);

	private void showGuideIfFirst() {
		// Requires customPhrase to be set already. The first-install flag is cleared after the
		// guide is shown, so later calls skip it.
		if (customPhrase.isCustomPhraseFirstInstall()) {

			showGuidePopup(this);
			if (guidePopup != null) {
				// Anchored to the content view at offset 0,0 with no gravity; the popup was
				// created MATCH_PARENT in both directions.
				guidePopup.showAtLocation((View) getWindow().getDecorView().findViewById(
						android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
			}
			customPhrase.setCustomPhraseFirstInstall(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getBundleContext().unBindService(serviceListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 1 from the add screen reloads; any other result
		// leaves the list as it is.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1) {
			loadPhrases(false);
		}
	}

	private void showGuidePopup(Context context) {
		// The popup is built once and reused on later calls.
		if (guidePopup == null) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			guidePopup = new FixedPopupWindow(createGuideView(context),
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			guidePopup.setFocusable(true);
			guidePopup.setBackgroundDrawable(null);
			guidePopup.setOutsideTouchable(true);
		}
	}

	private View createGuideView(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflated with a null parent, so the root's layout_ attributes are not applied; the popup
		// size comes from the MATCH_PARENT values passed to it.
		View guideView = layoutInflater.inflate(LayoutRes3.customphrase_guide,
				null);
		Button guideBtn = (Button) guideView
				.findViewById(ViewIds.customphrase_guide_btn);

		// Clicks on the guide button go to a DismissDialogClickListener built with this activity.
		guideBtn.setOnClickListener(new DismissDialogClickListener(this));
		return guideView;
	}

	/**
	 * Each static method from here on takes the activity explicitly and gives code outside the
	 * class access to one private field or method.
	 */
	public static CustomPhraseListAdapter getAdapter(CustomPhraseListActivity activity) {
		return activity.adapter;
	}

	public static int getMode(CustomPhraseListActivity activity) {
		return activity.mode;
	}

	public static TextView getTopInputTips(CustomPhraseListActivity activity) {
		return activity.topInputTips;
	}

	public static List<CustomPhraseData> getPhrases(CustomPhraseListActivity activity) {
		return activity.phrases;
	}

	public static CustomPhraseListHandler getHandler(CustomPhraseListActivity activity) {
		return activity.handler;
	}

	public static ICustomPhraseDataManager getDataManager(CustomPhraseListActivity activity) {
		return activity.dataManager;
	}

	public static ICustomPhrase getCustomPhrase(CustomPhraseListActivity activity) {
		return activity.customPhrase;
	}

	public static int getSelectedCount(CustomPhraseListActivity activity) {
		return activity.selectedCount;
	}

	public static Dialog getProgressDialog(CustomPhraseListActivity activity) {
		return activity.progressDialog;
	}

	public static TextView getManagerButton(CustomPhraseListActivity activity) {
		return activity.managerButton;
	}

	public static Context getContext(CustomPhraseListActivity activity) {
		return activity.context;
	}

	public static PopupWindow getGuidePopup(CustomPhraseListActivity activity) {
		return activity.guidePopup;
	}

	public static void setMode(CustomPhraseListActivity activity, int value) {
		activity.mode = value;
	}

	public static void setDataManager(CustomPhraseListActivity activity, ICustomPhraseDataManager value) {
		activity.dataManager = value;
	}

	public static void setCustomPhrase(CustomPhraseListActivity activity, ICustomPhrase value) {
		activity.customPhrase = value;
	}

	public static void setSelectedCount(CustomPhraseListActivity activity, int value) {
		activity.selectedCount = value;
	}

	public static void setProgressDialog(CustomPhraseListActivity activity, Dialog value) {
		activity.progressDialog = value;
	}

	public static void updateModeViews(CustomPhraseListActivity activity) {
		activity.updateModeViews();
	}

	public static void updateListState(CustomPhraseListActivity activity) {
		activity.updateListState();
	}

	public static void showGuideIfFirst(CustomPhraseListActivity activity) {
		activity.showGuideIfFirst();
	}

	public static void deleteAllPhrases(CustomPhraseListActivity activity) {
		activity.deleteAllPhrases();
	}

	public static void loadPhrases(CustomPhraseListActivity activity, boolean changeCheckState) {
		activity.loadPhrases(changeCheckState);
	}

	public static void deletePhrase(CustomPhraseListActivity activity, CustomPhraseData phraseData) {
		activity.deletePhrase(phraseData);
	}
}
