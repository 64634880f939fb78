/*
 * RecyclerView adapter for the phrase management list, built on BaseRecyclerAdapter. The base
 * class's newHolder and bindHolder hooks and onBindViewHolder all lead to the same create and bind
 * code. Each row gets the shared long-click listener and this adapter as its item-click listener.
 * onItemClick then passes the index to the PhraseItemClickListener given at construction.
 */
package app;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.gamekeyboard.entities.GamePhraseData;

import java.util.List;

public class GamePhraseManageAdapter extends BaseRecyclerAdapter implements OnItemClickListener2 {
    public Context context;
    public PhraseItemClickListener listener;
    public View.OnLongClickListener longClickListener;

    @Override
    public BaseViewHolder newHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createViewHolder(inflater, parent, viewType);
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        bindPhrase((PhraseItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes binding through bindPhrase so the base class's bindHolder still runs before the
        // text is set.
        bindPhrase((PhraseItemViewHolder) holder, position);
    }

    public GamePhraseManageAdapter(Context context, View.OnLongClickListener longClickListener, PhraseItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.longClickListener = longClickListener;
        listener = itemClickListener;
    }

    /**
     * The adapter shows the caller's list itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    public void setPhrases(List<GamePhraseData> phrases) {
        items = phrases;
    }

    @Override
    public void onItemClick(int i) {
        // With a null listener, item clicks do nothing.
        if (listener != null) {
            listener.onPhraseClicked(i);
        }
    }

    public void bindPhrase(PhraseItemViewHolder holder, int position) {
        // Calls super.bindHolder explicitly because this class's bindHolder comes back to this
        // method; calling it without super would recurse.
        super.bindHolder(holder, position);
        holder.bind((GamePhraseData) getItem(position), position);
    }

    public PhraseItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        PhraseItemViewHolder holder = PhraseItemViewHolder.create(inflater, parent, longClickListener, viewType);
        holder.setItemClickListener(this);
        return holder;
    }

    public interface PhraseItemClickListener {
        void onPhraseClicked(int position);
    }

    public static class PhraseItemViewHolder extends BaseViewHolder<GamePhraseData> {
        public TextView phraseView;

        /**
         * Inflates without attaching to the parent, as RecyclerView requires; the long-click
         * listener is added only when one is given, and the view type is not used.
         */
        public static PhraseItemViewHolder create(LayoutInflater inflater, ViewGroup parent, View.OnLongClickListener longClickListener, int type) {
            View itemView = inflater.inflate(GameKeyboardRes.layout.game_keyboard_manage_phrase, parent, false);
            if (longClickListener != null) {
                itemView.setOnLongClickListener(longClickListener);
            }
            return new PhraseItemViewHolder(itemView);
        }

        public PhraseItemViewHolder(View itemView) {
            super(itemView);
            phraseView = (TextView) findView(GameKeyboardRes.id.phrase_tv);
        }

        public void bind(GamePhraseData item, int index) {
            if (item != null) {
                phraseView.setText(item.getContent());
            }
            // Stores the row index as the item view's tag, where the shared long-click listener,
            // which receives only the view, can read it.
            itemView.setTag(index);
        }
    }
}
