/*
 * Maps an item position to its child view; EmojiPageView implements it.
 */
package app;

import android.view.View;

public interface EmojiChildViewProvider {
    View getChildView(int position);
}
