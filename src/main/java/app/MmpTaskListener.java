/*
 * Receives task info as a JSON array string and stores it in the activity. When a share bridge
 * exists and the info is non-empty, the bridge gets the raw string, the first entry's
 * task_recent_time, and the activity's integral manager. Task errors are ignored.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.integral.IntegralManager.OnIntegralTaskConnect;
import com.iflytek.viafly.mmp.MmpBaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MmpTaskListener implements OnIntegralTaskConnect {

	final MmpBaseActivity activity;

	public MmpTaskListener(MmpBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskConnect(int task, Object data) {
		// data must be a String, or this cast throws ClassCastException. A null value is stored as
		// null and skips the bridge update.
		handleTaskInfo(task, (String)data);
	}

    public void handleTaskInfo(int type, String taskInfo) {
        MmpBaseActivity.setTaskInfo(activity, taskInfo);
        if(MmpBaseActivity.getShareBridge(activity) != null && !TextUtils.isEmpty(MmpBaseActivity.getTaskInfo(activity))){
            String recenTime = "";
            // Malformed JSON, an empty array or a missing field leaves recenTime as "". The bridge
            // is still updated with the raw string in those cases.
            try{
                JSONArray  jsonArray = new JSONArray(MmpBaseActivity.getTaskInfo(activity));
                if(jsonArray != null && jsonArray.length() >0){
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    recenTime = jsonObject.optString("task_recent_time");
                }
            }catch(JSONException e){

            }
            MmpBaseActivity.getShareBridge(activity).setIntegralData(MmpBaseActivity.getTaskInfo(activity), recenTime);
            MmpBaseActivity.getShareBridge(activity).setIntegralManager(MmpBaseActivity.getIntegralManager(activity));
        }

    }

    @Override
    public void onTaskError(int type, String task, Object result) {
    }
}
