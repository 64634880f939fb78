package app;

import android.widget.ImageView;

/**
 * 收藏图片布局
 */
class DoutuCollectViewHolder {

    //表情图片
    ImageView image;

    //表情项显示位置
    int position;
}
