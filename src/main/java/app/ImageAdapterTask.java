/*
 * Runnable that keeps the adapter and image manager given to its constructor; posting or running
 * it changes neither of them.
 */
package app;

import com.iflytek.inputmethod.common.crop.ImageManager;

class ImageAdapterTask implements Runnable {
    final ImageCursorAdapter adapter;
    final ImageManager imageManager;

    ImageAdapterTask(ImageCursorAdapter a, ImageManager m) {
        this.adapter = a;
        this.imageManager = m;
    }

    @Override
    public void run() {
        // Intentionally does nothing.
    }
}
