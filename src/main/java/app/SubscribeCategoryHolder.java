/*
 * Row holder for a skin subscription category. bind shows the name and the subscribed state and
 * makes the whole row clickable; a click toggles the subscription and reports the new state to an
 * optional listener.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

/**
 * 皮肤订阅分类 ViewHolder
 */
class SubscribeCategoryHolder extends GenericClickHolder<SkinSubscribeCategoryData>
{
    static SubscribeCategoryHolder create(LayoutInflater inflater, ViewGroup viewGroup)
    {
        // Inflated against the parent to get its layout params but not attached, because
        // RecyclerView adds the view itself.
        View view = inflater.inflate(LayoutRes4.item_skin_subscribe, viewGroup, false);
        return new SubscribeCategoryHolder(view);
    }
    
    private ImageView logoView;
    
    private TextView categoryView;
    
    private SubscribeCategoryListener listener;
    
    SubscribeCategoryHolder(View itemView)
    {
        super(itemView);
        logoView = (ImageView) itemView.findViewById(IdRes.select_logo_iv);
        categoryView = (TextView) itemView.findViewById(IdRes.skin_category_tv);
    }
    
    void setListener(SubscribeCategoryListener listener)
    {
        this.listener = listener;
    }
    
    public void bind(SkinSubscribeCategoryData data)
    {
        this.data = data;
        refreshSelection();
        categoryView.setText(data.getName());
        bindClickListener(itemView);
    }

    /**
     * Copies the subscribed flag onto the selected state of the logo, the row and the text.
     */
    private void refreshSelection() {
        logoView.setSelected(data.hasSubscribe());
        itemView.setSelected(data.hasSubscribe());
        categoryView.setSelected(data.hasSubscribe());
    }

    @Override
    public void onClick(View v) {
        // Example: an unsubscribed category becomes subscribed, all three views turn selected, and
        // the listener receives true.
        data.setSubscribe(!data.hasSubscribe());
        refreshSelection();
        if (listener != null)
        {
            listener.onSubscribeCategory(data, data.hasSubscribe());
        }
    }
}
