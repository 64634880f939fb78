/*
 * View holder for one style tile that also acts as that tile's load listener, share listener and
 * selection observer. bind stores the position and style, shows either a remote logo or a built-in
 * icon, and sets the tick and lock marks. A click shares a locked style, applies a default one
 * (dbId -1) directly, or asks for a load whose successful finish applies it. Load callbacks match
 * on the style's dbId, not the position, so a holder ignores events for another style.
 */
package app;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;
import com.iflytek.inputmethod.setting.view.operation.card.RoundCornerImageView;

import java.util.Observable;
import java.util.Observer;

class SkinStyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SkinLoadListener, SharePopupWindow$IShareListener, Observer {
    SkinStyleListener listener;
    int position;
    SkinStyleItem style;
    RoundCornerImageView logoView;
    ImageView lockView;
    View progressView;
    ImageView selectView;

    SkinStyleViewHolder(View view, SkinStyleListener listener) {
        super(view);
        this.logoView = (RoundCornerImageView) view.findViewById(IdRes4.iv_logo);
        this.logoView.setRectAdius(1000.0F);
        this.lockView = (ImageView) view.findViewById(IdRes4.iv_lock);
        this.progressView = view.findViewById(IdRes4.layout_progress);
        this.selectView = (ImageView) view.findViewById(IdRes4.iv_select);
        this.listener = listener;
    }

    void bind(int position, SkinStyleItem style, boolean selected) {
        this.position = position;
        this.style = style;
        if (this.style.getDbId() != -1) {
            ImageLoader.getWrapper().load(this.itemView.getContext(), style.getLogo(), DrawableRes3.setting_app_def_logo, this.logoView);
        } else {
            // Default entries have no logo to fetch: type 1 gets the key-style icon and any other
            // type gets the animation icon.
            int resId = style.getType() == 1 ? DrawableRes3.ic_default_key_style : DrawableRes3.ic_default_anim;
            this.logoView.setImageResource(resId);
        }

        // onClick reads the fields stored above, so it always acts on the latest binding.
        this.itemView.setOnClickListener(this);
        this.updateButtons(selected);
    }

    private void updateButtons(boolean selected) {
        // The tick shows only when the style is selected and unlocked, and the lock shows whenever
        // it is locked. Example: selected and locked shows only the lock.
        int visibility = selected && !this.style.isLocked() ? View.VISIBLE : View.GONE;
        this.selectView.setVisibility(visibility);
        visibility = !this.style.isLocked() ? View.GONE : View.VISIBLE;
        this.lockView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // Lock takes priority, so a locked default entry is shared rather than applied.
            if (this.style.isLocked()) {
                this.listener.shareStyle(this.position, this);
            } else if (this.style.getDbId() == -1) {
                this.listener.applyStyle(this.position);
            } else {
                this.listener.loadStyle(this.position, this);
            }
        }

    }

    @Override
    public void onLoadStart(int id) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDIY", "load resource start, index = " + this.position);
        }

        // id is compared with dbId, so the progress view appears only on the holder showing that
        // style.
        if (this.style != null && id == this.style.getDbId()) {
            this.progressView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadProgress(int id, int progress) {
        if (this.style != null && id != this.style.getDbId()) {
            this.progressView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadFinish(int id, boolean success) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDIY", "load resource finish, index = " + this.position);
        }

        if (this.style != null) {
            if (id == this.style.getDbId()) {
                this.progressView.setVisibility(View.GONE);
            }

            // Applies on success only when the id matches this holder's style.
            if (success && id == this.style.getDbId() && this.listener != null) {
                this.listener.applyStyle(this.position);
            }
        }

    }

    @Override
    public void onSharedTo(int target) {
        // Unlocks the style object in memory and redraws the marks as unselected.
        this.style.setLocked(false);
        this.updateButtons(false);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void update(Observable observable, Object data) {
        // data is the selected style broadcast by the adapter. Here the match is by dbId, unlike
        // the adapter's bind, which compares by identity. Null data leaves the marks unchanged.
        SkinStyleItem selected = (SkinStyleItem)data;
        if (selected != null) {
            boolean isSelected = selected.getDbId() == this.style.getDbId();
            this.updateButtons(isSelected);
        }

    }
}
