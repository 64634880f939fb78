/*
 * Marks the tapped row as the adapter's selection and refreshes the list so the change shows;
 * ContactPickListener later reads that selection.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

final class ContactItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ContactAdapter adapter;
  
  ContactItemClickListener(ContactAdapter paramContactAdapter)
  {
    adapter = paramContactAdapter;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    adapter.selectItem(paramInt);
    adapter.notifyDataSetChanged();
  }
}
