/*
 * Caches the views of one list row so that getView finds them from the row's tag without searching
 * the layout again.
 */
package app;

import android.widget.CheckBox;
import android.widget.TextView;

class ItemViewHolder3
{
    final CustomPhraseListAdapter adapter;
	CheckBox checkBox;
	TextView positionText;
	TextView inputText;
	TextView outputText;

	ItemViewHolder3(CustomPhraseListAdapter adapter)
	{
        super();
        this.adapter = adapter;
	}
}
