/*
 * Holds one grid cell, which shows a background's name, preview image, lock icon or preview text,
 * and selection mark. The adapter calls bind on every rebind. A click is reported as the holder's
 * adapter position, and the listener resolves that position back to an entry.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.image.ImageLoader;

class ChatBgViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private TextView nameView;
    private ImageView bgView;
    private ImageView selectView;
    private ImageView lockView;
    private TextView previewView;

    @Nullable
    private ChatBgIndexListener listener;
    @Nullable
    private ChatBgInfo item;

    ChatBgViewHolder(View itemView, @Nullable ChatBgIndexListener listener) {
        super(itemView);

        this.nameView = itemView.findViewById(ViewIds.tv_chat_bg_name);
        this.bgView = itemView.findViewById(ViewIds.iv_chat_bg);
        this.selectView = itemView.findViewById(ViewIds.iv_select);
        this.lockView = itemView.findViewById(ViewIds.iv_lock);
        this.previewView = itemView.findViewById(ViewIds.tv_text_preview);

        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    /*package*/ void bind(@NonNull ChatBgInfo info, boolean selected) {
        // A locked entry shows the lock icon and hides the preview text, and an unlocked entry
        // does the reverse.
        this.item = info;
        Context context = this.itemView.getContext();

        int lockVisibility = this.item.locked ? View.VISIBLE : View.GONE;
        this.lockView.setVisibility(lockVisibility);

        int previewVisibility = this.item.locked ? View.GONE : View.VISIBLE;
        this.previewView.setVisibility(previewVisibility);

        int selectVisibility = selected ? View.VISIBLE : View.GONE;
        this.selectView.setVisibility(selectVisibility);

        // The item view's tag remembers the last requested image URL, so a rebind of the same
        // entry, such as a selection change, does not reload the image.
        final Object tag = this.itemView.getTag();
        if (tag == null || !tag.equals(this.item.previewImageUrl)) {
            ImageLoader.getWrapper()
                    .load(context, this.item.previewImageUrl,
                            DrawableResources2.holder_chat_bg_loading, this.bgView);

            this.itemView.setTag(this.item.previewImageUrl);
        }

        this.nameView.setText(this.item.chatBgName);

        this.previewView.setTextColor(info.getParsedTextColor());
        this.previewView.setText(info.previewText);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can be -1 while the layout is changing; the adapter then returns null
        // for that position and the click handler stops.
        if (this.listener != null) {
            this.listener.onIndexChanged(getAdapterPosition());
        }
    }
}
