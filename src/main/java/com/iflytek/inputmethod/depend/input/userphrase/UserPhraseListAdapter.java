/*
 * Backs an expandable list of user phrase groups that has only group rows and no children. Row
 * count and row text come from an OnUserPhraseDataGet source, and taps, long presses and switch
 * changes go through listener objects built with this adapter and the row's data position. Rename
 * mode hides data entry 0 by reporting one row fewer and shifting each row position up by one when
 * binding. The list type picks the styling: ACTIVITY styling is set once per inflated view, and
 * MENU styling on every bind. dispatchOutputLocation walks the rows attached to the list and
 * reports each row's text view.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ColorRes;
import app.DrawableIds;
import app.LayoutIds;
import app.ViewIds;
import app.UserPhraseGroupCheckListener;
import app.UserPhraseGroupClickListener;
import app.UserPhraseGroupLongClickListener;
import app.UserPhraseGroupViewHolder;

import com.garberex.appcompat.widget.COUISwitch;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

public class UserPhraseListAdapter extends BaseExpandableListAdapter {
	private static final String TAG = "UserPhraseListAdapter";

	public OnExpandableListClickListener mListener;

	/**
	 * Source for every row; getGroupCount and the first text bind in getGroupView read it without
	 * a null check, so it must be set before the list is shown.
	 */
	public OnUserPhraseDataGet mOnUserPhraseDataGet;

	private Context mContext;

	private boolean mIsShowGroup;

	/**
	 * When true, data entry 0 is left out of the list; getGroupCount and getGroupView must both
	 * honour it.
	 */
	private boolean mIsRename;

	private boolean mIsOverUserPhraseActivity;

	private UserPhraseListType mType;

	public UserPhraseListAdapter(Context context, boolean isShowGroup, OnExpandableListClickListener listener,
			boolean isOverUserPhraseActivity, OnUserPhraseDataGet onUserPhraseDataGet, UserPhraseListType type) {
		mContext = context;
		mIsShowGroup = isShowGroup;
		mListener = listener;
		mType = type;
		mOnUserPhraseDataGet = onUserPhraseDataGet;
		mIsOverUserPhraseActivity = isOverUserPhraseActivity;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void setIsShowGroup(boolean isShowGroup) {
		mIsShowGroup = isShowGroup;
	}

	public void setIsRename(boolean isRename) {
		mIsRename = isRename;
	}

	public boolean getIsRename() {
		return mIsRename;
	}

	@Override
	public int getGroupCount() {
		// Example: a source count of 5 in rename mode gives 4 rows, which getGroupView maps to
		// data positions 1 to 4.
		int count = mOnUserPhraseDataGet.count();
		if (mIsRename) {
			count--;
		}
		return count;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups never have children, so the child, item and id methods below return fixed
		// placeholders and no child row is ever built.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		// Every id is 0, so ids cannot be reported as stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPositionOld, boolean isExpanded, View convertView, ViewGroup parent) {
		// Converts the list row to a data position; this must mirror the decrement in
		// getGroupCount or rows would show the wrong entry.
		int groupPosition = groupPositionOld;
		if (mIsRename) {
			groupPosition++;
		}
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "getGroupView: " + mType.name());
		}
		UserPhraseGroupViewHolder holderx = null;
		// Recycled views keep their holder in the view tag, which dispatchOutputLocation also uses
		// to find each row's text.
		if (convertView == null) {
			holderx = new UserPhraseGroupViewHolder(this);
			convertView = initFatherItemView(holderx);
			convertView.setTag(holderx);
		} else {
			holderx = (UserPhraseGroupViewHolder) convertView.getTag();
		}
		holderx.contentText.setText(mOnUserPhraseDataGet.getName(groupPosition));
		holderx.contentText.setSingleLine(false);
		if (mOnUserPhraseDataGet != null && mOnUserPhraseDataGet.isShowAll()) {
			holderx.contentText.setMaxLines(65535); // 足够大的行数，相当于不限制行数
		} else {
			holderx.contentText.setMaxLines(3);
		}
		// Listeners are rebuilt on every bind because a recycled view may now show a different
		// data position.
		holderx.leftContainer.setOnClickListener(new UserPhraseGroupClickListener(this, groupPosition));
		holderx.leftContainer.setOnLongClickListener(new UserPhraseGroupLongClickListener(this, groupPosition));
		if (mIsRename) {
			// In rename mode the switch is hidden and its listener and checked state are left as
			// they were.
			holderx.switchView.setVisibility(View.GONE);
		} else {
			holderx.switchView.setText("");
			if (mIsShowGroup) {
				holderx.switchView.setVisibility(View.VISIBLE);
				holderx.switchView.setOnCheckedChangeListener(new UserPhraseGroupCheckListener(this, groupPosition));
				// A null source shows the switch unchecked.
				holderx.switchView
						.setChecked((mOnUserPhraseDataGet == null) ? false : (mOnUserPhraseDataGet.isCheck(groupPosition)));
			} else {
				holderx.switchView.setVisibility(View.GONE);
			}
		}

		if (mType == UserPhraseListType.MENU) {
			holderx.contentText.setBackgroundResource(DrawableIds.common_word_item_bg);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holderx.contentText.getLayoutParams();
			// These margins are raw pixels, not dp, since layout params take pixel values.
			layoutParams.leftMargin = 24;
			layoutParams.rightMargin = 24;
			holderx.contentText.setLayoutParams(layoutParams);

			holderx.leftContainer.setBackgroundColor(mContext.getResources().getColor(ColorRes.user_phrase_background_color));
			holderx.spaceView.setVisibility(View.VISIBLE);
			// Emulation mode overrides the MENU styling just applied: backgrounds cleared, white
			// text on a rounded drawable, and the spacer hidden but still taking space.
			if (Settings.isEmulationModeEnabled()) {
				holderx.leftContainer.setBackground(null);
				holderx.contentText.setTextColor(mContext.getResources().getColor(ColorRes.bg_white));
				holderx.contentText.setBackground(mContext.getResources().getDrawable(DrawableIds.phrase_emulation_rounded));
				holderx.wholeView.setBackground(null);
				holderx.spaceView.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	private View initFatherItemView(UserPhraseGroupViewHolder holder) {
		// Inflates through a theme-overlaid context and with no parent, so the root's layout
		// attributes are not applied at inflation.
		View convertView = LayoutInflater.from(OplusGlobalColorUtil.applyThemeOverlays(mContext)).inflate(LayoutIds.user_phrase_expand_list_group_item, null);
		holder.leftContainer = (RelativeLayout) convertView.findViewById(ViewIds.left_container);
		holder.contentText = (TextView) convertView.findViewById(ViewIds.group_content_tv);
		FontUtils.resetSystemFontWeight(holder.contentText);
		holder.switchView = (COUISwitch) convertView.findViewById(ViewIds.show_group_switch);
		holder.spaceView = convertView.findViewById(ViewIds.space);
		holder.wholeView = convertView.findViewById(ViewIds.group_content_whole);
		// Runs only when a new view is inflated; height is converted from 52 dp, but padding is in
		// raw pixels and the text size is in sp.
		if (mType == UserPhraseListType.ACTIVITY) {
			holder.contentText.setHeight(ConvertUtils.convertDipOrPx(mContext, 52));
			holder.contentText.setPadding(72, 46, 72, 45);
			holder.contentText.setTextSize(16);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public void dispatchOutputLocation(ExpandableListView expandableListView, View rootView) {
		if (expandableListView != null) {
			// getCount counts every adapter row, while getChildAt only reaches attached views, so
			// indexes past them return null and are skipped.
			int count = expandableListView.getCount();
			for (int i = 0; i < count; i++) {
				View item = expandableListView.getChildAt(i);
				if (item == null) {
					continue;
				}
				Object tag = item.getTag();
				// Views without the group holder tag are ignored.
				if (tag instanceof UserPhraseGroupViewHolder) {
					UserPhraseGroupViewHolder holder = (UserPhraseGroupViewHolder) tag;
					LocationLogUtils.collectUserPhraseContentKey(holder.contentText.getText().toString(), holder.contentText, rootView);
				}
			}
		}
	}

	public interface OnExpandableListClickListener {
		void onGroupItemClick(int groupPosition, boolean shortClick);

		void onGroupItemLongClick(int groupPosition);

		void onGroupShow(int groupPosition, boolean check);

		void modifyUserPhrase(int groupPosition);
	}

	public interface OnUserPhraseDataGet {
		int count();

		String getName(int groupPosition);

		int getStatus(int groupPosition);

		boolean isCheck(int groupPosition);

		boolean isShowAll();
	}

	/**
	 * Where the list is shown: in the keyboard's phrase menu or in the phrase activity.
	 */
	public enum UserPhraseListType {
		MENU, ACTIVITY
	}
}
