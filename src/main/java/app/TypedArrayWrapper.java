package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * TypedArray wrapper whose colour lists and drawables given as resource references are loaded
 * through ContextCompat (so theme attributes inside them resolve).
 */
final class TypedArrayWrapper {

    private final Context context;
    private final TypedArray array;

    private TypedArrayWrapper(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    /**
     * The caller owns the wrapper and must call recycle when done, since the TypedArray comes from
     * the pool.
     */
    static TypedArrayWrapper obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
            int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(context,
                context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    static TypedArrayWrapper obtainStyledAttributes(Context context, AttributeSet set, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs));
    }

    boolean hasValue(int index) {
        return array.hasValue(index);
    }

    int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    boolean getBoolean(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    int getColor(int index, int defValue) {
        return array.getColor(index, defValue);
    }

    int getDimensionPixelSize(int index, int defValue) {
        return array.getDimensionPixelSize(index, defValue);
    }

    CharSequence getText(int index) {
        return array.getText(index);
    }

    ColorStateList getColorStateList(int index) {
        // A reference goes through ContextCompat. A missing value, an inline colour (resource id
        // 0) or a null result from ContextCompat falls back to the array's own parsing.
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = ContextCompat.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    Drawable getDrawable(int index) {
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                // Unlike getColorStateList, a null from ContextCompat is returned as is, with no
                // fallback to the array.
                return ContextCompat.getDrawable(context, resId);
            }
        }
        return array.getDrawable(index);
    }

    /**
     * Raw access for reads the wrapper lacks. Recycling this array as well as calling recycle()
     * recycles it twice, which TypedArray rejects with an exception.
     */
    TypedArray getWrappedTypeArray() {
        return array;
    }

    /**
     * After this, no getter may be used.
     */
    void recycle() {
        array.recycle();
    }
}
