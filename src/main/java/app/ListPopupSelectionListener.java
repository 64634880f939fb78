/*
 * Item-selection listener for a ListPopupWindow: whenever a valid position is selected it calls
 * setListSelectionHidden(false) on the window's ListPopupView, if one is present; clearing the
 * selection does nothing.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public class ListPopupSelectionListener implements AdapterView.OnItemSelectedListener
{
	final ListPopupWindow window;
	
	public ListPopupSelectionListener(ListPopupWindow window)
	{
		this.window = window;
	}


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != AdapterView.INVALID_POSITION) {
            ListPopupView clp = window.c;
            if (clp != null) {
            	clp.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
