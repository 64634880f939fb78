/*
 * Forwards list row clicks to the owner's openCategory with the raw row position, which
 * openCategory offsets by one before indexing categories.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
    final GreetingsClassifyView2 owner;
    ItemClickListener(GreetingsClassifyView2 owner){
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.openCategory(position);
    }
}
