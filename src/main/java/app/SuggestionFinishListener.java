/*
 * Delivers loaded menu sections to a SuggestionPopup. When its window exists and is showing, the
 * items of the section stored under key 1 replace the suggestion grid's items; results arriving
 * while it is hidden are dropped.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class SuggestionFinishListener implements OnTypeFinishListener
{
    final SuggestionPopup owner;
    
    SuggestionFinishListener(SuggestionPopup owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onFinish(int type, boolean resultCode, Object data)
    {
        updateSuggestions(type, resultCode, (SparseArray<MenuSection>)data);
    }
    
    public void updateSuggestions(int type, boolean resultCode, SparseArray<MenuSection> data)
    {
        if (owner.popupWindow != null && owner.popupWindow.isShowing())
        {
            MenuSection section = data.get(1);
            owner.suggestionGrid.setItems(section.getItems());
        }
    }
}
