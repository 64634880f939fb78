/*
 * Applies an asynchronously loaded bitmap to a candidate row's icon, scaled to three quarters of
 * the adapter's scale. A result is applied only when its tag equals this listener's position as a
 * string; load errors leave the icon unchanged.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

class CustomCandImageListener implements OnImageLoadResultListener
{

    
    final CustomCandAdapter2 adapter;
    
    final int position;
    
    final CustomCandViewHolder holder;
    /**
     * <p>Constructor for CustomCandImageListener.</p>
     *
     * @param customCandAdapter2 a {@link app.CustomCandAdapter2} object.
     * @param position a int.
     * @param customCandViewHolder a {@link app.CustomCandViewHolder} object.
     */
    CustomCandImageListener(CustomCandAdapter2 customCandAdapter2, int position, CustomCandViewHolder customCandViewHolder)
    {
        this.adapter = customCandAdapter2;
        this.position = position;
        this.holder = customCandViewHolder;
    }
    
    @Override
    public void onError(String tag, int errorCode)
    {
    }
    
    @Override
    public void onFinish(String tag, Bitmap bitmap)
    {
        if (TextUtils.equals(tag, String.valueOf(position)))
        {
            // With a scale of 2.0 the bitmap drawable gets 2.0 * 3 / 4 = 1.5; float arithmetic
            // keeps the fraction.
            holder.iconView.setImageDrawable(new MyBitmapDrawable(
                    new BitmapDrawable(bitmap), (adapter.scaleProvider.getScale()) * 3 / 4));
        }
    }
}
