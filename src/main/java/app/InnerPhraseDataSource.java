/*
 * Adapts a list of inner phrases for the tab view: the count is zero for a null list, each title
 * is that phrase's name, and no extra trailing tab is offered.
 */
package app;

import java.util.List;

class InnerPhraseDataSource implements IUserPhraseSource {
    final UserPhraseMenuView phraseMenu;
    private List<InnerPhrase> phrases;

    InnerPhraseDataSource(UserPhraseMenuView phraseMenu, List<InnerPhrase> phrases) {
        this.phraseMenu = phraseMenu;
        this.phrases = phrases;
    }

    @Override
    public int getCount() {
        return phrases != null ? phrases.size() : 0;
    }

    @Override
    public String getTitle(int index) {
        return phrases.get(index).getName();
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
