package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * A context whose resources can be replaced (by the bundle's or the theme's), everything else
 * coming from its base.
 */
public class ResourcesContextWrapper extends ContextWrapper {
    private Resources resources;

    public ResourcesContextWrapper(Context base, Resources resources) {
        super(base);
        this.resources = resources;
    }

    /**
     * Null falls back to the base context's resources.
     */
    public void setResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resources getResources() {
        return resources != null ? resources : super.getResources();
    }

    /**
     * Routed through getResources so the assets always belong to the replaced resources.
     */
    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }
}
