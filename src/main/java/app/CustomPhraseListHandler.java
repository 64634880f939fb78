/*
 * Drives the custom phrase list screen through five message codes. Message 1 replaces the phrase
 * list with msg.obj and then sends message 2, which applies mode 1 or 2 to the tips margin, the
 * manager button text and the adapter's checkable flag. Message 3 recounts the selection while
 * managing, switching between modes 2 and 3, message 4 dismisses the progress dialog and reloads,
 * and message 5 shows the guide. All state is read and written through the activity's static
 * accessors.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CustomPhraseListHandler extends Handler
{
    /**
     * Strong reference from the first constructor argument; every branch works through it.
     */
    final CustomPhraseListActivity activity;
	/**
	 * Weak reference to the second constructor argument, used only to decide whether messages are
	 * still handled.
	 */
	private WeakReference<CustomPhraseListActivity> activityRef;
	
	public CustomPhraseListHandler(CustomPhraseListActivity activity, CustomPhraseListActivity out) {
        super();
        this.activity = activity;
		activityRef = new WeakReference<CustomPhraseListActivity>(out);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		CustomPhraseListActivity activity = activityRef.get();
		// Once the weakly held activity is gone, every message is dropped.
		if(activity == null)
			return;
		
		switch(msg.what)
		{
		// apply the current mode to the views
		case 2:
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) CustomPhraseListActivity.getTopInputTips(this.activity).getLayoutParams();
			// Only modes 1 and 2 change margins and texts; any other mode falls through to
			// updateModeViews unchanged.
			switch(CustomPhraseListActivity.getMode(this.activity))
			{
			case 1:
				params.setMargins(0, 0, 0, 0);
				CustomPhraseListActivity.getTopInputTips(this.activity).setLayoutParams(params);
				CustomPhraseListActivity.getManagerButton(this.activity).setText(CustomPhraseListActivity.getContext(this.activity).getResources().getString(StringRes3.customphrase_manager));
				CustomPhraseListActivity.getAdapter(this.activity).setCheckable(false);
				CustomPhraseListActivity.getAdapter(this.activity).notifyDataSetChanged();
				break;

			case 2:
				params.setMargins(ConvertUtils.convertDipOrPx(CustomPhraseListActivity.getContext(this.activity), 39), 0, 0, 0);
				CustomPhraseListActivity.getTopInputTips(this.activity).setLayoutParams(params);
				CustomPhraseListActivity.getManagerButton(this.activity).setText(CustomPhraseListActivity.getContext(this.activity).getResources().getString(StringRes3.customphrase_finish));
				// Entering mode 2 clears every selection and resets the count to 0, so each
				// managing session starts empty.
				for(CustomPhraseData data : (List<CustomPhraseData>) CustomPhraseListActivity.getPhrases(this.activity))
				{
					data.setSelected(false);
				}
				CustomPhraseListActivity.setSelectedCount(this.activity, 0);
				CustomPhraseListActivity.setMode(this.activity, 2);
				CustomPhraseListActivity.getAdapter(this.activity).setCheckable(true);
				CustomPhraseListActivity.getAdapter(this.activity).notifyDataSetChanged();
				break;
			}
			CustomPhraseListActivity.updateModeViews(this.activity);
			break;

		// recount the selected phrases while managing
		case 3:
			// The bit test matches modes 2 and 3, so recounting happens only while managing.
			if((CustomPhraseListActivity.getMode(this.activity) & 2) == 2)
			{
				int count = 0;
				for(CustomPhraseData data : (List<CustomPhraseData>) CustomPhraseListActivity.getPhrases(this.activity))
				{
					if(data.isSelected()) 
					{
						count++;
					}
				}
				CustomPhraseListActivity.setSelectedCount(this.activity, count);
				
				// For example, with 4 phrases and 4 selected the mode becomes 3, and with 3
				// selected it becomes 2; an empty list gives 0 == 0 and mode 3.
				if(CustomPhraseListActivity.getSelectedCount(this.activity) == CustomPhraseListActivity.getPhrases(this.activity).size())
				{
					CustomPhraseListActivity.setMode(this.activity, 3);
				}
				else if(CustomPhraseListActivity.getSelectedCount(this.activity) >= 0)
				{
					CustomPhraseListActivity.setMode(this.activity, 2);
				}
				CustomPhraseListActivity.updateModeViews(this.activity);
			}
			break;

		// phrase list loaded, carried in msg.obj
		case 1:
			// The shared list is cleared and refilled in place, so holders of that list reference
			// see the new contents.
			CustomPhraseListActivity.getPhrases(this.activity).clear();
			CustomPhraseListActivity.getPhrases(this.activity).addAll((List<CustomPhraseData>) msg.obj);
			if(CustomPhraseListActivity.getPhrases(this.activity).size() == 0)
			{
				// An empty result forces mode 1, so message 2 then hides the checkboxes.
				CustomPhraseListActivity.setMode(this.activity, 1);
			}
			CustomPhraseListActivity.getAdapter(this.activity).notifyDataSetChanged();
			CustomPhraseListActivity.updateListState(activity);
			// Chained through the handler so that the mode views are applied after the list state
			// has been updated.
			CustomPhraseListActivity.getHandler(this.activity).sendEmptyMessage(2);
			break;
			
		// dismiss the progress dialog and reload
		case 4:
			// Dismisses and clears the dialog only while it is showing; the reload runs in either
			// case.
			if(CustomPhraseListActivity.getProgressDialog(this.activity) != null && CustomPhraseListActivity.getProgressDialog(this.activity).isShowing())
			{
				CustomPhraseListActivity.getProgressDialog(this.activity).dismiss();
				CustomPhraseListActivity.setProgressDialog(this.activity, null);
			}
			CustomPhraseListActivity.loadPhrases(this.activity, false);
			break;
			
		// Sent by CustomPhraseServiceListener3 after the first load.
		case 5:
			CustomPhraseListActivity.showGuideIfFirst(this.activity);
			break;
		}
	}
}
