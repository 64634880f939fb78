/*
 * Builds language management on an ILanguage service. Lookups call the service directly. Add,
 * remove, update, update-to-select and switch requests are wrapped in a LanguageOpMessage and
 * posted to a main-looper LanguageOpHandler as op codes 1, 2, 5, 6 and 3. installLanguage parses
 * the pack and reuses an existing install when its version directory can be read. Otherwise it
 * installs locally for types 0 and 1 through LocalInstallCallback, or downloads first for type 2
 * through InstallDownloadCallback. Both paths come back to addLanguage. The download helper is
 * created on first use and then reused.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.InputLanguage;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageOpResultCode;
import com.iflytek.inputmethod.depend.input.language.install.LanguageUtils;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage$DbLoadCallBack;

import java.io.File;
import java.util.HashMap;

/**
 * 语言管理实现
 * 
 */
public class LanguageManagerImpl implements InputLanguage,
		ILanguage$DbLoadCallBack {


	/**
	 * constructor
	 */
	public LanguageManagerImpl(Context context, ILanguage languageService,
			AssistProcessService assistProcessService) {
		this.context = context;
		this.languageService = languageService;
		this.assistService = assistProcessService;
		loadCurrentLanguage();
	}

	/**
	 * 带下载功能的Helper，首次使用时创建
	 */
	private synchronized DownloadHelper getDownloadHelper() {
		// synchronized lets concurrent first calls create only one helper, which wraps the assist
		// service's download helper.
		if (downloadHelper == null) {
			downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
		}
		return downloadHelper;
	}

	/**
	 * 通过Message切换到主线程进行操作
	 */
	private void postOperation(int opCode, LanguageInfo languageInfo,
			ILanguageOpLocalCallback callback) {
		// The op message travels as Message.obj, and LanguageOpHandler casts it back according to
		// what.
		LanguageOpMessage msg = new LanguageOpMessage(this);
		msg.language = languageInfo;
		msg.callback = callback;
		Message message = Message.obtain();
		message.obj = msg;
		message.what = opCode;
		// The handler is bound to the main looper, so the operation runs later on the UI thread
		// whatever thread calls this.
		this.mainHandler.sendMessage(message);
	}

	/**
	 * Load results delivered here are ignored.
	 */
	@Override
	public void onLoadFinished(HashMap<Integer, LanguageInfo> hashmap) {

	}

	/**
	 * 预先加载当前语言
	 */
	private void loadCurrentLanguage() {
		// The returned language is discarded; only the service call itself happens here.
		languageService.getCurrentLanguage();
	}

	@Override
	public LanguageInfo getCurrentLanguageInfo() {
		// Throws RuntimeException off the UI thread; getLanguageInfo and getInstalledLanguages
		// make no such check.
		checkUiThread();
		return languageService.getCurrentLanguage();
	}

	@Override
	public LanguageInfo getLanguageInfo(int langCode) {
		return languageService.getLanguageInfo(langCode);
	}

	@Override
	public HashMap<Integer, LanguageInfo> getInstalledLanguages() {
		return languageService.getInstalledLanguages();
	}

	@Override
	public void addLanguage(LanguageInfo languageInfo,
			ILanguageOpLocalCallback callback) {
		if (languageInfo != null) {
			// Unlike remove, update and switch, add is posted even with a null callback, which
			// LanguageOpHandler passes on to the service.
			postOperation(1, languageInfo, callback);
		}
	}

	@Override
	public void removeLanguage(LanguageInfo languageInfo,
			ILanguageOpLocalCallback callback) {
		if (languageInfo != null && callback != null) {
			postOperation(2, languageInfo, callback);
		}
	}

	@Override
	public void updateLanguage(LanguageInfo languageInfo,
			ILanguageOpLocalCallback callback) {
		if (languageInfo != null && callback != null) {
			postOperation(5, languageInfo, callback);
		}

	}

	@Override
	public void updateToSelectLanguage(int languageId,
			ILanguageOpLocalCallback callback) {
		// An unknown id gives null info, which is silently ignored.
		LanguageInfo languageInfo = getLanguageInfo(languageId);
		if (languageInfo != null) {
			// The callback may be null on this path too.
			postOperation(6, languageInfo, callback);
		}
	}

	@Override
	public void switchLanguage(LanguageInfo languageInfo,
			ILanguageOpLocalCallback callback) {
		if (languageInfo != null && callback != null) {
			postOperation(3, languageInfo, callback);
		}
	}

	/**
	 * 安装语言包，加入语言库
	 */
	@Override
	public void installLanguage(String src, String langPack, int type,
			final ILanguageOpLocalCallback callback) {
		// An unparsable pack is reported as code 2 and ends the call; callback must be non-null on
		// each path that reports.
		BaseLanguageItemData parseItem = LanguageUtils.priewParsePak(langPack);
		if (null == parseItem) {
			callback.onAddCallBack(
					null,
					LanguageOpResultCode.getMessage(2),
					2, null);
			return;
		}
		// Each pack version gets its own folder, files/language/<locale>/<version>/; locale en
		// with version 3 gives .../language/en/3/.
		String dir = FileUtils.getFilesDirStr(context) + File.separator
				+ "language"
				+ File.separator + parseItem.getLocale() + File.separator
				+ parseItem.getVersion() + File.separator;

		//版本检查
		LanguageInfo installedlanguageInfo;
		File dirFile = new File(dir);
		// If that version's folder already exists, the service reads the language from it with
		// result message "0", and a found language is added without reinstalling.
		if (dirFile.exists()) {
			try {
				installedlanguageInfo = languageService.getLanguageFromPath(dir,
						parseItem, "0");
				if (installedlanguageInfo != null) {
					addLanguage(installedlanguageInfo, callback);
					return;
				}
			} catch (Throwable e) {
				// A read failure is reported as code 7, after which the method still goes on to
				// the install switch below.
				callback.onAddCallBack(null, e.toString(),
						7, null);
			}
		}

		// Types 0 and 1 install from src directly, type 2 downloads src first, and any other type
		// does nothing and reports nothing.
		switch (type) {
		case 0:
		case 1:
			languageService.installLanguage(src, dir, type,
					new LocalInstallCallback(this, dir, parseItem, callback));
			break;
		case 2:
			final DownloadHelper downloadHelper = getDownloadHelper();
			if (downloadHelper != null) {
				// The observer is bound under SUB_ID before the download starts, and it unbinds
				// itself on finish or error.
				downloadHelper.bindObserver(SUB_ID, new InstallDownloadCallback(this,
						downloadHelper, dir, type, parseItem, callback));
				int dowloadModle = 262156;

				// The file downloads to DownloadUtils.getLanguagePath(), while dir stays the final
				// install target passed to the observer.
				downloadHelper.download(SUB_ID,
						context.getString(StringRes3.app_name), null, src,
						DownloadUtils.getLanguagePath(), dowloadModle, src);
			}
			break;
		default:
			break;
		}

	}

	private void checkUiThread() {
		if (!ThreadUtils.isUiThread()) {
			throw new RuntimeException("this op must do in a ui thread ");
		}
	}

	/**
	 * The same sub id is used for binding and downloading, so events for this download reach the
	 * bound observer.
	 */
	private static final int SUB_ID = 54;

	private AssistProcessService assistService;

	/**
	 * 语言业务层
	 */
	ILanguage languageService;

	private Context context;

	/**
	 * 带下载功能的Helper
	 */
	private DownloadHelper downloadHelper;

	/**
	 * 用于切换到主线程操作Message
	 */
	Handler mainHandler = new LanguageOpHandler(this);

}
