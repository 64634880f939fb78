/*
 * Cell views of one network grid item, stored as the item view's tag.
 */
package app;

import android.widget.ImageView;

import com.garberex.appcompat.widget.COUILoadingView;

/**
 * 网络图片项的ViewHolder
 */
class DoutuNetViewHolder {

    //表情图片
    ImageView image;

    //已绑定的条目位置
    int position;
    COUILoadingView loadingView;
}
