/*
 * Click handler for one thumbnail. It reads the listener and position at click time and reports
 * the holder's current adapter position, or does nothing when no listener is set.
 */
package app;

import android.view.View;

class PreviewImageClickListener2 implements View.OnClickListener {
        final PreviewImageViewHolder holder;
        final PreviewImageAdapter adapter;
        PreviewImageClickListener2(PreviewImageViewHolder holder, PreviewImageAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }
        @Override
        public void onClick(View v) {
            if (holder.adapter.listener != null) {
                // getAdapterPosition returns NO_POSITION (-1) for a holder that is being removed,
                // and that value is passed on unchanged.
                holder.adapter.listener.onPreviewSelected(holder.getAdapterPosition());
            }
        }
    }
