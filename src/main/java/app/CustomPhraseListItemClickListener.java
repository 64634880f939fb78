/*
 * Tap handler for the phrase list whose behavior depends on the activity's mode. In mode 1, a tap
 * inside the phrase list opens CustomPhraseAddActivity for result with request code 1, passing the
 * phrase as a Serializable under "bean" and 2 under "type". In modes 2 and 3 it toggles that row's
 * selection in the adapter. Other modes ignore the tap.
 */
package app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

import java.io.Serializable;

public class CustomPhraseListItemClickListener implements AdapterView.OnItemClickListener
{
    final CustomPhraseListActivity activity;
    
    public CustomPhraseListItemClickListener(CustomPhraseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (CustomPhraseListActivity.getMode(activity)) {
        case 1:
            // With 5 phrases, positions 0 to 4 open the editor, and position 5 or more does
            // nothing.
            if (position < CustomPhraseListActivity.getPhrases(activity).size()) {
                Intent intent = new Intent();
                intent.setClass(CustomPhraseListActivity.getContext(activity), CustomPhraseAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",
                        (Serializable) CustomPhraseListActivity.getPhrases(activity).get(position));
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 1);
            }
            break;
        case 2:
        case 3:
            // The row view is found by its tag, which must equal the position as an Integer for
            // the lookup to match.
            CustomPhraseListActivity.getAdapter(activity).toggleItemSelected(view.findViewWithTag(position), position);
            break;
        }
    }

}
