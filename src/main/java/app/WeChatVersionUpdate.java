/*
 * Runs a user-started update check with visible feedback. checkUpdate clears mCancel and shows an
 * alert when there is no network. Otherwise it requests update info, shows a cancellable progress
 * dialog and asks the bundle update manager to check as well. The result arrives in
 * handleUpdateInfoOnUiThread, which ignores it once ProgressCancelListener has set mCancel;
 * otherwise it shows an update dialog after the SD and network checks, a contact or no-update
 * dialog, or a no-info alert. Background prompts are turned off: checkShowUpdateDialog always
 * returns false and download changes are ignored.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.libversionupdate.data.UpdateInfo;

public final class WeChatVersionUpdate extends VersionUpdate
{

    public WeChatVersionUpdate(Context context, AssistProcessService service, int i)
    {
        super(context, service, i);
    }

    private void showAlertDialog(String message)
    {
        Dialog dialog = DialogUtils.createAlertDialog(mContext, mContext.getString(R.string.title_update), message, mContext.getString(R.string.button_text_confirm));
        mShowService.showDialog(dialog);
    }

    /**
     * Skipped once mCancel is set, so a cancelled check shows no update dialog.
     */
    private void showNormalUpdateDialog(UpdateInfo updateInfo)
    {
        if (mCancel)
        {
            return;
        } else
        {
            mShowService.showDialog(createNormalUpdateDialogTruely(updateInfo));
            return;
        }
    }

    private void startUpdateAfterCheck(UpdateInfo updateInfo)
    {
        // Results 720 and 900 each show their own alert instead of the dialog. Any other result
        // goes on to the update dialog.
        int result = DownloadUtils.checkSdAndNet(mContext);
        if (result == 720)
        {
            showAlertDialog(mContext.getString(R.string.error_sdcard_invalid));
            return;
        }
        if (result == 900)
        {
            showAlertDialog(mContext.getString(R.string.tip_suggestion_send_no_net));
            return;
        } else
        {
            showNormalUpdateDialog(updateInfo);
            return;
        }
    }

    /**
     * Opens the URL stored under key weixinpublicaddr in the given package's activity, with the
     * browsable category. When the launch reports failure, a toast tip is shown.
     */
    void openWeChatContact(String packageName)
    {
        String url = UrlAddresses.getUrlNonblocking("weixinpublicaddr");
        String categories[] = new String[1];
        categories[0] = Intent.CATEGORY_BROWSABLE;
        boolean launched = SettingLauncher.lauchExternalActivity(mContext, packageName, "com.tencent.mm.ui.qrcode.GetQRCodeInfoUI", Intent.ACTION_VIEW, categories, url);
        if (!launched)
        {
            mShowService.showToastTip(R.string.setting_suggestion_feedback_weixin_install_prompt);
        }
    }

    @Override
    public boolean checkShowUpdateDialog(boolean force)
    {
        return false;
    }

    @Override
    public void checkUpdate()
    {
        // Reset here so that the cancel flag from an earlier cancelled check does not make this
        // check's result be ignored.
        mCancel = false;
        if (!NetworkUtils.isNetworkAvailable(mContext))
        {
            showAlertDialog(mContext.getString(R.string.tip_connection_network_fail_dialog));
            return;
        }
        // The request is made before the progress dialog is shown. ProgressCancelListener later
        // cancels mUpdateRequest if it is set.
        requestUpdateInfo(false);
        Dialog dialog = DialogUtils.createIndeterminateProgressDialog(mContext, mContext.getString(R.string.title_update), mContext.getString(R.string.message_get_version_info), new ProgressCancelListener(this), mContext.getString(R.string.button_text_cancel));
        mShowService.showDialog(dialog);
        BundleUpdateManager manager;
        // Without an assist service, the bundle check is skipped.
        if (mAssistService == null)
        {
            manager = null;
        } else
        {
            manager = mAssistService.getBundleUpdateManager();
        }
        if (manager != null)
        {
            manager.checkUpdate();
        }
    }

    /**
     * Builds the dialog shown when no update is offered.
     */
    private Dialog createWeChatContactDialog()
    {
        String packageName = mContext.getString(R.string.setting_tencent_mm_package);
        int versionCode = PackageUtils.getAppVersionCode(packageName, mContext);
        boolean showContact;
        Dialog dialog;
        // the contact link is only offered for an installed WeChat with a version code below 5
        if (versionCode < 5 && versionCode > 0)
        {
            showContact = true;
        } else
        {
            showContact = false;
        }
        // A version code of 3 passes the range, but the package must also resolve through
        // PackageManager; if the lookup throws NameNotFoundException, the plain alert is used
        // instead.
        if (showContact)
        {
            try
            {
                mContext.getPackageManager().getApplicationInfo(packageName, 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                showContact = false;
            }
        }
        if (showContact)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.no_versionupdate_layout, null);
            TextView textView = (TextView)view.findViewById(R.id.wechat_text);
            SpannableString spannableString = new SpannableString(mContext.getString(R.string.wechat_contact));
            // Both spans cover the whole string, and the clickable one calls back into
            // openWeChatContact.
            spannableString.setSpan(new WeChatContactSpan(this, packageName), 0, spannableString.length(), 33);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 33);
            textView.setText(spannableString);
            // LinkMovementMethod passes taps in the TextView on to the ClickableSpan; without it,
            // the text would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            dialog = DialogUtils.createCustomDialog(mContext, mContext.getString(R.string.title_update), view, mContext.getString(R.string.button_text_confirm), null, null, null);
        } else
        {
            dialog = DialogUtils.createAlertDialog(mContext, mContext.getString(R.string.title_update), mContext.getString(R.string.message_default_need_not_update_softwire), mContext.getString(R.string.button_text_confirm));
        }
        return dialog;
    }

    /**
     * Download changes play no part in this manual flow.
     */
    @Override
    protected void handleDownloadStatusChanged(DownloadObserverInfo downloadInfo)
    {
    }

    /**
     * A result counts as an update when its level is not NoNeed, it has a download URL and
     * isVersionCodeNeedUpdate accepts it; only then is it kept in mUpdateInfo.
     */
    @Override
    protected void handleUpdateInfoOnUiThread(UpdateInfo updateInfo)
    {
        if (mCancel)
        {
            return;
        }
        if (updateInfo != null)
        {
            if (UpdateLevel.NoNeed != updateInfo.type && updateInfo.downloadUrl != null && isVersionCodeNeedUpdate(updateInfo))
            {
                mUpdateInfo = updateInfo;
                startUpdateAfterCheck(updateInfo);
                return;
            } else
            {
                Dialog dialog = createWeChatContactDialog();
                mShowService.showDialog(dialog);
                return;
            }
        } else
        {
            showAlertDialog(mContext.getString(R.string.message_default_no_version_info));
            return;
        }
    }

}
