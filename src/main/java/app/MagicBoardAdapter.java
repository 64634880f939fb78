/*
 * Recycler adapter that shows the frames of one expression pack as auto-width emoji cells. Each
 * holder reports clicks back to the adapter. The adapter forwards the pack and the clicked frame
 * to the selection listener only while the host keyboard state is showing. Both binding entry
 * points go through bindItem.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MagicBoardAdapter extends BaseRecyclerAdapter implements OnItemClickListener2 {
    private OnEmojiSelectListener selectionListener;
    private ExpressionPack emojiData;
    private KeyboardState host;

    public MagicBoardAdapter(Context context) {
        super(context);
        autoWidth = true;
    }

    public void setHost(KeyboardState keyboardState) {
        this.host = keyboardState;
    }

    public EmojiViewHolder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        EmojiViewHolder holder = EmojiViewHolder.create(layoutInflater, viewGroup);
        holder.setItemClickListener(this);
        return holder;
    }

    public void setSelectionListener(OnEmojiSelectListener onEmojiSelectListener) {
        this.selectionListener = onEmojiSelectListener;
    }

    /**
     * Passes the pack's children to addItems and keeps the pack for titles and click callbacks; a
     * null pack throws here.
     */
    public void setEmojiData(ExpressionPack expressionPack) {
        this.emojiData = expressionPack;
        addItems(this.emojiData.getChildren());
    }

    public void bindItem(EmojiViewHolder emojiViewHolder, int i) {
        ExpressionFrame frame = (ExpressionFrame) getItem(i);
        // A frame with no directory name takes the pack title, and the frame itself is changed, so
        // later binds and clicks see the filled name.
        if (TextUtils.isEmpty(frame.getDirName())) {
            frame.setDirName(this.emojiData.getTitle());
        }
        emojiViewHolder.bindData(frame);
    }

    @Override
    public void onItemClick(int position) {
        // A click is ignored when there is no listener, no host, or a host that is not showing.
        // Otherwise the frame is marked enabled before it is reported.
        if (!(this.selectionListener == null || this.host == null || !this.host.isShowing())) {
            ((ExpressionFrame) getItem(position)).setEnabled(true);
            this.selectionListener.onEmojiSelected(this.emojiData, (ExpressionFrame) getItem(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((EmojiViewHolder) viewHolder, position);
    }

    @Override
    public void bindHolder(BaseViewHolder baseViewHolder, int i) {
        bindItem((EmojiViewHolder) baseViewHolder, i);
    }

    @Override
    public BaseViewHolder newHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return createHolder(layoutInflater, viewGroup, viewType);
    }
}
