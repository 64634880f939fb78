/*
 * Grid row holder that adds the preview URL and the update label.
 */
package app;

import android.widget.TextView;

class SkinGridViewHolder extends SkinItemHolder
{
    final SkinGridAdapter owner;

    String previewUrl;

    TextView labelOn; // 中间蒙版显示的文字label

    SkinGridViewHolder(SkinGridAdapter owner)
    {
        this.owner = owner;
    }
}
