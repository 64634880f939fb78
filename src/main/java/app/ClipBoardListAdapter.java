/*
 * List adapter that shows clipboard texts from a ClipBoardDataSource in rows inflated from a
 * layout resource. Rows are recycled through a ClipBoardViewHolder stored as the view tag. Each
 * bind sets the text and, in emulation keyboard mode, a tinted text background, a text color and
 * transparent row backgrounds.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.config.settings.Settings;

public class ClipBoardListAdapter extends BaseAdapter{
    private ClipBoardDataSource dataSource ;
    private Context context;

    public ClipBoardListAdapter(Context context,ClipBoardDataSource dataSource)
    {
        this.context = context ;
        this.dataSource = dataSource ;
    }
    @Override
    public int getCount() {
        return dataSource.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Items are reached through the data source by position, so no item object or id is
        // supplied.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClipBoardViewHolder viewHolder ;
        // A new row is inflated with no parent and its child views are cached in the holder, so
        // recycled rows skip findViewById.
        if(view==null)
        {
            viewHolder = new ClipBoardViewHolder(this) ;
            LayoutInflater inflater = LayoutInflater.from(context) ;
            view = inflater.inflate(LayoutRes3.clipboard_list_child_item,null) ;
            viewHolder.layout= (LinearLayout)view.findViewById(ViewIds.clipboard_list_child_item_layout) ;
            viewHolder.content = (TextView) view.findViewById(ViewIds.clipboard_list_child_item_content) ;
            viewHolder.spaceView = view.findViewById(ViewIds.space) ;
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ClipBoardViewHolder) view.getTag();
        }
        viewHolder.content.setText(dataSource.getItemText(i)) ;

        // 仿真键盘模式下使用对应的背景和文字颜色
        if (Settings.isEmulationModeEnabled())
        {
            // SRC_IN tinting keeps the word-item background's shape but replaces its color with
            // the emulation text background color.
            Drawable keyTextBackgroundDrawable = context.getDrawable(DrawableResources2.common_word_item_bg);
            keyTextBackgroundDrawable.setColorFilter(context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_clip_board_text_bg), PorterDuff.Mode.SRC_IN);
            // The tiled bitmap is fetched and set to repeat, and its presence gates making the row
            // and its space view transparent.
            BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(DrawableResources2.fang_zhen_keyboard_clip_board_bg);
            if (bd != null)
            {
                bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                view.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.spaceView.setBackgroundColor(Color.TRANSPARENT);
            }
            viewHolder.content.setBackground(keyTextBackgroundDrawable);
            viewHolder.content.setTextColor(context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_text));
        }

        return view;
    }
}
