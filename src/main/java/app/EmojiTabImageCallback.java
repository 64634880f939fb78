package app;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.input.view.display.expression.emoji.EmojiBottomTabView;

/**
 * Applies a finished image load to a bottom-tab icon, tinting it by item kind, theme and enabled
 * state.
 */
public class EmojiTabImageCallback implements OnImageLoadResultListener {
    final EmojiBottomTabView tabView;
    final EmojiTabItemState holder;
    final EmojiConfigItem emojiItem;

    public EmojiTabImageCallback(EmojiBottomTabView tabView, EmojiTabItemState holder, EmojiConfigItem emojiItem) {
        super();
        this.tabView = tabView;
        this.holder = holder;
        this.emojiItem = emojiItem;
    }

    @Override
    public void onFinish(String code, Bitmap bitmap) {
        // Null bitmaps are ignored. A result whose code differs from the holder's current imageUrl
        // is dropped, so a late load cannot overwrite a newer image.
        if (bitmap != null) {
            if (!holder.imageUrl.equals(code)) {
                return;
            }
            if (Logging.isDebugLogging()) {
                Logging.d(EmojiBottomTabView.getLogTag(), code + " load finished.");
            }
            // A successful load resets the holder's retry counter.
            holder.loadAttempt = 0;

            MyBitmapDrawable bitmapDrawable = new MyBitmapDrawable(BitmapUtils
                    .createBitmapDrawable(tabView.getContext(), bitmap));
            // Only animated or big-emoji items get a state tint, one fixed id is excluded, and the
            // tint applies only when a layout area exists with a non-dark theme. Enabled icons use
            // the NORMAL_SET value and disabled icons use PRESSED_SET.
            if ((holder.isAnimated || holder.isBigEmoji)
                    && !"175e11a0-948c-11e3-baa8-0800200c9a66".equals(emojiItem.getId())) {
                if (EmojiBottomTabView.getLayoutArea(tabView) != null
                        && !EmojiBottomTabView.getLayoutArea(tabView).isDarkTheme()) {
                    if (holder.imageView.isEnabled()) {
                        bitmapDrawable.setColorFilter(bitmapDrawable
                                .getColorFilter(EmojiBottomTabView.getLayoutArea(tabView)
                                        .getKeyX(KeyState.NORMAL_SET)));
                    } else {
                        bitmapDrawable
                                .setColorFilter(bitmapDrawable.getColorFilter(
                                        EmojiBottomTabView.getLayoutArea(tabView).getKeyX(KeyState.PRESSED_SET)));
                    }
                }
            }
            holder.imageView.setImageDrawable(bitmapDrawable);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Set after the state tint, the gray filter replaces it whenever tab tinting is off.
            if (!holder.useTabTint) {
                bitmapDrawable.setColorFilter(EmojiBottomTabView.getGrayFilter(tabView));
            }
        }
    }

    @Override
    public void onError(String code, final int errorCode) {
    }

}
