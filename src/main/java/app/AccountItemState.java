/*
 * Computes one row's action type and state by position. It reads the page's current item list and
 * enable flag each time it is asked.
 */
package app;

/**
 * 条目状态信息。
 */
class AccountItemState implements ActionInfo {

    final AccountItemDataSource provider;
    final int position;

    AccountItemState(AccountItemDataSource provider, int position) {
        this.provider = provider;
        this.position = position;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getState() {
        // Example: a checked item while the flag is off gives 3 | 0x100 = 0x103. An unchecked item
        // with the flag on gives 4. An empty or null list gives 0.
        int value = 0;

        if (!this.provider.page.isItemsEmpty()) {
            // 选择状态，即复选框状态。
            value = this.provider.page.items.get(this.position).checked
                    ? 3
                    : 4;

            // 条目状态，未启用时附加禁用标志。
            value = value | (this.provider.page.isAccountEnabled() ? 0 : 0x100);
        }

        return value;
    }
}
