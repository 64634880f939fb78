/*
 * Contract for reaching the views of a title bar and an item preview (frame, image frame, preview,
 * root, manager button, reload image and back text), plus binding a SkinItemHolder.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public interface TitleBarViews
{
    public void bindHolder(SkinItemHolder holder);

    public ViewGroup getFrame();

    public FrameLayout getImageFrame();

    public ImageView getPreview();

    public View getRootView();
    
    public TextView getManagerButton();
    
    public ImageView getReloadImage();
    
    public TextView getBackText();
}
