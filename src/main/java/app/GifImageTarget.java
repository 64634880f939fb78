/*
 * A Glide target that shows a loaded GIF in an ImageView. onResourceReady casts the resource and
 * hands it to showGif. showGif rewrites every frame's delay through reflection on the decoder's
 * header, then sets the drawable on the view, loops it and starts it.
 */
package app;

import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.inputmethod.common.image.glide.GlideImageLoader;

import java.lang.reflect.Field;
import java.util.List;

public class GifImageTarget extends SimpleTarget {

    final GlideImageLoader loader;

    final ImageView imageView;

    public GifImageTarget(GlideImageLoader loader, ImageView imageView) {
        super();
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation transition) {
        // The cast assumes the request produced a GifDrawable, and any other resource type throws
        // ClassCastException here.
        showGif((GifDrawable) resource, transition);
    }

    public void showGif(GifDrawable gifDrawable, GlideAnimation<? super GifDrawable> transition) {

        // 通过反射把 GIF 每一帧的 delay 字段都设为 20
        try {
            // The private fields header, frames and delay are reached by name. If a field is
            // missing or inaccessible, the exception is printed and the GIF is still shown with
            // its own timings.
            Field gifState_n_ = GifDecoder.class.getDeclaredField("header");
            gifState_n_.setAccessible(true);
            GifHeader gifFrameDecoder = (GifHeader) gifState_n_.get(gifDrawable.getDecoder());
            Field e = GifHeader.class.getDeclaredField("frames");
            e.setAccessible(true);
            List t = (List) e.get(gifFrameDecoder);
            if (t != null) {
                if (t.size() > 0) {
                    // The delay field is taken from the first frame's class and reused for every
                    // frame, so every list item is expected to share that class.
                    Field delay_ = t.get(0).getClass().getDeclaredField("delay");
                    delay_.setAccessible(true);
                    for (Object item : t) {
                        delay_.set(item, 20);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // This runs after the try, so the GIF is displayed whether or not the reflection
        // succeeded.
        imageView.setImageDrawable(gifDrawable);
        // Integer.MAX_VALUE as the loop count keeps the GIF repeating practically without end.
        gifDrawable.setLoopCount(Integer.MAX_VALUE);
        gifDrawable.start();
    }
}
