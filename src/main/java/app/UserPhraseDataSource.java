/*
 * Adapts the group manager for the tab view: it counts only visible groups, maps each tab index to
 * the real group index to read its name, and asks for a trailing extra tab.
 */
package app;

class UserPhraseDataSource implements IUserPhraseSource {
    final UserPhraseMenuView phraseMenu;
    private UserGroupManager groups;

    UserPhraseDataSource(UserPhraseMenuView phraseMenu, UserGroupManager groups) {
        this.phraseMenu = phraseMenu;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups != null ? groups.getVisibleCount() : 0;
    }

    @Override
    public String getTitle(int index) {
        int realIndex = groups.toRealIndex(index);
        return groups.getGroup(realIndex).name;
    }

    @Override
    public boolean hasMore() {
        return true;
    }
}
