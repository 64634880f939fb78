/*
 * Mutable record of one selectable entry: its owning page, the shown title, the integer id written
 * to the setting string, and its checked flag.
 */
package app;

/**
 * 多号互通项。
 */
class AccountSelectorItem {

    final AccountSelectorPage owner;

    String title;  // 标题。
    int itemId;  // 条目ID。
    boolean checked;  // 是否选择。

    AccountSelectorItem(AccountSelectorPage owner, String title, int itemId, boolean checked) {
        this.owner = owner;
        this.title = title;
        this.itemId = itemId;
        this.checked = checked;
    }
}
