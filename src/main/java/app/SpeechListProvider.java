/*
 * Serves PersonalizationSpeechView's rows to the two-line adapter, reading the view's items, flags
 * and loginState on each call, so a list refresh shows current state. getAction pairs each row's
 * toggle state with a disabled bit, and getSummary builds the contact row's text on demand.
 */
package app;

class SpeechListProvider implements TwoLineModel {
	final PersonalizationSpeechView owner;

	SpeechListProvider(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public Object getItem(int position) {
		return owner.items.get(position);
	}

	@Override
	public String getSummary(int index) {
		String summary = null;

		if (!owner.isListEmpty()) {
			SpeechListItem item = owner.items.get(index);
			// The contact sync row shows its last sync time instead of a stored summary.
			if (item.itemType == 1) {
				// 同步联系人item
				summary = owner.getSyncSummary();
			} else {
				// 其他item使用自身的概述
				summary = item.summary;
			}
		} else {
			return null;
		}
		return summary;
	}

	@Override
	public ActionInfo getAction(int position) {
		SpeechListItem item = owner.items.get(position);
		int actionType = 1;

		switch (item.itemType) {
		case 0:
			// Rows 0 and 2 are toggles: 3 when their flag is on, 4 when off. Rows 1 and 3 use 1.
			actionType = owner.isAutoSyncEnabled() ? 3 : 4;
			break;

		case 1:
			actionType = 1;
			break;

		case 2:
			actionType = owner.isUserCorrectionEnabled() ? 3 : 4;
			break;

		case 3:
		default:
			actionType = 1;
			break;
		}
		// 不可选时附加禁用标记
		actionType |= isEnabled(position) ? 0 : 256;
		return new SpeechItemViewInfo(this, actionType);
	}

	@Override
	public int getCount() {
		return owner.items.size();
	}

	@Override
	public ItemHolder getImageInfo(int position) {
		return null;
	}

	@Override
	public boolean isEnabled(int index) {
		// Same for every row: enabled only with a non-empty list and loginState STATE_DISABLED,
		// matching the gate in onItemClick.
		return !owner.isListEmpty() && owner.loginState == PersonalizationSpeechView.STATE_DISABLED;
	}

	@Override
	public String getTitle(int index) {
		return owner.items.get(index).title;
	}
}
