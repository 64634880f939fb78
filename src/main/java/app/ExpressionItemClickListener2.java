/*
 * Click handler for one row of the recommended-expression list that downloads the row's package
 * unless an equal or newer version is already installed. It reads the row's data from the shared
 * holder at click time, so it always acts on whatever item the holder currently shows. The
 * download log URL is fetched once and cached on the list's owner, so later clicks reuse it.
 */
package app;

import android.view.View;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.integral.IntegralManager;

class ExpressionItemClickListener2 implements View.OnClickListener {
    final ExpressionListAdapter owner;
    final ExpressionItemHolder holder;

    ExpressionItemClickListener2(ExpressionListAdapter owner, ExpressionItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!owner.owner.isDestroyed()) {
            // The integral task is updated before the version check, so a click on an
            // already-installed package still counts. For example, installed version 3 against net
            // version 3 returns without downloading, while net version 4 goes on to download.
            IntegralManager.updateTask(FIGI.getBundleContext(), 3, 1);
            NetExpressionInfoItem info = holder.item;
            EmojiConfigItem item = owner.owner.findEmojiConfig(info.mId);
            if (item != null && item.getVersion() >= info.mVersion) {
                return;
            }
            if (owner.owner.logUrl == null) {
                owner.owner.logUrl = owner.owner.dataManager.getStateResId(9999L);
            }
            owner.owner.dataManager.downloadNetExpression(owner.owner.context, holder.item, owner.owner.logUrl);
        }
    }
}
