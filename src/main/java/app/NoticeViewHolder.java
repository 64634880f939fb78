/*
 * Holds the views of one notice row: root, icon, title, content and time. Each view can be set or
 * read either through instance accessors or through static ones that take the holder as first
 * argument. The static setters return the view they stored, so a caller can assign and use it in
 * one expression. The holder only keeps references and does no layout or binding itself.
 */
package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.notice.widget.NoticeAdapter;

public class NoticeViewHolder {
    /**
     * Adapter this holder was made for; null when made with the no-argument constructor.
     */
    final NoticeAdapter adapter;
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    private NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The marker argument is ignored; it only gives this public constructor a signature distinct
     * from the private one.
     */
    public NoticeViewHolder(NoticeAdapter adapter, EmptyHolderThree marker) {
        this(adapter);
    }

    /**
     * Returns the view it stored, so a caller can write, for example, root = setRootView(holder,
     * inflated) in one step.
     */
    public static View setRootView(NoticeViewHolder holder, View
            rootView) {
        holder.rootView = rootView;
        return holder.rootView;
    }

    public static ImageView setIconView(NoticeViewHolder holder, ImageView iconView) {
        holder.iconView = iconView;
        return holder.iconView;
    }

    public static TextView setTitleView(NoticeViewHolder holder, TextView titleView) {
        holder.titleView = titleView;
        return holder.titleView;
    }

    public static TextView setContentView(NoticeViewHolder holder, TextView contentView) {
        holder.contentView = contentView;
        return holder.contentView;
    }

    public static TextView setTimeView(NoticeViewHolder holder, TextView timeView) {
        holder.timeView = timeView;
        return holder.timeView;
    }

    /**
     * Static getters read the same fields as the instance getters, so both styles see the same
     * views.
     */
    public static ImageView getIconView(NoticeViewHolder holder) {
        return holder.iconView;
    }

    public static TextView getTitleView(NoticeViewHolder holder) {
        return holder.titleView;
    }

    public static TextView getContentView(NoticeViewHolder holder) {
        return holder.contentView;
    }

    public static TextView getTimeView(NoticeViewHolder holder) {
        return holder.timeView;
    }

    public static View getRootView(NoticeViewHolder holder) {
        return holder.rootView;
    }

    public NoticeViewHolder() {
        this(null);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setContentView(TextView contentView) {
        this.contentView = contentView;
    }

    public void setTimeView(TextView timeView) {
        this.timeView = timeView;
    }

    public View getRootView() {
        return rootView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getTimeView() {
        return timeView;
    }
}
