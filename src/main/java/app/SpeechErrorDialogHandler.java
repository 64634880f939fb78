/*
 * Turns speech recognition error codes into a reason, a category and a message, and then shows the
 * matching dialog. handleErrorCode must run first, because it sets the state that showErrorDialog,
 * the getters and onClick read. The handler is itself the click and cancel listener for
 * factory-built error dialogs, and closing any of them aborts speech through speechCallback; the
 * separate listener classes serve the permission, command guide and offline update dialogs. It
 * also keeps the speech update dialog, hands the assist processor to the extension handler in
 * either set order, and announces hovered content for touch exploration.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.SimUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogContentListHoverListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.input.asr.AsrErrorCode;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

public class SpeechErrorDialogHandler implements
		DialogInterface.OnCancelListener, DialogInterface.OnClickListener, DialogContentListHoverListener {
	private InputHandler permissionHelper;
	private SpeechDialogFactory dialogFactory;
    private SpeechUpdateDialog speechUpdateDialog;
	Context context;
    private AssistProcessService assistService;
	private IImeShow imeShow;
	SpeechKeyHandler speechCallback;
	private SettingMainConcrete settings;
	private SessionConfig settingsReader;
	private InputStateSource dialogHelper;
	/**
	 * Negative reasons chosen by handleErrorCode; showErrorDialog switches on them.
	 */
	private static final int WIRELESS_ERROR = -1;
	private static final int NETWORK_ERROR = -2;
	private static final int NET_ERROR = -3;
	private static final int SERVER_SIDE_ERROR = -4;
	private static final int LOCAL_ENGINE_ERROR = -5;
	private static final int NO_WHOLE_DATA_LOCAL_ERROR = -6;
	private static final int NO_WHOLE_DATA_ONLINE_ERROR = -7;
	private static final int NO_VALID_VOICE_DATA_ERROR = -8;
	private static final int NO_COMMAND_DATA_ONLINE_ERROR = -9;
	private static final int DEFAULT_ERROR = -10;
	/**
	 * Starts at DEFAULT_ERROR, so calling showErrorDialog before handleErrorCode only aborts
	 * speech.
	 */
	private int errorReason = DEFAULT_ERROR;
	private String errorMessage;
	private int errorCode;
	/**
	 * Reset to 2 at the start of every handleErrorCode call and raised to 3, 4 or 5 for some
	 * codes; returned by getErrorCategory.
	 */
	private byte errorCategory;
	/**
	 * Last dialog kind passed to the factory. onClick reads it to pick which settings screen the
	 * button opens.
	 */
	private int dialogType;
	private AccessibilityHelper contentListView;
	private ImeExtensionHandler extensionHandler;
	private AssistProcessor assistProcessor;
	
	/**
	 * Positive dialog kinds handed to the factory, separate from the negative reasons above.
	 */
	final static int NET_ERROR_NORMAL = 1;
	final static int NET_ERROR_WAP = 2;
	final static int START_RECORD_ERROR = 3;
	final static int NO_NET = 4;
	final static int NET_CANT_USE = 5;
	final static int NET_ERROR_DIALOG = 6;
	final static int WIRELESS_NOT_OPEN = 7;
	final static int NO_VALID_VOICE = 9;
	final static int NO_COMMAND_DATA_ONLINE = 8;
    private static final int LOCAL_ENGINE_NO_DATA = 10;

    public SpeechErrorDialogHandler(Context context, AssistProcessService assistService, IImeShow imeShow,
                                    SettingMainConcrete settings, SessionConfig settingsReader,
                                    InputStateSource dialogHelper, SpeechKeyHandler recognizerCallback,
                                    InputHandler permissionHelper) {
		this.context = context;
        this.assistService = assistService;
        this.imeShow = imeShow;
		speechCallback = recognizerCallback;
		this.settings = settings;
		this.settingsReader = settingsReader;
		this.dialogHelper = dialogHelper;
		this.permissionHelper = permissionHelper;
		dialogFactory = new SpeechDialogFactory(this.context, imeShow);
	}

    public void setContentListView(AccessibilityHelper contentListView) {
        this.contentListView = contentListView;
    }

    /**
     * Each call overwrites the previous code, reason, message and category. Codes that set no
     * category keep 2.
     */
    public void handleErrorCode(int errorCode) {
		this.errorCode = errorCode;
		errorCategory = 2;
		switch (errorCode) {
		case 10118:
			errorReason = NO_WHOLE_DATA_ONLINE_ERROR;
			errorMessage = context
					.getString(StringRes3.speech_tip_msg_msp_no_data_error);
			break;
		case 800001:
		case 801011:
		case 801012:
		case 801014:
		case 801015:
		case 801017:
            errorCategory = 5;
			errorReason = NO_WHOLE_DATA_LOCAL_ERROR;
			errorMessage = context
					.getString(StringRes3.speech_tip_msg_create_record_error);
			// These local no-data codes also show the update guide at once, which happens only
			// when config 110049 is 1.
			showLocalSpeechGuide();
			break;
		case 801009:
			errorCategory = 4;
			errorReason = WIRELESS_ERROR;
			errorMessage = context
					.getString(StringRes3.speech_tip_msg_network_not_available);
			break;
		case 801010:
		case 801018:
		case 801019:
		case 801020:
		case 801021:
			errorReason = NO_VALID_VOICE_DATA_ERROR;
			errorMessage = context
					.getString(StringRes3.speech_tip_msg_msp_no_data_error);
			break;
        case 802100:
        case 802101:
        case 802102:
        case 802103:
        case 802104:
        case 802105:
        case 802106:
            errorCategory = 2;
            errorReason = NO_COMMAND_DATA_ONLINE_ERROR;
            errorMessage = context.getString(StringRes3.speech_command_error);
            break;
		default:
            // Unlisted codes are tested in order. Aitalk errors and 801013 give
            // LOCAL_ENGINE_ERROR; then 10212 or no network gives NETWORK_ERROR; then 10114 or
            // 800004 gives a transfer NET_ERROR; then any code whose decimal text starts with 102
            // gives NET_ERROR; everything else is SERVER_SIDE_ERROR. Example: with the network up,
            // a non-aitalk code 10230 fails the earlier tests and matches the 102 prefix.
            if (AsrErrorCode.isAitalkError(errorCode) || (errorCode == 801013)) {
                errorReason = LOCAL_ENGINE_ERROR;
                errorMessage = context.getString(StringRes3.speech_tip_msg_local_error);
                // 800017 triggers error log collection only if it is also classed as an aitalk
                // error, since this test sits inside that branch.
                if (errorCode == 800017) {
                    // 抛出本地异常的统计
                    if (speechCallback != null) {
                        speechCallback.collectSpeechError();
                    }
                }
            } else {
                String errorStr = String.valueOf(errorCode);
				// Network unavailability takes precedence over every later test, whatever the
				// code.
				if (errorStr.equals(String.valueOf(10212))
                    || !NetworkUtils.isNetworkAvailable(context)) {
					errorReason = NETWORK_ERROR;
					errorMessage = context
							.getString(StringRes3.speech_tip_msg_connection_error);
                    break;
				}
				if ((errorCode == 10114) ||
                    (errorCode == 800004)) {
                    // In offline mode the category becomes 3 for transfer and server errors, but
                    // not for the 102 prefix.
                    if ((speechCallback != null) && (speechCallback.offlineMode)) {
                        errorCategory = 3;
                    }
					errorReason = NET_ERROR;
					errorMessage = context
							.getString(StringRes3.speech_tip_msg_transfer_error);
                    break;
				}
				if (errorStr.startsWith("102")) {
					errorReason = NET_ERROR;
					errorMessage = context
							.getString(StringRes3.speech_tip_msg_net_error);
                    break;
				}

				if ((speechCallback != null) && (speechCallback.offlineMode)) {
                    errorCategory = 3;
                }
				errorReason = SERVER_SIDE_ERROR;
				errorMessage = context.getString(StringRes3.speech_tip_msg_system_error);
			}
			break;
		}
	}

	/**
	 * Shows the dialog for the reason left by handleErrorCode and always returns true. Unknown
	 * reasons, including the initial DEFAULT_ERROR, show nothing and abort speech instead. Every
	 * factory dialog gets this object as both its click and its cancel listener.
	 */
	public boolean showErrorDialog() {
		switch (errorReason) {
		case NO_WHOLE_DATA_LOCAL_ERROR:
            // With config 110049 at 1, the update guide replaces the start-record error dialog.
            if (BlcConfig.getConfigValue("110049") == 1) {
                showLocalSpeechGuide();
            } else {
                dialogType = START_RECORD_ERROR;
                dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
            }
			break;
		case NO_COMMAND_DATA_ONLINE_ERROR:
			// Shown with reStart false, so the guide neither restarts speech nor aborts it when
			// closed.
			showCommandGuide(false);
			break;
		case NO_VALID_VOICE_DATA_ERROR:
			dialogType = NO_VALID_VOICE;
			dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
			break;
		case NO_WHOLE_DATA_ONLINE_ERROR:
			dialogType = NO_COMMAND_DATA_ONLINE;
			dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
			break;
		case LOCAL_ENGINE_ERROR:
			dialogType = LOCAL_ENGINE_NO_DATA;
			dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
			break;
		case NET_ERROR:
        case SERVER_SIDE_ERROR:
            // Wi-Fi and any non-WAP type both get NET_ERROR_NORMAL; only a WAP access point gets
            // NET_ERROR_WAP.
            String netType = NetworkUtils.getApnType(context, true);
            if (netType.equals("wifi")) {
                dialogType = NET_ERROR_NORMAL;
                dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
            } else if (NetworkUtils.ApnType.isWap(netType)) {
                dialogType = NET_ERROR_WAP;
                dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
            } else {
                dialogType = NET_ERROR_NORMAL;
                dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
            }
			break;
		case NETWORK_ERROR:
		case WIRELESS_ERROR:
            // Airplane mode is checked first. Otherwise a SIM that is neither NULL nor UNKNOWN,
            // together with an unknown APN type, gives NET_CANT_USE, and every other case gets
            // WIRELESS_NOT_OPEN.
            if (NetworkUtils.isAirPlaneModeOn(context)) {
                dialogType = NO_NET;
                dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
            } else {
                SimUtils.SimType simType = SimUtils.getSimType(context);
                String apnType = NetworkUtils.getApnType(context, false);
                if ((simType != SimUtils.SimType.NULL) && (simType != SimUtils.SimType.UNKNOWN) &&
                    (apnType.equals("unknown"))) {
                    dialogType = NET_CANT_USE;
                    dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
                } else {
                    dialogType = WIRELESS_NOT_OPEN;
                    dialogFactory.showErrorDialog(dialogType, errorCode, this, this);
                }
            }
			break;
		
		default:
			notifyDismiss();
		}
		return true;
	}

	public void showRecordPermissionDialog() {
		// Confirming this dialog restarts speech and cancelling it aborts speech, through the two
		// record permission listeners.
		Dialog permissionDialog = DialogUtils.createAlertDialog(context,
				context.getString(StringRes3.speech_record_permission_title),
				context.getString(StringRes3.speech_record_permission_content),
				new RecordPermissionClickListener(this),
				context.getString(StringRes3.speech_record_permission_btn_text));
		permissionDialog.setOnCancelListener(new RecordPermissionCancelListener(this));
		imeShow.showDialog(permissionDialog);
	}

	private void showCommandGuide(boolean reStart) {
		// Returns silently without a context or imeShow. With reStart true, speech is restarted
		// before the guide shows, and confirming or cancelling the guide then aborts it; with
		// false, neither listener acts.
		if (context == null || imeShow == null) {
			return;
		}
		if (reStart)
			notifyRetry();
		View commandTipView = LayoutInflater.from(context).inflate(
                LayoutRes3.speech_command_view, null);
		Dialog commandGuideDialog = DialogUtils.createCustomDialog(context,
				context.getString(StringRes3.speech_command_guide_title),
				commandTipView,
				context.getString(StringRes3.candidate_text_tip_confirm), new CommandGuideClickListener(this, reStart),
				null, null);
		commandGuideDialog.setOnCancelListener(new CommandGuideCancelListener(this, reStart));
		imeShow.showDialog(commandGuideDialog);
	}
	
	public void showOfflineUpdateDialog() {
		// The look button opens settings, the cancel button restarts speech, and cancelling the
		// dialog aborts speech.
		Dialog offlineUpdateDialog = DialogUtils.createAlertDialog(
				context, context.getString(StringRes3.offline_speech_update),
				context.getString(StringRes3.offline_speech_update_msg),
				context.getString(StringRes3.offline_speech_update_look),
				new OfflineUpdateLookListener(this),
				context.getString(StringRes3.offline_speech_update_cancel),
				new OfflineUpdateCancelListener(this));
		offlineUpdateDialog.setOnCancelListener(new OfflineUpdateDismissListener(this));
		imeShow.showDialog(offlineUpdateDialog);
	}
	
	public void openSettings() {
		SettingLauncher.launch(context, 22528);
	}

	public void launchErrorAction() {
        SpeechUtils.showFeedback(context, errorCode, assistService);
    }

	public byte getErrorCategory() {
		return errorCategory;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * The reason handleErrorCode found for the last error (one of the negative *_ERROR values).
	 */
	public int getErrorReason() {
		return errorReason;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		notifyDismiss();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int clickIndex) {
		// Every button first aborts speech. Only index ~0 (that is -1,
		// DialogInterface.BUTTON_POSITIVE) goes on to act: it opens the settings that match the
		// last dialogType, or sends feedback for errorCode for any other type. Example: after
		// WIRELESS_NOT_OPEN, the positive button opens wireless settings.
		notifyDismiss();
		if (clickIndex == ~0) {
			switch (dialogType) {
			default:
                launchErrorAction();
                break;
            case SpeechErrorDialogHandler.NO_NET:
                SpeechUtils.openAirplaneSettings(imeShow);
                break;
			case SpeechErrorDialogHandler.NET_CANT_USE:
			case SpeechErrorDialogHandler.NET_ERROR_DIALOG:
                SpeechUtils.openApnSettings(imeShow);
                break;
            case SpeechErrorDialogHandler.WIRELESS_NOT_OPEN:
                SpeechUtils.openWirelessSettings(imeShow);
                break;
		
			}
		}
	}

	private void notifyDismiss() {
		if (speechCallback != null)
			speechCallback.onAbortSpeech();
	}

	private void notifyRetry() {
		if (speechCallback != null)
			speechCallback.restartSpeech();
	}

    /**
     * 展示本地更新
     */
    private void showLocalSpeechGuide() {
        // Does nothing unless config 110049 is 1. The dialog is built once and reused both for
        // later shows and by hideTip.
        if (BlcConfig.getConfigValue("110049") == 1) {
            if (speechUpdateDialog == null) {
                speechUpdateDialog = new SpeechUpdateDialog(context, imeShow, dialogHelper);
            }
            speechUpdateDialog.show();
        }
    }

    @Override
    public void onContentListHover(String message) {
        // Announces only when the helper has been set and touch exploration is on.
        if (contentListView != null && contentListView.isTouchExplorationOn()) {
            contentListView.announceInteractionEnd((CharSequence) message);
        }
    }

    /**
     * The title line for the last error handled: the error code, or empty when there is none.
     */
    public String getNodeInfo() {
        // Example: errorCode 10118 gives the error_code string followed by 10118. A code of 0
        // counts as no error.
        return errorCode == 0 ? "" : context.getString(ResIds.string.error_code) + errorCode;
    }

    /**
     * This and setAssistProcessor can be called in either order, because whichever arrives second
     * pushes the processor to the handler.
     */
    public void setExtensionHandler(ImeExtensionHandler extensionHandler) {
        this.extensionHandler = extensionHandler;
        if (extensionHandler != null && assistProcessor != null) {
            extensionHandler.setAssistProcessor(assistProcessor);
        }
    }

    public void setAssistProcessor(AssistProcessor processor) {
        assistProcessor = processor;
        if (extensionHandler != null) {
            extensionHandler.setAssistProcessor(processor);
        }
    }

    /**
     * The speech panel's language key: the speech-language dialog is shown.
     */
    public void checkUpdate() {
        // A new DialogController is built on every call.
        new DialogController(context, settings, imeShow).showLanguageDialog();
    }

    /**
     * The offline resource cannot be fetched in the background here, so the update guide is
     * offered instead.
     */
    public void onSilentDownload() {
        showLocalSpeechGuide();
    }

    /**
     * The speech panel's settings key: the speech settings page is opened.
     */
    public void degradeDownload() {
        SettingLauncher.launch(context, SettingViewType.PREF_SPEECH_SETTING);
    }

    /**
     * The offline package is not ready: asks whether to fetch it (a download over the network).
     */
    public void showTrafficPrompt() {
        showOfflineUpdateDialog();
    }

    public void retryRequest() {
        notifyRetry();
    }

    public void showTip() {
        SpeechUtils.showSpeechPanelTip(imeShow);
    }

    public void hideTip() {
        if (speechUpdateDialog != null && speechUpdateDialog.isShowing()) {
            speechUpdateDialog.dismiss();
        }
    }

    /**
     * Closes the update dialog and any showing extension dialog, then drops both references. After
     * that, setAssistProcessor reaches no handler until setExtensionHandler is called again.
     */
    public void release() {
        hideTip();
        if (extensionHandler != null && extensionHandler.isShowing()) {
            extensionHandler.dismiss();
        }
        extensionHandler = null;
        assistProcessor = null;
    }
}
