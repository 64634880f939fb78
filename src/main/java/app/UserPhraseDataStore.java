package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.Map;

/**
 * Storage and stats backend used by UserPhraseListView.
 */
public interface UserPhraseDataStore {

	boolean isCheckEnabled();

	boolean isShowAllEnabled();

	boolean isEditable();

	/**
	 * load phrase of group
	 * 
	 * @param groupType group type
	 * @param listener callback
	 */
	void loadGroupItem(final int groupType,
			final OnFinishListener<UserGroupItem> listener);

	/**
	 * delete phrase
	 * @param phrase
	 */
	void deletePhrase(NewUserPhraseData phrase);

	/**
	 * save group items
	 * @param groupItem
	 */
	void saveGroup(UserGroupItem groupItem);

	/**
	 * The list view passes the phrase content as the key with state 0 on a click.
	 */
	void saveOperation(String key, int state);
	
	void reportStats(Map<String,String> log);
	
	/**
	 * Hands the caller a callback that deletes the phrase at the given position.
	 */
	void setDeleteListener(int position, UserPhraseDeleteListener listener);
}
