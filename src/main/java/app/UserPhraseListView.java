/*
 * Shows one group of user phrases in an expandable list and acts on clicks. The constructor reads
 * check, show-all and editable flags from the data store; createView must run before setGroupItem
 * or updateEmptyState, since they touch the views it finds. Clicking a phrase records it and moves
 * it into a shared recent group saved back through the store. Long clicks hand a delete callback
 * to the store, and the adapter reads names, counts and check states through this view.
 */
package app;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter.OnExpandableListClickListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter.OnUserPhraseDataGet;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter.UserPhraseListType;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.HashMap;
import java.util.Map;

/**
 * present listview for user phrase data operations,..
 */

public class UserPhraseListView extends PhraseViewProvider
								   implements UserPhraseListAdapter.OnExpandableListClickListener, UserPhraseListAdapter.OnUserPhraseDataGet {

	private static final int VIEWTYPE_LISTVIEW = 1;
	
	public UserPhraseListView(Context mContext, UserPhraseDataStore store, int mGroupType) {
		super();

		context = mContext;
		groupType=mGroupType;
		
		// store
		dataStore = store;
		// hasCheckBox goes to the adapter in createView; isEditing and isVisibleFlag together
		// decide in updateEmptyState whether the empty tip shows.
		hasCheckBox = dataStore.isCheckEnabled();
		isEditing = dataStore.isShowAllEnabled();
		isVisibleFlag = dataStore.isEditable();
	}

	private int groupType;
	private Context context;
	UserPhraseDataStore dataStore;
	UserPhraseListAdapter adapter;
	private boolean isEditing;
	private boolean isVisibleFlag;
	private boolean hasCheckBox;

	private TextView emptyTipView;
	private ExpandableListView expandListView;
	private LinearLayout listLayout;
	private View rootView;
	@Override
	public int getViewType() {
		return VIEWTYPE_LISTVIEW;
	}

	@Override
	public View createView() {
		View view = LayoutInflater.from(context).inflate(PhraseLayoutRes.user_phrase_list_view, null);
		listLayout = (LinearLayout)view.findViewById(PhraseIdRes.user_phrase_list_linear_layout);
		emptyTipView = (TextView)view.findViewById(PhraseIdRes.no_user_phrase_tip);
		expandListView = (ExpandableListView)view.findViewById(PhraseIdRes.user_phrase_expand_list_view);
		if(Settings.isEmulationModeEnabled()){
			// In emulation mode the background bitmap is tiled in both directions across the list
			// layout.
			BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(PhraseDrawableRes.fang_zhen_keyboard_clip_board_bg);
			if (bd != null){
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				listLayout.setBackground(bd);
			}				
		}		
		expandListView.setGroupIndicator(null);
		expandListView.setDivider(null);
		expandListView.setClickable(false);
		// This view is passed twice, matching the two adapter interfaces it implements.
		adapter = new UserPhraseListAdapter(context, false, this, hasCheckBox, this, UserPhraseListAdapter.UserPhraseListType.MENU);
		expandListView.setAdapter(adapter);
		return view;
	}

	@Override
	public void bindView(View outputView) {
		if (rootView != null) {
			LocationLogs.collectUserPhraseNormalKey("add", rootView, outputView);
		}
		// Forwarded only once createView has built the adapter.
		if(adapter!=null){
			adapter.dispatchOutputLocation(expandListView, outputView);
		}
	}


	final void updateEmptyState() {
		// The tip shows only when both flags are false; the list itself is hidden in every case.
		if(!isEditing && !isVisibleFlag) {
			emptyTipView.setVisibility(View.VISIBLE);
		} else {
			emptyTipView.setVisibility(View.GONE);
		}
		expandListView.setVisibility(View.GONE);
	}

	/**
	 * Static, so one recent group is shared by every instance and outlives any single view.
	 */
	private static UserGroupItem recentGroupItem;
	UserGroupItem groupItem;
	public void setGroupItem(UserGroupItem groupItem) {
		// groupItem may be null; a null group gets the default tip and the empty state below.
		if(groupItem != null && groupItem.index == 0) { // index == 0 recent group
			// Replaced only when none is held or the size differs: a new 5-item recent group does
			// not replace a held 5-item one.
			if(recentGroupItem == null || groupItem.size() != recentGroupItem.size()) { 
				recentGroupItem = groupItem;
			}
			emptyTipView.setText(PhraseStringRes.user_phrase_recently_no_content_tip);
		} else {
			emptyTipView.setText(PhraseStringRes.user_phrase_no_content_tip);
		}
		this.groupItem = groupItem;
		if(groupItem == null || groupItem.isEmpty()) {
			updateEmptyState();
		} else {
			emptyTipView.setVisibility(View.GONE);
			expandListView.setVisibility(View.VISIBLE);
		}

		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGroupItemClick(int position, boolean hasCheckBox) {
		if(dataStore != null) {
			// Records the clicked content with state 0 before it is promoted in the recent group.
			dataStore.saveOperation(groupItem.getContent(position), 0);
		}
		addPhraseToRecent(position);
	}
	
	private void addPhraseToRecent(int position) { 
		if(recentGroupItem != null) {
			String content = groupItem.getContent(position);
			// An existing entry is re-timed, given status 2 and moved to the top instead of being
			// added twice.
			NewUserPhraseData newData = recentGroupItem.findContent(content);
			if(newData == null) {
				NewUserPhraseData dele = null;
				recentGroupItem.addAtHead(null, content);
				// keeps at most 30 recent phrases
				if(recentGroupItem.size() == 31) {
					// New entries go to the head, so index 30 is the oldest; it is also deleted
					// from the store.
					dele = recentGroupItem.remove(30);
					dataStore.deletePhrase(dele);
				}
			} else {
				newData.setTime();
				newData.setStatus(2);
				recentGroupItem.updateUserPhraseToTop(newData);
			}

			if(dataStore != null) {
				// The whole recent group is saved after either branch.
				dataStore.saveGroup(recentGroupItem);
			}
		}
	}

	@Override
	public void onGroupItemLongClick(int position) {
		if(dataStore != null && groupItem != null) {
			// Hands the store the position together with deleteCallback, whose onItemDelete
			// removes that item from this view.
			dataStore.setDeleteListener(position, deleteCallback);
		}

	}
	/**
	 * Initialized before the constructor body runs, so the handler exists before any long click.
	 */
	private UserPhraseDeleteListener deleteCallback = new UserPhraseDeleteHandler(this);


	@Override
	public void onGroupShow(int position,boolean isCheck) {
		
	}

	@Override
	public void modifyUserPhrase(int position) {

	}

	/**
	 * Builds a two-entry map, the opcode plus one key-value pair, and passes it to the store;
	 * dataStore must be non-null here.
	 */
	final void collectOperation (String fileKey,String dKey,String code){
		Map<String, String> optionMap = new HashMap<String,String>();
		optionMap.put("opcode", fileKey);
		optionMap.put(dKey, code);
		dataStore.reportStats(optionMap);
	}
	
	@Override
	public String getName(int position) {
		// A null group yields null names and, through count, zero rows.
		return groupItem==null?null:groupItem.getContent(position);
	}

	@Override
	public int getStatus(int position) {
		// Every row reports status 0.
		return 0;
	}

	@Override
	public boolean isCheck(int position) {
		// A null group counts as checked; otherwise only an mShow of 1 does.
		return groupItem==null||groupItem.mShow==1;
	}

	@Override
	public int count() {

		return groupItem == null ? 0 : groupItem.size();
	}

	@Override
	public boolean isShowAll() {
		// Read from global settings, not from the store's show-all flag.
		return Settings.getUserPhraseShowAll();
	}

}
