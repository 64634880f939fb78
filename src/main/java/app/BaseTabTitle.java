package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain tab title: a text with the tab's icon beside it (extraView), coloured by state.
 * Subclasses change how selected and unselected look.
 */
public class BaseTabTitle extends LinearLayout implements TabTitle
{
    protected Context context;

    protected LinearLayout textFrame;

    protected TextView textView;

    /** The icon of the title data, shown right of the text. */
    protected ImageView extraView;

    protected int state;

    private TitleData titleData;

    public BaseTabTitle(Context context)
    {
        this(context, TabStateUtil.STATE_NORMAL_FLAG);
    }

    public BaseTabTitle(Context context, int state)
    {
        super(context);
        this.context = context;
        this.state = state;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes the tabs share the row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        setLayoutParams(params);

        textFrame = new LinearLayout(context);
        textFrame.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        textFrame.setLayoutParams(frameParams);

        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // Runs from the constructor before the subclass's field initialisers, so an override must
        // not use its own fields. The margin is in place before the first layout.
        setTextBottomMargin(textParams);
        textView.setLayoutParams(textParams);
        textFrame.addView(textView);

        extraView = new ImageView(context);
        FrameLayout.LayoutParams extraParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.TOP);
        extraView.setLayoutParams(extraParams);
        // Hidden until title data with an icon for the current state arrives.
        extraView.setVisibility(View.GONE);
        textFrame.addView(extraView);

        addView(textFrame);
        // Last, so textView and extraView exist. titleData is still null here, so no icon is set.
        setState(state);
    }

    /**
     * The space below the text; none by default.
     */
    protected void setTextBottomMargin(FrameLayout.LayoutParams layoutParams)
    {
    }

    protected void setTabLayoutPadding(int padding)
    {
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setState(int state)
    {
        this.state = state;
        if (TabStateUtil.isSelectedState(state))
        {
            showSelected();
        }
        else
        {
            showUnselected();
        }
        // The icon follows the state: the selected icon when selected, the normal one otherwise.
        updateIcon();
    }

    public void showSelected()
    {
        textView.setSelected(true);
        textView.setTextColor(context.getResources().getColor(ColorRes3.oplus_color));
    }

    public void showUnselected()
    {
        textView.setSelected(false);
        textView.setTextColor(context.getResources().getColor(ColorRes3.setting_tab_normal_text_color));
    }

    /**
     * Takes the highlight (the icon) off the title.
     */
    @Override
    public void clearLight()
    {
        // The icon comes back on the next setState or setTitleData.
        extraView.setImageDrawable(null);
        extraView.setVisibility(View.GONE);
    }

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void setTitleData(TitleData td)
    {
        titleData = td;
        // A null td clears the text.
        textView.setText(td != null ? td.getTitle() : null);
        updateIcon();
    }

    private void updateIcon()
    {
        // setState can run before any title data arrives, including from the constructor.
        if (titleData == null || extraView == null)
        {
            return;
        }
        Drawable icon = TabStateUtil.isSelectedState(state) ? titleData.getSelectedIcon()
                : titleData.getNormalIcon();
        extraView.setImageDrawable(icon);
        // GONE rather than INVISIBLE, so a tab without an icon leaves no gap beside the text.
        extraView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    }

    public String getText()
    {
        return textView.getText() != null ? textView.getText().toString() : null;
    }
}
