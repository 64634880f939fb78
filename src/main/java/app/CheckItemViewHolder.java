/*
 * Plain holder of public view references for a checkable list row with checkbox, radio buttons,
 * icons, texts and layout containers; it has no behaviour and its fields are set directly.
 */
package app;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CheckItemViewHolder {
    public CheckBox checkBox;
    public ImageView icon;
    public TextView title;
    public ImageView arrow;
    public RelativeLayout container;
    public RadioButton radioButton;
    public RelativeLayout background;
    public TextView text;
    public RadioButton radio;
    public ImageView detail;
}
