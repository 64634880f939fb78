/*
 * A GridView that measures its height with a very large AT_MOST limit, so it reports the full
 * height of all its rows instead of a clipped one.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 解决Grid 加在ScrollView里的高度问题
 *
 */
@Deprecated
public class ThemeShopGridView extends GridView
{

    public ThemeShopGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ThemeShopGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ThemeShopGridView(Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size is shifted right by two because MeasureSpec keeps the mode in the top two bits,
        // so a larger size would corrupt the mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
    }

}
