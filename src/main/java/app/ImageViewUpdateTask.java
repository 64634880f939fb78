/*
 * Runnable wrapper that, when run, passes the stored bitmap and its animate and center flags to
 * the view's setBitmap, so the update can be posted for later execution.
 */
package app;

import android.graphics.Bitmap;

import com.iflytek.inputmethod.setting.skin.userdefine.view.ImageViewTouchBase;

public class ImageViewUpdateTask implements Runnable
{
	final Bitmap bitmap;
	final boolean animate; 
	final boolean center;
	final ImageViewTouchBase imageView; 

	public ImageViewUpdateTask(ImageViewTouchBase imageView, Bitmap bitmap, boolean animate, boolean center)
	{
		this.imageView = imageView;
		this.bitmap = bitmap;
		this.animate = animate;
		this.center = center;
	}

	@Override
	public void run() 
	{
		this.imageView.setBitmap(this.bitmap, this.animate, this.center);
	}
}
