/*
 * Holds the per-tab view and image-loading data that callbacks such as EmojiTabImageCallback read
 * and update. The public fields are mutated directly by callers, and the only public constructor
 * delegates to the private one, which stores just the tab view.
 */
package app;

import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.input.view.display.expression.emoji.EmojiBottomTabView;

public class EmojiTabItemState {

    public ImageView imageView;
    public String imageUrl;
    public boolean useTabTint;
    public String localPath;
    public String cacheKey;
    public int loadingState;
    public boolean isAnimated;
    public boolean isBigEmoji;
    public OnImageLoadResultListener loadListener;
    public int loadAttempt;

    final EmojiBottomTabView tabView;

    private EmojiTabItemState(EmojiBottomTabView tabView) {
        super();
        this.tabView = tabView;
    }

    // 供外部创建实例，第二个参数不使用
    public EmojiTabItemState(EmojiBottomTabView tabView, EmojiTabImageCallback callback) {
        this(tabView);
    }
}
