/*
 * Receives the save result posted by CropBitmapSaveTask and forwards it to the activity: message 0
 * calls notifySaveFailed, 1 calls notifySaveFinished, and any other what value is ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

import java.lang.ref.WeakReference;

public class CropResultHandler extends Handler {
	
	private WeakReference<CropActivity> activityRef;

    public CropResultHandler(CropActivity activity)
    {
    	activityRef = new WeakReference<CropActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg)
    {
    	// The activity is held weakly so a pending message does not keep it alive; once it has
    	// been collected the message is dropped.
    	CropActivity activity = activityRef.get();
    	if(activity != null)
    	{
	        switch (msg.what)
	        {
	            case 0:
	                CropActivity.notifySaveFailed(activity);
	                break;
	            case 1:
	                CropActivity.notifySaveFinished(activity);
	                break;
	            default:
	                break;
	        }
    	}
    }
}
