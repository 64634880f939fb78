package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.libcontact.entities.ContactEngineItem;
import com.iflytek.libcontact.entities.ContactItem;
import com.iflytek.libcontact.entities.ContactTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of contacts for the "attach contact" dialog: each row shows the contact's
 * name and the details that would be inserted (numbers, then emails), with a radio mark.
 */
final class ContactAdapter extends BaseAdapter
{
  private final Context context;
  private final List<ContactEngineItem> items;
  /**
   * -1 means nothing is selected.
   */
  private int selected = -1;

  ContactAdapter(Context paramContext, List<ContactEngineItem> paramList)
  {
    context = paramContext;
    // The given list is kept, not copied; null becomes an empty list.
    items = paramList != null ? paramList : new ArrayList<ContactEngineItem>();
  }

  /**
   * Not range-checked and does not refresh the rows; the caller must notify the adapter for the
   * radio marks to change.
   */
  void selectItem(int position)
  {
    selected = position;
  }

  /**
   * The details of the selected contact, or null when nothing is selected.
   */
  String getSelectedText()
  {
    // An out-of-range or stale position gives null, as does -1.
    if (selected < 0 || selected >= items.size()) {
      return null;
    }
    return detailsOf(items.get(selected));
  }

  /**
   * Numbers come before emails within each contact item, joined by single spaces. For example,
   * number "123" and email "a@b" give "123 a@b". A contact with no details gives "", not null.
   */
  private static String detailsOf(ContactEngineItem item)
  {
    StringBuilder sb = new StringBuilder();
    List<ContactItem> contacts = item.getContactItems();
    if (contacts != null) {
      for (ContactItem contact : contacts) {
        append(sb, contact.getNumbers());
        append(sb, contact.getEmails());
      }
    }
    return sb.toString();
  }

  private static void append(StringBuilder sb, List<ContactTypeInfo> infos)
  {
    if (infos == null) {
      return;
    }
    for (ContactTypeInfo info : infos) {
      if (info != null && !TextUtils.isEmpty(info.getValue())) {
        // The space goes only between values, never at the start or end.
        if (sb.length() > 0) {
          sb.append(' ');
        }
        sb.append(info.getValue());
      }
    }
  }

  @Override
  public int getCount()
  {
    return items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LinearLayout row;
    TextView name;
    TextView details;
    RadioButton radio;
    // Reuse depends on the layout built below: the text column at child 0 (name, then details) and
    // the radio at child 1.
    if (convertView instanceof LinearLayout) {
      row = (LinearLayout) convertView;
      LinearLayout texts = (LinearLayout) row.getChildAt(0);
      name = (TextView) texts.getChildAt(0);
      details = (TextView) texts.getChildAt(1);
      radio = (RadioButton) row.getChildAt(1);
    } else {
      // 12 dp converted to pixels for the row padding.
      int padding = ConvertUtils.convertDipOrPx(context, 12);
      row = new LinearLayout(context);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.CENTER_VERTICAL);
      row.setPadding(padding, padding, padding, padding);
      LinearLayout texts = new LinearLayout(context);
      texts.setOrientation(LinearLayout.VERTICAL);
      name = new TextView(context);
      details = new TextView(context);
      texts.addView(name);
      texts.addView(details);
      // Width 0 with weight 1 lets the text take the free width and keeps the radio at the end.
      row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
      radio = new RadioButton(context);
      // Not clickable or focusable, so taps reach the list row.
      radio.setClickable(false);
      radio.setFocusable(false);
      row.addView(radio);
    }
    ContactEngineItem item = items.get(position);
    name.setText(item.getEngineName());
    details.setText(detailsOf(item));
    radio.setChecked(position == selected);
    return row;
  }
}
