/*
 * Handles taps on the background option list, saving a new choice and moving the tick to it.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener
{
    final AbstractBackgroundSetting owner;

    BackgroundItemClickListener(AbstractBackgroundSetting owner)
    {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Taps after the page has been released are ignored.
        if (!this.owner.detached)
        {
            BackgroundOption option = (BackgroundOption) parent.getItemAtPosition(position);
            if (option == null)
            {
                return;
            }

            if (!option.selected)
            {
                // Must run before the flags change, because onOptionSelected tests option.selected
                // to decide whether to save.
                this.owner.onOptionSelected(option);

                // 清除所有的选中项
                for (int i = 0; i < this.owner.adapter.getCount(); i++)
                {
                    BackgroundOption opt = (BackgroundOption) this.owner.adapter.getItem(i);
                    opt.selected = false;
                }

                option.selected = true;
                // Redraws so the tick moves from the old row to the tapped one.
                this.owner.adapter.notifyDataSetChanged();

            }

        }
    }
}
