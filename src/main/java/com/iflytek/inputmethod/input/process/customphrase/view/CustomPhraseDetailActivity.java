package com.iflytek.inputmethod.input.process.customphrase.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.CustomPhraseDetailAddDataTask;
import app.CustomPhraseDetailAssistServiceListener;
import app.CustomPhraseDetailDismissListener;
import app.CustomPhraseDetailExportTask;
import app.CustomPhraseDetailFirstClickListener;
import app.CustomPhraseDetailHandler;
import app.CustomPhraseDetailImportClickListener;
import app.CustomPhraseDetailItemClickListener;
import app.CustomPhraseDetailListOpenListener;
import app.CustomPhraseDetailMainProcessListener;
import app.CustomPhraseDetailSecondClickListener;
import app.CustomPhraseDetailServiceListener;
import app.CustomPhraseDetailThirdClickListener;
import app.CustomPhraseFileChooserListener;
import app.CustomPhraseImportItem;
import app.CustomPhraseImportParser;
import app.CustomPhraseImportTask;
import app.StringRes3;
import app.ViewIds;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.FileAlertDialogBuilder;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom phrase page: whether the feature is on, import from a phrase file (the .ini files at
 * the top of external storage, or one picked in a file browser), export, the phrase list, and
 * login for backup. Import and export run on the serial executor and report to the handler as
 * message 1 with the result code in arg1.
 */
public class CustomPhraseDetailActivity extends FlytekActivity {

	private static final String EXECUTOR_NAME = "CustomPhraseDetailActivity";

	private TextView statusText;
	private View importView;
	private View exportView;
	private View listView;
	private View loginView;

	private Context context;
	private ICustomPhrase customPhrase;
	private ICustomPhraseDataManager dataManager;
	private IMainProcess mainProcess;
	private AssistProcessService assistService;
	private Handler settingsHelper;
	private Dialog progressDialog;
	private Dialog fileDialog;
	private List<CustomPhraseImportItem> phraseSources;
	private int selectedIndex = -1;

