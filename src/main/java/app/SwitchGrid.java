package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.AdapterGrid;
import com.iflytek.inputmethod.common.view.widget.interfaces.Adapter;

/**
 * A group of theme switch keys (layout type 11) built for one orientation: the keys are the
 * children the theme builds, each at the bounds the theme gives it, with the edge drawables of an
 * adapter grid. It has no adapter, so layoutChildren adds nothing to the group layout.
 */
public class SwitchGrid extends AdapterGrid<Adapter> {

    private boolean landscape;

    public SwitchGrid(Context context) {
        super(context);
    }

    /**
     * The orientation the keys were built for.
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * No super call, so the grid never moves or adds children; a key's place changes only through
     * the bounds the theme sets.
     */
    @Override
    public void layoutChildren() {
        // The theme children keep their own bounds; GridGroup.layout lays each of them out.
    }
}
