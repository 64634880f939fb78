/*
 * Builds the pieces TabView puts in its tab bar, chosen by an integer style. createTabTitle maps
 * styles 1, 2 and 3 to three title classes and returns null for any other style. createDivider
 * builds a separator only for style 2 and returns null otherwise. TabView.addTitle uses a null
 * divider to decide whether titles and separators alternate in the bar.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 用来生成TabView和相关元素的工厂类
 */
public class TabViewFactory {
    
    /**
     * 生成tab上面的title视图
     */
    public static TabTitle createTabTitle(Context context, int style){
        TabTitle result = null;
        switch(style){
        case 1:
            result = new BaseTabTitle(context);
            break;
        case 2:
            result = new SelectedTabView(context);
            break;
        case 3:
            result = new CompactTextFrameView(context);
            break;
        // Unknown styles yield null, which callers have to handle.
        default:
            break;
        }
        return result;
    }

    
    /**
     * 生成tab上面不同的title之间分割线的视图
     */
    public static View createDivider(Context context, int style){
        View result = null;
        switch(style){
        case 2:
            Drawable lineDrawable = context.getResources().getDrawable(
                    ResourceIds3.setting_list_separate);
            // Width comes from the list divider height dimension and height from the tab title
            // divider height dimension.
            final int width = (int) (context.getResources().getDimension(
                    DimenResIds.setting_common_list_divider_height));
            final int height = (int) (context.getResources().getDimension(
                    DimenResIds.setting_tab_top_title_divider_height));
            ImageView line = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    width, height);
            lp.gravity = Gravity.CENTER;
            line.setLayoutParams(lp);
            line.setBackgroundDrawable(lineDrawable);
            result = line;
            break;
        default:
            break;
        }
        return result;
    }
}
