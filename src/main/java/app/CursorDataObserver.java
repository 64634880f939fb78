/*
 * Logs cursor data-set events for an image cursor adapter as verbose entries under the
 * "ImageManager" tag, only when debug logging is on; invalidation also records the adapter's
 * cursor-deactivated flag.
 */
package app;

import android.database.DataSetObserver;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.crop.ImageManager;

class CursorDataObserver extends DataSetObserver {
    final ImageCursorAdapter adapter;
    final ImageManager imageManager;

    CursorDataObserver(ImageCursorAdapter a, ImageManager m) {
        this.adapter = a;
        this.imageManager = m;
    }

    @Override
    public void onChanged() {
        // Checking first avoids building the log message when debug logging is off.
        if (Logging.isDebugLogging()) {
            Logging.v("ImageManager",
                    "MyDataSetObserver.onChanged");
        }
    }

    @Override
    public void onInvalidated() {
        if (Logging.isDebugLogging()) {
            // The concatenation reads the adapter flag at the moment of invalidation.
            Logging.v("ImageManager",
                    "MyDataSetObserver.onInvalidated: "
                            + adapter.mCursorDeactivated);
        }
    }
}
