/*
 * Carries one image-load outcome from the loader callback to the handler: the source key, a
 * success flag and, only on success, the drawable.
 */
package app;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

class LoadResult {
    String key;
    GlideDrawable drawable;
    boolean success;

    public void setDrawable(GlideDrawable o) {
        drawable = o;
    }

    public GlideDrawable getDrawable() {
        return drawable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
