/*
 * Handles a tap on a preview image: it makes the compose activity's preview layout visible, then
 * loads the media item's mExpImgUrl into the activity's preview image view. Its steps match
 * ExpImageClickListener one for one, so a change to how previews open needs edits to both
 * handlers.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.blc.entity.VariBlessDetailMediaItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class PreviewImageClickListener implements View.OnClickListener {
    final GreetingsVariblessComposeActivity activity;
    final VariBlessDetailMediaItem item;

    public PreviewImageClickListener(GreetingsVariblessComposeActivity activity, VariBlessDetailMediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        GreetingsVariblessComposeActivity.getPreviewLayout(this.activity).setVisibility(View.VISIBLE);
        ImageLoader.getWrapper().load(GreetingsVariblessComposeActivity.getLoaderContext(this.activity), this.item.mExpImgUrl, GreetingsVariblessComposeActivity.getPreviewImage(this.activity));
    }
}
