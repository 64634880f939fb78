/*
 * Binds a list of share targets to grid rows, each showing a name and an icon. A few known
 * activity class names, the special more_share_button entry and one package name get bundled
 * icons. Any other target uses the icon its own AppInfo carries. Each row gets a click listener
 * built from this adapter, its position and its item. The item-click listener and the source value
 * (from) are kept in public fields for that click handling. setAppInfo must be called before the
 * adapter is attached, because getCount reads the list directly.
 */
package com.iflytek.inputmethod.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.DrawableIds;
import app.LayoutIds;
import app.FriendShareClickListener;
import app.ViewIds;

import java.util.List;

public class FriendShareAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<AppInfo> mAppInfoList;
    /**
     * Public, along with mFrom, so that code outside the adapter can read them when a row is
     * clicked.
     */
    public OnShareItemClickListener mListener;
    public int mFrom;

    public interface OnShareItemClickListener {
        /**
         * 分享项被点击时回调，from 为分享界面的来源
         */
        public void onItemClick(int position, AppInfo appInfo, int from);
    }

    /**
     * Caches each row's child views in the row's tag, so recycled rows skip the findViewById
     * calls.
     */
    class ViewHolder {
        ImageView mShareIcon;
        TextView mShareContent;
    }

    public FriendShareAdapter(final Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setAppInfo(List<AppInfo> appInfoList) {
        mAppInfoList = appInfoList;
    }

    public void setFrom(int from) {
        this.mFrom = from;
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mAppInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAppInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are only stable while the list is not replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppInfo appInfo = mAppInfoList.get(position);
        ViewHolder holder;
        if (null == convertView) {
            // Inflated without a parent, so the item layout's root layout params are not applied
            // from XML.
            convertView = mLayoutInflater.inflate(LayoutIds.setting_friend_share_item, null);
            holder = new ViewHolder();
            holder.mShareIcon = (ImageView) convertView.findViewById(ViewIds.setting_share_content_image_view);
            holder.mShareContent = (TextView) convertView.findViewById(ViewIds.setting_share_content_text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, not only on inflation, because a recycled row must report its new
        // position and item.
        convertView.setOnClickListener(new FriendShareClickListener(this, position, appInfo));

        holder.mShareContent.setText(appInfo.getName());

        // Class names are checked first, in this order, and the first match wins. The package-name
        // check only applies when none of them matched.
        if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(appInfo.getClassName())) {
            holder.mShareIcon.setImageResource(DrawableIds.share_ic_time_line);
        } else if ("com.tencent.mm.ui.tools.ShareImgUI".equals(appInfo.getClassName())) {
            holder.mShareIcon.setImageResource(DrawableIds.share_ic_wechat_friend);
        } else if ("cooperation.qqfav.widget.QfavJumpActivity".equals(appInfo.getClassName())) {
            holder.mShareIcon.setImageResource(DrawableIds.share_ic_qq_favoriate);
        } else if ("com.tencent.mobileqq.activity.JumpActivity".equals(appInfo.getClassName())) {
            holder.mShareIcon.setImageResource(DrawableIds.share_ic_qq_friend);
        } else if ("more_share_button".equals(appInfo.getClassName())) {
            holder.mShareIcon.setImageResource(DrawableIds.share_ic_more);
        } else if ("com.sina.weibo".equals(appInfo.getPackageName())) {
            holder.mShareIcon.setImageResource(DrawableIds.share_ic_weibo);
        } else {
            // Fallback for any target without a bundled icon: the icon supplied with the app info.
            holder.mShareIcon.setImageDrawable(appInfo.getAppIcon());
        }
        return convertView;
    }

}