	/**
	 * Each listener instance is passed to bindService and unBindService, so each stays a single
	 * field.
	 */
	private final BundleServiceListener customPhraseListener = new CustomPhraseDetailServiceListener(this);
	private final BundleServiceListener mainProcessListener = new CustomPhraseDetailMainProcessListener(this);
	private final BundleServiceListener assistListener = new CustomPhraseDetailAssistServiceListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView; Android rejects window features requested after the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customphrase_detail);
		context = this;
		// Created before the services are bound, so it exists for anything that reaches it through
		// getSettingsHelper.
		settingsHelper = new CustomPhraseDetailHandler(this, this);
		initViews();
		getBundleContext().bindService(ICustomPhrase.class.getName(), customPhraseListener);
		getBundleContext().bindService(IMainProcess.class.getName(), mainProcessListener);
		getBundleContext().bindService(AssistProcessService.class.getName(), assistListener);
	}

	private void initViews() {
		ImageView backImage = (ImageView) findViewById(ViewIds.common_back_image_view);
		backImage.setOnClickListener(new BackClickListener());
		TextView titleText = (TextView) findViewById(ViewIds.common_title_text_view);
		titleText.setText(getString(R.string.customphrase_title));
		statusText = (TextView) findViewById(R.id.customphrase_detail_status);
		importView = findViewById(R.id.customphrase_detail_import);
		importView.setOnClickListener(new CustomPhraseDetailFirstClickListener(this));
		exportView = findViewById(R.id.customphrase_detail_export);
		exportView.setOnClickListener(new CustomPhraseDetailSecondClickListener(this));
		loginView = findViewById(R.id.customphrase_detail_login);
		loginView.setOnClickListener(new CustomPhraseDetailThirdClickListener(this));
		listView = findViewById(R.id.customphrase_detail_list);
		listView.setOnClickListener(new CustomPhraseDetailListOpenListener(this));
		// No service is bound yet, so the status reads 0 (off) and the entries start disabled.
		updateStatus();
		updateMenu();
	}

	/** Statuses 1 and 2 mean the feature is on. */
	private void updateStatus() {
		// With no bound service the status counts as 0, which shows as off.
		int status = customPhrase == null ? 0 : customPhrase.getCustomPhraseStatus();
		statusText.setText(getString(status == 1 || status == 2 ? R.string.customphrase_status_on
				: R.string.customphrase_status_off));
	}

	/** The entries that need the data manager stay disabled until the service is connected. */
	private void updateMenu() {
		// Import, export and the list all need the data manager, so all three follow this one
		// check.
		boolean ready = dataManager != null;
		importView.setEnabled(ready);
		exportView.setEnabled(ready);
		listView.setEnabled(ready);
	}

	/** The .ini files at the top of external storage, each read with the common parser. */
	private List<CustomPhraseImportItem> findPhraseSources() {
		List<CustomPhraseImportItem> sources = new ArrayList<CustomPhraseImportItem>();
		File root = Environment.getExternalStorageDirectory();
		// listFiles gives null when storage is missing or unreadable; the list is then empty, and
		// the dialog shows only the browse entry.
		File[] files = root == null ? null : root.listFiles();
		if (files != null) {
			for (File file : files) {
				// Only files directly under the storage root are matched, not subdirectories. The
				// suffix test ignores case, so ".INI" matches too.
				if (file.isFile() && file.getName().toLowerCase().endsWith(".ini")) {
					sources.add(new CustomPhraseImportItem(file.getName(), file.getAbsolutePath(),
							CustomPhraseImportParser.class));
				}
			}
		}
		return sources;
	}

	/**
	 * Lists the found sources and, last, a browse entry; its index is past the sources, so the
	 * import listener opens the file browser for it.
	 */
	private void showChooseFileDialog() {
		phraseSources = findPhraseSources();
		// The sources are read again on each opening and may differ, so a choice from an earlier
		// opening is dropped and the dialog starts with nothing checked.
		selectedIndex = -1;
		// One slot more than the sources, for the browse entry. With 2 .ini files the array has 3
		// items and index 2 opens the file browser.
		String[] items = new String[phraseSources.size() + 1];
		for (int i = 0; i < phraseSources.size(); i++) {
			items[i] = phraseSources.get(i).getName();
		}
		items[phraseSources.size()] = getString(R.string.customphrase_import_browse);
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.customphrase_import))
				.setSingleChoiceItems(items, -1, new CustomPhraseDetailItemClickListener(this))
				.setPositiveButton(getString(StringRes3.customphrase_finish), new CustomPhraseDetailImportClickListener(this))
				.setNegativeButton(getString(StringRes3.customphrase_dialog_cancel), new CustomPhraseDetailDismissListener(this))
				.show();
	}

	private void showProgress(int messageId) {
		// Each call replaces the field, so getProgressDialog returns only the latest dialog.
		progressDialog = DialogUtils.createIndeterminateProgressDialog(this, null, getString(messageId), null, null);
		progressDialog.show();
	}

	private void showResult(int result) {
		int messageId;
		// Result codes 9, 15 and 18 have their own messages; any code other than these and 0 shows
		// the general failure text.
		switch (result) {
		case 0:
			messageId = R.string.customphrase_result_success;
			break;
		case 9:
			messageId = R.string.customphrase_sdcard_unmount;
			break;
		case 15:
			messageId = R.string.customphrase_result_unsupported;
			break;
		case 18:
			messageId = R.string.customphrase_result_missing;
			break;
		default:
			messageId = R.string.customphrase_result_fail;
			break;
		}
		ToastUtils.show(this, getString(messageId), false);
	}

	/**
	 * Opens the login page in the browser screen; without a network only a toast is shown, and
	 * without the assist service or a login address nothing happens.
	 */
	private void launchLogin() {
		// The network is checked first, so the toast appears even when the assist service is not
		// bound.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.show(this, getString(R.string.tip_connection_network_fail_dialog), false);
		} else if (assistService != null && assistService.getAppConfig() != null) {
			String url = UrlAddresses.getUrlNonblocking("login");
			// With no login address, the tap does nothing and shows no message.
			if (url != null) {
				String loginUrl = ProtocolParams.basePackUrl(ProtocolParams.buildUrlParams(url,
						AssistSettings.getString("setting_user_account"), getPackageName(),
						new AppConfig(this, assistService.getAppConfig())));
				CommonSettingUtils.launchLoginActivity(this, loginUrl, getString(R.string.app_name), false);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops messages already queued, such as a pending import or export result.
		settingsHelper.removeCallbacksAndMessages(null);
		// Unbinding takes the same listener instances that onCreate bound.
		getBundleContext().unBindService(customPhraseListener);
		getBundleContext().unBindService(mainProcessListener);
		getBundleContext().unBindService(assistListener);
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	public static ICustomPhrase getCustomPhrase(CustomPhraseDetailActivity activity) {
		return activity.customPhrase;
	}

	public static void setCustomPhrase(CustomPhraseDetailActivity activity, ICustomPhrase customPhrase) {
		activity.customPhrase = customPhrase;
	}

	public static ICustomPhraseDataManager getDataManager(CustomPhraseDetailActivity activity) {
		return activity.dataManager;
	}

	public static void setDataManager(CustomPhraseDetailActivity activity, ICustomPhraseDataManager dataManager) {
		activity.dataManager = dataManager;
	}

	public static void setMainProcess(CustomPhraseDetailActivity activity, IMainProcess mainProcess) {
		activity.mainProcess = mainProcess;
	}

	public static void setAssistService(CustomPhraseDetailActivity activity, AssistProcessService assistService) {
		activity.assistService = assistService;
	}

	public static Handler getSettingsHelper(CustomPhraseDetailActivity activity) {
		return activity.settingsHelper;
	}

	public static Dialog getProgressDialog(CustomPhraseDetailActivity activity) {
		return activity.progressDialog;
	}

	public static Dialog getFileDialog(CustomPhraseDetailActivity activity) {
		return activity.fileDialog;
	}

	public static Context getActivityContext(CustomPhraseDetailActivity activity) {
		return activity.context;
	}

	public static List<CustomPhraseImportItem> getPhraseSources(CustomPhraseDetailActivity activity) {
		return activity.phraseSources;
	}

	public static int getSelectedIndex(CustomPhraseDetailActivity activity) {
		return activity.selectedIndex;
	}

	public static void setSelectedIndex(CustomPhraseDetailActivity activity, int index) {
		activity.selectedIndex = index;
	}

	public static void refreshStatus(CustomPhraseDetailActivity activity) {
		activity.updateStatus();
	}

	public static void rebuildMenu(CustomPhraseDetailActivity activity) {
		activity.updateMenu();
	}

	/** On first install the stored default phrases are pushed into the engine once. */
	public static void resetDefaultPhrases(CustomPhraseDetailActivity activity) {
		// The flag is cleared before the add task is queued, not after it finishes.
		activity.customPhrase.setCustomPhraseFirstInstall(false);
		AsyncExecutor.executeSerial(new CustomPhraseDetailAddDataTask(activity), EXECUTOR_NAME);
	}

	public static void openChooseFileDialog(CustomPhraseDetailActivity activity) {
		activity.showChooseFileDialog();
	}

	public static void openFileDialog(CustomPhraseDetailActivity activity, File dir, List<File> files) {
		// Each call replaces the field, so getFileDialog returns the dialog opened last.
		activity.fileDialog = new FileAlertDialogBuilder(activity, dir, files,
				new CustomPhraseFileChooserListener(activity)).create();
		activity.fileDialog.show();
	}

	public static void runImport(CustomPhraseDetailActivity activity, CustomPhraseImportItem item) {
		// The progress dialog is shown before the task is queued, so it is already up when the
		// task reports back.
		activity.showProgress(R.string.customphrase_importing);
		AsyncExecutor.executeSerial(new CustomPhraseImportTask(activity, item), EXECUTOR_NAME);
	}

	public static void runExport(CustomPhraseDetailActivity activity) {
		// Returns without showing progress or a result while the data manager is unbound.
		if (activity.dataManager == null) {
			return;
		}
		activity.showProgress(R.string.customphrase_exporting);
		// Import, export and the default-phrase task all share EXECUTOR_NAME.
		AsyncExecutor.executeSerial(new CustomPhraseDetailExportTask(activity), EXECUTOR_NAME);
	}

	public static void showImportResult(CustomPhraseDetailActivity activity, int result) {
		activity.showResult(result);
	}

	public static void openLogin(CustomPhraseDetailActivity activity) {
		activity.launchLogin();
	}
}
