/*
 * Times the end of a single GIF play: when Glide delivers a GifDrawable, it adds up every frame's
 * delay and posts message 1 to the owner's handler after that long. Both callbacks return false so
 * Glide still handles the result itself.
 */
package app;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

class GifLoadListener implements RequestListener<File, GlideDrawable>{
	
	final GifAnimationManager owner;
	
	GifLoadListener(GifAnimationManager owner){
		this.owner = owner;
	}
	
	@Override
	public boolean onException(Exception e, File model, Target<GlideDrawable> target,
			boolean isFirstResource) {
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, File model,
			Target<GlideDrawable> target, boolean isFromMemoryCache,
			boolean isFirstResource) {
		if(resource instanceof GifDrawable){
			GifDrawable gifDrawable = (GifDrawable) resource;
			GifDecoder gifDecoder = gifDrawable.getDecoder();
			int duration = 0;
			// Example: frame delays of 100, 100 and 200 ms give a 400 ms wait.
			for(int index=0; index<gifDrawable.getFrameCount(); index++){
				duration += gifDecoder.getDelay(index);
			}
			owner.handler.sendEmptyMessageDelayed(1, duration);
		}
		
		return false;
	}
	
}
