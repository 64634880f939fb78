/*
 * Deletes the phrase at a list position: removes it through the store and from the list's group,
 * refreshes the adapter, reports the operation, and switches to the empty state once the group is
 * empty. Out-of-range positions or a missing store or group are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;

class UserPhraseDeleteHandler implements UserPhraseDeleteListener{
	
	final UserPhraseListView listView;
	
	UserPhraseDeleteHandler(UserPhraseListView userPhraseListView) {
		listView = userPhraseListView;
	}

	@Override
	public void onItemDelete(int position) {
		if(listView.dataStore != null && listView.groupItem != null &&  position < listView.groupItem.size()) {
			NewUserPhraseData delData = listView.groupItem.get(position);
			listView.dataStore.deletePhrase(delData);
			listView.groupItem.delete(position);
			if(listView.adapter != null){
				listView.adapter.notifyDataSetChanged();
			}
			listView.collectOperation("FT19017", "d_delete", "0");
			if(listView.groupItem.isEmpty()) {
				listView.updateEmptyState();
			}
		}
	}
}
