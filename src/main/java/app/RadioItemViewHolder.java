/*
 * Plain holder of public view references for a radio list row with title, text and layout
 * containers.
 */
package app;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RadioItemViewHolder {
    public RadioButton radioButton;
    public TextView title;
    public RelativeLayout container;
    public RelativeLayout background;
    public TextView text;
    public RadioButton radio;
}
