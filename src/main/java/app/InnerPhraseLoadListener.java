/*
 * Receives the inner phrases loaded in the background and, if the menu is still in inner-phrase
 * mode, pushes them into the menu's pager adapter, tab strip and title.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.List;

class InnerPhraseLoadListener implements OnSimpleFinishListener {
    final UserPhraseMenuView phraseMenu;

    InnerPhraseLoadListener(UserPhraseMenuView phraseMenu) {
        this.phraseMenu = phraseMenu;
    }

    @Override
    public void onFinish(Object result) {
        onInnerPhraseLoaded((List) result);
    }

    public void onInnerPhraseLoaded(List<InnerPhrase> list) {
        // The menu sets mode 2 just before requesting this load; if the user switched to group
        // mode in the meantime, this late result is dropped.
        if (phraseMenu.phraseMode == 2) {
            phraseMenu.innerPhrases = list;
            phraseMenu.setPhraseItemsVisible(true);
            if (phraseMenu.phraseMenuAdapter != null) {
                phraseMenu.phraseMenuAdapter.setItemList(list);
            }
            // The tab strip and the pager both jump to the position restored from the saved
            // inner-phrase selection.
            int index = phraseMenu.findCurrentInnerPhraseIndex(list);
            if (phraseMenu.phraseTabView != null) {
                phraseMenu.phraseTabView.setDatas(new InnerPhraseDataSource(phraseMenu, list));
                phraseMenu.phraseTabView.setSelectedTab(index);
            }
            if (phraseMenu.phraseViewPager != null) {
                phraseMenu.phraseViewPager.setCurrentItem(index, false);
            }
            phraseMenu.userPhraseTitleView.setSelected(false);
        }
    }
}
