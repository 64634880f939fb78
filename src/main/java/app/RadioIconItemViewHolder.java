/*
 * Plain holder of public view references for a radio list row that also has icons, a subtitle, a
 * number and a superscript image; it has no behaviour.
 */
package app;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RadioIconItemViewHolder {
    public RadioButton radioButton;
    public TextView title;
    public ImageView icon;
    public ImageView arrow;
    public TextView subtitle;
    public RelativeLayout container;
    public RelativeLayout background;
    public TextView text;
    public RadioButton radio;
    public TextView number;
    public ImageView superscript;
}
