/*
 * Base adapter for grids of skin previews, holding the column count, the preview aspect ratio and
 * the load-more listener for subclasses. layoutItem sizes each cell from the screen width and
 * stores columnWidth and itemHeight, which subclasses read after calling it.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

public abstract class SkinItemAdapter extends BaseAdapter
{
    protected Context context;
    
    protected int columnCount;

    protected int columnWidth;

    protected int itemHeight;

    protected float scaleRatio = 0.83f;

    protected LayoutInflater inflater;

    protected LoadMoreListener2 listener;
    

    public SkinItemAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The grid has two columns until setColumnCount gives a positive value; both setters
        // ignore zero and negative input.
        columnCount = 2;
    }

    public void setListener(LoadMoreListener2 l)
    {
        listener = l;
    }

    public void setColumnCount(int count)
    {
        if (count > 0)
        {
            columnCount = count;
        }
    }

    public void setScaleRatio(float ratio)
    {
        if (ratio > 0)
        {
            scaleRatio = ratio;
        }
    }

    protected void layoutItem(SkinItemHolder holder, int position)
    {
        int margin = ConvertUtils.convertDipOrPx(context, 5);
        // Example with a 1080 px screen, a 15 px margin and 2 columns: (1080 - 2*15*3) / 2 = 495,
        // so the inner width is 465 and the image height at ratio 0.83 is 385.
        columnWidth = (int) (((float) DisplayUtils.getAbsScreenWidth(context) - 2.0f * margin
                * (1.0f + (float) columnCount)) / ((float) columnCount));
        int innerWidth = columnWidth - 2 * margin;
        int innerHeight = (int) (innerWidth * scaleRatio);
        itemHeight = innerHeight + margin;
        // The label takes a third of the image height plus margin, so 400 becomes 400 + 133 = 533
        // in the example.
        int labelHeight = (int) ((float) itemHeight / 3);
        itemHeight += labelHeight;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                innerWidth, innerHeight);
        frameParams.gravity = Gravity.CENTER_HORIZONTAL;
        frameParams.topMargin = margin;
        holder.image.setLayoutParams(frameParams);
        holder.label.setWidth(innerWidth);
        holder.label.setHeight(labelHeight);
        holder.label.setGravity(Gravity.CENTER);
        holder.label.setTextColor(context.getResources().getColor(
                ColorRes2.skin_title_color));
        holder.frame.setBackgroundResource(ColorRes2.wizard_text_highlight_color2);
        // Changes the frame's existing params, so the frame's parent must be a LinearLayout or
        // this cast throws.
        LinearLayout.LayoutParams frameParams2 = (LinearLayout.LayoutParams) holder.frame
                .getLayoutParams();
        frameParams2.height = itemHeight;
        frameParams2.topMargin = margin;
        frameParams2.bottomMargin = margin;
        frameParams2.leftMargin = margin;
        frameParams2.rightMargin = margin;
    }

    public void onRefresh()
    {
        
    }
}
