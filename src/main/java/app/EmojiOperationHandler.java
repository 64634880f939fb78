/*
 * Collects the non-emoji items from the main process into presenter.emojiItems, which getCount
 * uses for type 10. Items whose id starts with Sg_ or Bd_ are kept out of the list and only set
 * hasImportedExpression. onLoadFinish adds one to loadCount and checks readiness; the other
 * callbacks do nothing.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles emoji load and operation results.
 */

class EmojiOperationHandler implements OnEmojiOperationListener {

    final AbstractBackupPresenter presenter;

    EmojiOperationHandler(AbstractBackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStatus(boolean b) {

    }

    @Override
    public void onEmojiAdd(EmojiConfigItem emojiConfigItem) {
        if (presenter.emojiItems == null) {
            presenter.emojiItems = new ArrayList<>();
        }
        // Items where isEmoji is true are dropped without setting any flag.
        if (!emojiConfigItem.isEmoji()) {
            // imported expressions are not backed up
            if (emojiConfigItem.getId().startsWith("Sg_") ||
                    emojiConfigItem.getId().startsWith("Bd_")) {
                presenter.hasImportedExpression = true;
            } else {
                presenter.emojiItems.add(emojiConfigItem);
            }
        }
    }

    @Override
    public void onEmojiUpdate(EmojiConfigItem emojiConfigItem) {

    }

    @Override
    public void onLoadFinish() {
        AbstractBackupPresenter.incrementLoadCount(presenter);
        presenter.notifyIfReady();
    }

    @Override
    public void onEmojiDelete(String s, int i) {

    }

    /**
     * Adds the whole batch, then removes the unwanted items one by one. For a batch of emoji A,
     * pack Sg_x and pack P, only P stays and the flag is set.
     */
    @Override
    public void onEmojiAdd(List<EmojiConfigItem> list) {
        if (presenter.emojiItems == null) {
            presenter.emojiItems = new ArrayList<>();
        }
        presenter.emojiItems.addAll(list);
        for (EmojiConfigItem item : list) {
            if (item.isEmoji()) {
                presenter.emojiItems.remove(item);
            } else {
                // imported expressions are not backed up
                if (item.getId().startsWith("Sg_") ||
                        item.getId().startsWith("Bd_")) {
                    presenter.emojiItems.remove(item);
                    presenter.hasImportedExpression = true;
                }
            }
        }
    }

    @Override
    public void onQQExpressionLoaded() {

    }
}
