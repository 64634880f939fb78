package app;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * The action at the right end of a list row: an arrow, a check box, a text button or a switch.
 * A click on a toggle or button reports the state shown at that moment to the
 * OnItemChangedListener, with the row index.
 */
public class ActionView implements View.OnClickListener
{
    public static final int TYPE_ARROW = 1;
    
    public static final int TYPE_CHECKBOX = 2;
    
    public static final int TYPE_BUTTON = 3;
    
    public static final int TYPE_SWITCH = 4;
    
    public static final int STATE_ON = 3;
    
    public static final int STATE_OFF = 4;
    
    public static final int FLAG_DISABLED = 0x100;
    
    private final int type;
    
    private final View view;
    
    private final OnItemChangedListener listener;
    
    private int index;
    
    private int state;
    
    public ActionView(Context context, int type, OnItemChangedListener listener)
    {
        this.type = type;
        this.listener = listener;
        switch (type)
        {
            case TYPE_CHECKBOX:
                view = new CheckBox(context);
                break;
            case TYPE_SWITCH:
                view = new Switch(context);
                break;
            case TYPE_BUTTON:
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setSingleLine(true);
                view = button;
                break;
            // Any other type, unknown ones included, becomes the arrow.
            default:
                ImageView arrow = new ImageView(context);
                arrow.setScaleType(ImageView.ScaleType.CENTER);
                arrow.setImageResource(ResourceIds3.arrow_into_ic);
                view = arrow;
                break;
        }
        if (type != TYPE_ARROW)
        {
            // The row itself handles clicks on an arrow; toggles and buttons report their own.
            view.setOnClickListener(this);
        }
        // Not focusable, so a list row holding it still gets its own item clicks and focus.
        view.setFocusable(false);
    }
    
    public View getView()
    {
        return view;
    }
    
    public int getType()
    {
        return type;
    }
    
    public void setLayoutParams(ViewGroup.LayoutParams params)
    {
        view.setLayoutParams(params);
    }
    
    public void setIndex(int index)
    {
        this.index = index;
    }
    
    /**
     * Text size (dip) of a button action.
     */
    public void setInnerSize(int size)
    {
        // CheckBox and Switch are TextViews too, through CompoundButton; only the plain text
        // button takes the size.
        if (view instanceof TextView && !(view instanceof CompoundButton))
        {
            ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }
    
    /**
     * Shows the state of the action; a null info leaves the view as it is.
     */
    public void setState(ActionInfo info)
    {
        if (info == null)
        {
            return;
        }
        // Kept for onClick, which reports this state rather than what the view shows after the
        // click.
        state = info.getState();
        // The low byte is the value and bit 0x100 is the disabled flag. For example, 0x103 is on
        // but greyed out, and 0x004 is off and enabled.
        int value = state & 0xFF;
        view.setEnabled((state & FLAG_DISABLED) == 0);
        if (view instanceof CompoundButton)
        {
            boolean toggle = value == STATE_ON || value == STATE_OFF;
            // INVISIBLE, not GONE, keeps the space so the row does not reflow when the toggle
            // hides.
            view.setVisibility(toggle ? View.VISIBLE : View.INVISIBLE);
            ((CompoundButton)view).setChecked(value == STATE_ON);
        }
        else if (type == TYPE_BUTTON)
        {
            ((TextView)view).setText(getButtonText(value));
        }
    }
    
    /**
     * Text of a download button for its state, as AppDownloadStateUtil shows it: 0 and 1 install,
     * 2 installing, 3 continue, 4 retry, 6 open.
     */
    private static int getButtonText(int value)
    {
        switch (value)
        {
            case 2:
                return IdsRes.setting_list_item_download_action_installing;
            case 3:
                return IdsRes.setting_list_item_download_action_continue;
            case 4:
                return IdsRes.setting_list_item_download_action_retry;
            case 6:
                return IdsRes.setting_list_item_download_action_open;
            // Any other value, 5 and above 6 included, shows install.
            default:
                return IdsRes.setting_list_item_download_action_install;
        }
    }
    
    @Override
    public void onClick(View v)
    {
        if (v instanceof CompoundButton)
        {
            // The click already flipped the button; the listener decides from the state shown
            // before it and refreshes the list.
            ((CompoundButton)v).setChecked((state & 0xFF) == STATE_ON);
        }
        if (listener != null)
        {
            // index is the one last given to setIndex, or 0 before any. A click before any
            // setState reports 0.
            listener.onItemChanged(index, state & 0xFF);
        }
    }
}
