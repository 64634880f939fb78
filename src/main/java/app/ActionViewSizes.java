package app;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Size and right margin of a row's action view by type: a check box is a 24dp square, a button
 * 60dp by 28dp, the others 45dp wide over the row height.
 */
public final class ActionViewSizes
{
    private ActionViewSizes()
    {
    }
    
    /**
     * @return width and height, in pixels or a LayoutParams constant
     */
    public static int[] getSizes(Context context, int type)
    {
        // getDimensionPixelOffset truncates to whole pixels.
        int dip24 = context.getResources().getDimensionPixelOffset(DimenResIds.DIP_24);
        switch (type)
        {
            case ActionView.TYPE_CHECKBOX:
                return new int[] {dip24, dip24};
            case ActionView.TYPE_BUTTON:
                // Scaled by density and truncated: at density 2.75 the button is 165 by 77 pixels.
                float density = context.getResources().getDisplayMetrics().density;
                return new int[] {(int)(60 * density), (int)(28 * density)};
            default:
                return new int[] {context.getResources().getDimensionPixelOffset(DimenResIds.DIP_45),
                        ViewGroup.LayoutParams.MATCH_PARENT};
        }
    }
    
    public static int getRightMargin(Context context, int type)
    {
        // Same margin for every type. getDimension gives a float and the cast drops the fraction.
        return (int)context.getResources().getDimension(
                DimenResIds.setting_common_item_margin_right_short);
    }
}
