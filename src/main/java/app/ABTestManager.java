/*
 * Holds A/B test key/value pairs as strings. They are loaded at construction from the plan stored
 * in RunConfig and replaced by setMapValue when a new JSON object arrives. Binder observers
 * registered through addObserver are told through onDataChanged when the map changes, and they
 * read values back through getValue. A changed map is also written back to RunConfig, but only
 * once the observer list exists, so a later construction starts from the newest stored plan.
 */
package app;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assistapp.IABObserverBinder;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTestInner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ABTestValue 管理中心。
 *
 */

public class ABTestManager implements IABTest, IABTestInner {

	/**
	 * Null until a plan has been parsed or setMapValue has run; until then getValue returns null
	 * for every key.
	 */
	private Map<String, String> values;

	/**
	 * Created lazily on the first addObserver call, which is also what enables persisting and
	 * broadcasting in setMapValue.
	 */
	private RemoteCallbackList<IABObserverBinder> observers;

	public ABTestManager() {
		String abTest = RunConfig.getABTestPlan();
		if (abTest != null) {
			try {
				JSONObject object = new JSONObject(abTest);
				values = new HashMap<String, String>();
				// Each JSON value is stored through optString, so numbers and nested objects are
				// kept in their string form.
				for (Iterator<String> it = object.keys(); it.hasNext();) {
					String key = it.next();
					values.put(key, object.optString(key));
				}
			} catch (JSONException e) {
				//ignored
			}
		}
	}

	@Override
	public String getValue(String key) {
		return values != null ? values.get(key) : null;
	}

	@Override
	public void addObserver(IABObserverBinder observer) {
		if (observers == null) {
			observers = new RemoteCallbackList<IABObserverBinder>();
		}
		observers.register(observer);
		// A new observer is notified at once if values are already loaded, so it does not have to
		// wait for the next change.
		if (values != null) {
			try {
				observer.onDataChanged();
			} catch (RemoteException e) {
				//ignored
			}
		}
	}

	@Override
	public void removeObserver(IABObserverBinder observer) {
		if (observers != null && observer != null) {
			observers.unregister(observer);
		}
	}

	@Override
	public void setMapValue(JSONObject value) {
		if(Logging.isDebugLogging()){
			Logging.e("ABTest", "receive ABTest Value = " + (value != null ? value.toString() : ""));
		}
		// Starts true so that the first update after an empty or unparsed plan always counts as a
		// change.
		boolean isChange = true;
		Map<String, String> temp = new HashMap<String, String>();
		if (value != null) {
			for (Iterator<String> it = value.keys(); it != null && it.hasNext();) {
				String key = it.next();
				temp.put(key, value.optString(key));
			}
		}
		if(values != null){
			// For example, old {a=1} and new {a=2} differ, so the map is replaced and observers
			// are told; identical maps skip both storage and broadcast.
			isChange = !isSameValues(values, temp);
		}
		if(isChange){
			if(Logging.isDebugLogging()){
				Logging.e("ABTest", "ABTest Value is change");
			}
			values = temp;
		}
		if (observers != null && isChange) {
			RunConfig.setABTestPlan(value == null ? "" : value.toString());
			// beginBroadcast and finishBroadcast must be paired around getBroadcastItem; a
			// RemoteException from one observer is swallowed so the remaining observers are still
			// notified.
			int N = observers.beginBroadcast();
			for (int i = 0; i < N; i++) {
				IABObserverBinder binder = observers.getBroadcastItem(i);
				if (binder != null) {
					try {
						if(Logging.isDebugLogging()){
							Logging.e("ABTest", "ABTest is notifyDataChanged");
						}
						binder.onDataChanged();
					} catch (RemoteException e) {
						// ignored
					}
				}
			}
			observers.finishBroadcast();
		}
	}

	/**
	 * Returns true only when both maps have the same size and every key of src is in target with
	 * an equal value, or with null on both sides.
	 */
	private boolean isSameValues(Map<String, String> src, Map<String, String> target){
		boolean isSame = false;
		if(src.size() != target.size()){
			return isSame;
		}

		Iterator<String> iterator = src.keySet().iterator();
		while(iterator.hasNext()){
			String key = iterator.next();
			if(!target.containsKey(key)){
				isSame = false;
				break;
			}else{
				String srcValue = src.get(key);
				String targetValue = target.get(key);
				if((srcValue != null)&&(targetValue != null)){
					if(srcValue.equals(targetValue)){
						isSame = true;
						continue;
					}else{
						isSame = false;
						break;
					}
				}else
				if((srcValue == null)&&(targetValue == null)){
					isSame = true;
					continue;
				}else{
					isSame = false;
					break;
				}
			}
		}


		return isSame;
	}

}
