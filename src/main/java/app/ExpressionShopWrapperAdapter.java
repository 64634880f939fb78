/*
 * Thin wrapper around a list adapter that reports the picture count, has a single wrapped view
 * type and passes each wrapped view through unchanged.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;
import java.util.List;

class ExpressionShopWrapperAdapter extends BaseWrapperAdapter {
    final ExpressionPictureView expressionPictureView;
    private List<? extends ExpPictureData> pictures = new ArrayList<ExpPictureData>();

    ExpressionShopWrapperAdapter(ExpressionPictureView expressionPictureView, ListAdapter listAdapter, Context context) {
        super(listAdapter, context);
        this.expressionPictureView = expressionPictureView;
    }

    /**
     * Keeps the caller's list; the handler passes this same list to the grid adapter too, so both
     * refer to one instance.
     */
    public void setPictures(List<? extends ExpPictureData> pictures) {
        this.pictures = pictures;
        notifyDataChanged();
    }

    @Override
    public int getSkinCount(int position) {
        // Returns the list size regardless of position; a null list gives 0.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public int getWrappedViewTypeCount() {
        return 1;
    }

    @Override
    public View wrapView(int wrappedViewPrevPos, View wrappedView, ViewGroup parent) {
        return wrappedView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * Clears in place, which also empties the list for any adapter that shares the instance.
     */
    public void clearPictures() {
        if (pictures != null) {
            pictures.clear();
        }
    }
}
