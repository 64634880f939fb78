/*
 * Receives net expression info on first load and on each update, where updates also carry a
 * moreData flag.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;

public interface NetExpressionListener2 {

	void onExpressionInfoLoaded(NetExpressionInfo info);
	
	void onExpressionInfoUpdated(NetExpressionInfo info,  boolean moreData);
}
