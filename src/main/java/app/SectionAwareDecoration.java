/*
 * Base item decoration that holds a section provider and a low-type mask, which subclasses use to
 * pick the view types they decorate.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionAwareDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private SectionProvider sectionProvider;
    /**
     * 65535 means no filter.
     */
    private int typeMask = 65535;

    SectionAwareDecoration(Context context) {
        this.context = context;
    }

    public void setTypeMask(int mask) {
        typeMask = mask;
    }

    public void setSectionProvider(SectionProvider provider) {
        sectionProvider = provider;
    }

    SectionProvider getSectionProvider() {
        return sectionProvider;
    }

    protected boolean matchesType(int viewType) {
        // Compares the mask with the low 16 bits only: mask 5 matches view type (3 << 16) | 5, and
        // 65535 accepts any type.
        return typeMask == 65535 || typeMask == ViewTypeUtils.getLowBits(viewType);
    }

    protected void drawBounds(Canvas canvas, Drawable drawable, int left, int top,
            int right, int bottom) {
        // Bounds are set before each draw because one drawable is reused for every band.
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
