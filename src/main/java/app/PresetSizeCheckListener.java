/*
 * Resets the keyboard height to its default when the checkbox turns on. The seek bar moves to the
 * default progress, the preview text is resized, and the owner's skin state gets the matching key
 * height. Unchecking does nothing.
 */
package app;

import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

class PresetSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final float defaultHeight;
    final int defaultProgress;
    final SeekBar keyboardHeightSeek;
    final int[] sizeList;
    final TextView sizePreview;
    final FunctionKeyHandler owner;

    PresetSizeCheckListener(FunctionKeyHandler owner, SeekBar keyboardHeightSeek, int defaultProgress, TextView sizePreview, int[] sizeList, float defaultHeight) {
        this.owner = owner;
        this.keyboardHeightSeek = keyboardHeightSeek;
        this.defaultProgress = defaultProgress;
        this.sizePreview = sizePreview;
        this.sizeList = sizeList;
        this.defaultHeight = defaultHeight;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked) {
        if (ischecked) {
            this.keyboardHeightSeek.setProgress(this.defaultProgress);
            // The sizeList entry at the default progress, divided by 100, scales defaultHeight.
            // For example, an entry of 90 with a defaultHeight of 40 gives a 36 px text size,
            // since unit 0 is pixels.
            this.sizePreview.setTextSize(0, (((float) this.sizeList[this.defaultProgress]) * this.defaultHeight) / 100.0f);
            this.owner.skinState.setKeyHeight(this.sizeList[this.defaultProgress]);
        }
    }
}
