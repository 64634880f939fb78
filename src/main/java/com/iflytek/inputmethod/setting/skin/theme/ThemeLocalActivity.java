/*
 * Lists the locally installed skins through LocalSkinController and lets the user apply one or
 * build a user-defined skin from a picked or captured image. It binds SettingSkinDataService; list
 * loads and skin changes arrive through the listener callbacks and are pushed into the controller.
 * The applyPending flag is set when an apply or user-define step starts. When the service then
 * reports onSkinDataFinished, the progress dialog is closed and ThemeTryActivity is opened.
 * onPause, onStop and a failed switch clear the flag so the try page is not opened later.
 * onActivityResult sends image pick and capture results, and the result of request code 4, back to
 * the controller's user-define skin.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingCodes;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.skin.constants.SkinConstants;
import com.iflytek.inputmethod.setting.skin.manager.listener.BaseSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.listener.LocalSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.listener.LocalSkinListener2;
import com.iflytek.inputmethod.setting.skin.manager.data.BaseSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.LocalSkinData;
import com.iflytek.inputmethod.setting.skin.manager.impl.SettingSkinDataService;
import com.iflytek.inputmethod.setting.skin.userdefine.UserDefineSkin;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;

public class ThemeLocalActivity extends Activity implements View.OnClickListener, LocalSkinListener, BaseSkinListener, LocalSkinListener2
{
    /**
     * Created once in onCreate and destroyed in onDestroy; it owns the list view and the
     * user-define skin.
     */
    LocalSkinController localSkinController;
    private View contentView;
    private LinearLayout firstOptionLayout;
    private LinearLayout secondOptionLayout;
    /**
     * Set only while waiting for a media scan after a capture that returned neither an image nor a
     * uri.
     */
    MediaScanReceiver mediaScanReceiver;
    private ServiceConnection serviceConnection = new LocalServiceConnection(this);
    SettingSkinDataService skinDataService;
    private boolean serviceBound;
    /**
     * Created lazily in onSkinSelected and reused; dismissProgress closes it.
     */
    private Dialog progressDialog;
    Dialog waitDialog;
    Handler handler = new LocalHandler(this);
    /**
     * Set when an apply or user-define step starts; onSkinDataFinished checks it to decide whether
     * to open the try page.
     */
    private boolean applyPending;
    /**
     * Time of the last accepted switch in onSkinSelected, used to drop taps that come within two
     * seconds.
     */
    private long lastDialogTime;
    private Toast toast;
    private boolean active;

    /**
     * Drops the stored media scan receiver and returns null.
     */
    MediaScanReceiver clearMediaScanReceiver()
    {
        mediaScanReceiver = null;
        return null;
    }

    void dismissWaitDialog()
    {
        if (waitDialog != null && waitDialog.isShowing())
        {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.skin_local));
        if (!serviceBound)
        {
            // Binding is asynchronous; skinDataService stays null until the connection sets it, so
            // the callbacks below check for null.
            serviceBound = bindService(new Intent(this, SettingSkinDataService.class), this.serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_skin_local_view, null);
        firstOptionLayout = (LinearLayout) contentView.findViewById(R.id.first_option_view);
        firstOptionLayout.setOnClickListener(this);
        secondOptionLayout = (LinearLayout) contentView.findViewById(R.id.second_option_view);
        secondOptionLayout.setOnClickListener(this);

        if (localSkinController == null)
        {
            // The activity is passed as both listener arguments, so the controller reports
            // selections, additions and deletions back here.
            localSkinController = new LocalSkinController(this, contentView, this,this, null);
        }
        setContentView(contentView);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // dismissProgress also clears applyPending when the dialog was showing, so a switch
        // interrupted by leaving does not open the try page later.
        dismissProgress();
        if (skinDataService != null)
        {
            skinDataService.cancelDownloads();
        }
    }
    @Override
    protected void onStop()
    {
        super.onStop();
        active = false;
        dismissProgress();
        // applyPending is cleared on stop even with no dialog open.
        applyPending = false;
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        active = false;
        if (localSkinController != null)
        {
            // Loading is stopped before unbinding, and the controller is destroyed after.
            localSkinController.stopLoading();
        }
        if (serviceBound)
        {
            unbindService(this.serviceConnection);
        }
        if (localSkinController != null)
        {
            localSkinController.destroy();
        }

        if (skinDataService != null)
        {
            skinDataService.removeListener(1, this);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SettingCodes.REQUEST_PICK_IMAGE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // A successful pick hands the chosen image uri to the user-define skin; a
                // cancelled pick resets the user-define state.
                Uri fileUri = data.getData();
                if (fileUri != null)
                {
                    localSkinController.getUserDefineSkin().handleImage(fileUri, requestCode, null);
                }
            }
            else
            {
                clearUserDefine();
            }
        }
        else if (requestCode == SettingCodes.REQUEST_CAPTURE_IMAGE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                UserDefineSkin skin = localSkinController.getUserDefineSkin();
                // The capture target file; its uri is used when the camera wrote to it.
                final File f = UserDefineSkin.getImageFile("image");
                Uri fileUri = Uri.fromFile(f);
                // A thumbnail bitmap in the "data" extra is used directly, along with the target
                // file uri.
                if (data != null && data.hasExtra("data"))
                {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    localSkinController.getUserDefineSkin().handleImage(fileUri, requestCode, bitmap);
                }
                else
                {
                    skin = localSkinController.getUserDefineSkin();
                    // Otherwise a non-empty target file means the camera saved there; failing
                    // that, a uri in the result is used.
                    if (UserDefineSkin.getImageFile("image").length() > 0)
                    {
                        localSkinController.getUserDefineSkin().handleImage(fileUri, requestCode, null);
                    }
                    else
                    {
                        Uri uri = null;
                        if (data != null)
                            uri = data.getData();
                        if (uri != null)
                        {
                            localSkinController.getUserDefineSkin().handleImage(uri, requestCode, null);
                        }
                        else
                        {
                            // With no image and no uri, a media scan is broadcast and the result
                            // is picked up by MediaScanReceiver. Where the platform refuses the
                            // protected broadcast, the capture is dropped as a cancelled one is.
                            IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
                            filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
                            filter.addDataScheme("file");
                            mediaScanReceiver = new MediaScanReceiver(this);
                            // The receiver is registered before the broadcast so scan events sent
                            // in reply are not missed.
                            registerReceiver(mediaScanReceiver, filter);
                            try
                            {
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.parse("file://"
                                                + Environment
                                                        .getExternalStorageDirectory())));
                            }
                            catch (SecurityException e)
                            {
                                // If the broadcast is refused, the receiver is unregistered and
                                // the user-define state is reset.
                                unregisterReceiver(mediaScanReceiver);
                                mediaScanReceiver = null;
                                clearUserDefine();
                            }

                        }
                    }
                }
            }
            else
            {
                clearUserDefine();
            }

        }
        else if (requestCode == 4)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // On success the theme file named in the preferences is looked up in the
                // user-define skin directory.
                File file = new File(ProcessManager.userDefineSkinDir, SettingPrefs.getUserDefineThemeName());
                if (!file.exists())
                {
                    // A missing file only shows a toast and nothing is applied.
                    toast = DisplayUtils.showToastTip(this, toast, R.string.user_define_theme_library_error);
                }
                else
                {
                    localSkinController.applyUserDefineTheme(file.getPath());
                    // applyPending makes onSkinDataFinished open the try page once the service has
                    // applied the theme.
                    applyPending = true;
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
            }
            else if (resultCode == SettingCodes.RESULT_RESELECT)
            {
                // RESULT_RESELECT and result code 3 both reset the user-define state, then ask the
                // skin to reselect or restart; a cancel changes nothing.
                clearUserDefine();
                localSkinController.getUserDefineSkin().reselect();
            }
            else if (resultCode == 3)
            {
                clearUserDefine();
                localSkinController.getUserDefineSkin().restart();
            }
        }
    }
    @Override
    public final void onSkinSelected(BaseSkinData skin)
    {
        if (skinDataService != null)
        {
            // Skins without a resource id are looked up by name.
            String resId = skin.getResId();
            if (resId == null)
            {
                resId = skin.getSkinName();
            }
            int flags = skinDataService.getSkinStatus(1, resId);
            // A user-define skin is not switched here; the mode is set to 0 for priority 16 and to
            // 1 for any other, and applyPending is raised.
            if (flags == SkinConstants.STATE_USER_DEFINE)
            {
                applyPending = true;
                if(skin.getPriority() == 16){
                    setSkinMode(0);
                }else{
                    setSkinMode(1);
                }
            }
            else if ((0x4000 & flags) != 0x4000)
            {
                long time = System.currentTimeMillis();
                long delta = time - lastDialogTime;
                // Taps within two seconds of the last accepted one are dropped. One at 10000 ms is
                // accepted, one at 11500 ms (1500 ms later) is dropped, and one at 12100 ms (2100
                // ms later) is accepted.
                if (delta > 2000)
                {
                    if (progressDialog == null)
                    {
                        progressDialog = DialogBuilder.createIndeterminateProgressDlg(this, getString(R.string.skin_tip),
                                getString(R.string.skin_delete_progress_content), null);
                    }
                    if (!progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }
                    applyPending = true;
                    // Starts the switch through onSkinDeleteRequested, which calls switchSkin on
                    // the service.
                    onSkinDeleteRequested(skin);
                    // The time is recorded only for accepted taps, so dropped taps do not extend
                    // the window.
                    lastDialogTime = time;
                }
            }
        }
    }
    @Override
    public final void onLocalSkinAdded(LocalSkinData skin)
    {
        if (skinDataService != null)
        {
            // Forwards a newly added local skin to the service to apply.
            skinDataService.applyLocalSkin(skin);
        }
    }
    @Override
    public final void onSkinDeleteRequested(BaseSkinData skin)
    {
        if (skinDataService != null)
        {
            // If the service refuses the switch, the dialog is closed and applyPending cleared so
            // the try page is not opened.
            if (!skinDataService.switchSkin(skin.getResId(), 1, true))
            {
                applyPending = false;
                dismissProgress();
            }
        }
    }
    @Override
    public final void onLocalSkinDeleted(LocalSkinData skin)
    {
        if (skinDataService != null)
        {
            // Forwards the deleted skin to the service's replaceLocalSkin.
            skinDataService.replaceLocalSkin(skin);
        }
    }
    @Override
    public final void onLocalSkinUpdated(LocalSkinData skin)
    {

    }
    @Override
    public final int getSkinState(int type, String id)
    {
        // Without a connected service every item reports the default local state.
        return skinDataService != null ? skinDataService.getSkinStatus(type, id) : SkinConstants.STATE_LOCAL_DEFAULT;
    }
    @Override
    public final void onLocalSkinListLoaded(ArrayList skins)
    {
        if (localSkinController != null)
        {
            // A full list replaces the controller's skins before redrawing.
            localSkinController.setSkins(skins);
            localSkinController.refresh();
        }
    }
    @Override
    public final void onLocalSkinChanged(int key, int operation, LocalSkinData skin)
    {
        if (localSkinController != null)
        {
            // Operation 1 adds, 2 removes and 4 updates the skin; any other code only redraws.
            switch (operation)
            {
                case 1:
                    localSkinController.addSkin(skin);
                    break;
                case 2:
                    localSkinController.removeSkin(skin);
                    break;
                case 4:
                    localSkinController.updateSkin(skin);
                    break;

            }
            localSkinController.refresh();
        }
    }
    @Override
    public final void onSkinDataFinished()
    {
        if (localSkinController != null)
        {
            localSkinController.refresh();
        }
        // The try page opens only for a step this screen started; the flag is cleared after launch
        // so a later finish event does not open it again.
        if (applyPending)
        {
            dismissProgress();
            startActivity(new Intent(this, ThemeTryActivity.class));
            applyPending = false;
        }
    }
    @Override
    public final void onSkinRefresh()
    {

    }
    /**
     * Sets the mode on the controller's user-define skin when both exist.
     */
    private void setSkinMode(int type)
    {
        if (this.localSkinController != null)
        {
            UserDefineSkin skin = this.localSkinController.getUserDefineSkin();
            if (skin != null)
            {
                skin.setMode(type);
            }
        }
    }
    /**
     * applyPending is cleared only when an open dialog is closed; with no dialog showing the flag
     * is left as it is.
     */
    private void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            applyPending = false;
        }

    }
    /**
     * Resets user-define state through the static UserDefineSkin.clear.
     */
    private void clearUserDefine()
    {
        UserDefineSkin skin = this.localSkinController.getUserDefineSkin();
        UserDefineSkin.clear();
    }
    @Override
    public void onClick(View view)
    {
        // Any tap on the view raises applyPending; the first option sets mode 0 and the second
        // sets mode 1.
        applyPending = true;
		if (view == firstOptionLayout)
		{
			setSkinMode(0);
		}
		else if (view == secondOptionLayout)
		{
			setSkinMode(1);
		}
    }

}
