/*
 * Holder for one expression frame in the emoji list: it inflates the emoji item layout and, when
 * bound, picks an image source and loads it into the ImageView without any transformation.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;

public class EmojiViewHolder extends BaseViewHolder<ExpressionFrame> {
    private ImageView emojiView;

    public static EmojiViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutRes3.item_magic_board_emoji, parent, false);
        return new EmojiViewHolder(view);
    }

    public EmojiViewHolder(View itemView) {
        super(itemView);
        emojiView = findView(ViewIds.emoji_iv);
    }

    @Override
    protected void bindData(ExpressionFrame data) {
        super.bindData(data);
        // Paths are built by plain string concatenation of this directory with each file name.
        String dir = data.getDirName();

        ImageUrl imageLoadUrl;
        // Asset frames always load dir plus gifPath from assets; other frames prefer the hint file
        // when it exists on disk and otherwise fall back to the gif file, so a non-asset frame
        // whose hint file is missing loads dir plus gifPath from disk.
        if (data.isAssets()) {
            imageLoadUrl = ImageLoader.forAssets(dir + data.getGifPath());
        } else if (data.hasHint() && FileUtils.isExist(dir + data.getHint())) {
            imageLoadUrl = ImageLoader.forFile(dir + data.getHint());
        } else {
            imageLoadUrl = ImageLoader.forFile(dir + data.getGifPath());
        }

        ImageLoader.getWrapper().quickLoadDontTransform(itemView.getContext(), imageLoadUrl, emojiView);
    }
}
