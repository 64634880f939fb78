/*
 * Supplies the action info for one About row: getType is 4 for every row, and getState gives 3 or
 * 4 for the experience row (type 3) depending on the page's current participation flag, and 1 for
 * any other row.
 */
package app;

class AboutItemProvider implements ActionInfo {
	final AboutSettingView owner;
	final int position;

	AboutItemProvider(AboutSettingView owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public int getType() {
		return 4;
	}

	// 用户体验计划项按是否参与区分样式，其余项为普通样式
	@Override
	public int getState() {
		return this.owner.items.get(this.position).type == 3 ?
				(this.owner.partakeEnabled ?
						3
						: 4) :
				1;
	}
}
