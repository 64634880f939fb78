/*
 * ListView adapter for the phrase edit list, showing each phrase's text with a checkbox. It reads
 * the caller's list set through setPhrases and keeps the checked flag on each GamePhraseData
 * itself. setAllChecked, isAllChecked and isAnyChecked work over that list. onClick flips both the
 * row's checkbox and the phrase flag, using the row position that getView stores in the view
 * holder tag.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.gamekeyboard.entities.GamePhraseData;

import java.util.List;

public class GamePhraseAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public List<GamePhraseData> phrases;

    public void setAllChecked(boolean checked) {
        if (phrases != null) {
            for (GamePhraseData data : phrases) {
                data.setChecked(checked);
            }
        }
    }

    /**
     * Returns false for a null or empty list, and otherwise true only when every phrase is
     * checked.
     */
    public boolean isAllChecked() {
        if (phrases != null && !phrases.isEmpty()) {
            for (GamePhraseData data : phrases) {
                if (!data.isChecked()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean isAnyChecked() {
        if (phrases != null && !phrases.isEmpty()) {
            for (GamePhraseData data : phrases) {
                if (data.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    public GamePhraseAdapter(Context context) {
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with a PhraseViewHolder react; the holder's position decides which
        // phrase flips, so it must be current for the row.
        if (tag instanceof PhraseViewHolder) {
            PhraseViewHolder holder = (PhraseViewHolder) tag;
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
                getPhrase(holder.position).setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
                getPhrase(holder.position).setChecked(true);
            }
        }
    }

    public void setPhrases(List<GamePhraseData> phraseList) {
        phrases = phraseList;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return phrases != null ? phrases.size() : 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getPhrase(position);
    }

    public GamePhraseData getPhrase(int position) {
        return phrases != null ? phrases.get(position) : null;
    }

    /**
     * Row ids are just positions, so they change when items move or are removed.
     */
    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;
        PhraseViewHolder holder;
        // A new row is inflated and its holder attached as the tag; a recycled row reuses the
        // holder found in its tag.
        if (root == null) {
            root = LayoutInflater.from(context).inflate(GameKeyboardRes.layout.game_drag_phrase_manage_item_view, null);
            holder = new PhraseViewHolder();
            holder.checkBox = (CheckBox) root.findViewById(GameKeyboardRes.id.user_phrase_check);
            holder.nameView = (TextView) root.findViewById(GameKeyboardRes.id.user_phrase_name);
            holder.dragHandle = (ImageView) root.findViewById(GameKeyboardRes.id.drag_handle);
            root.setTag(holder);
        } else {
            holder = (PhraseViewHolder) root.getTag();
        }
        // Set on every bind because recycled rows move between positions, and onClick relies on
        // it.
        holder.position = position;
        GamePhraseData phrase = getPhrase(position);
        // The checkbox is set from the data each time so a recycled row does not keep the previous
        // phrase's check state.
        if (phrase.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (phrase != null) {
            holder.nameView.setText(phrase.getContent());
        }
        return root;
    }

    /**
     * Cached child views of one row plus the position it currently shows.
     */
    public class PhraseViewHolder {
        CheckBox checkBox;
        ImageView dragHandle;
        TextView nameView;
        int position;
    }
}
