/*
 * Adds the preview, name, frame and state-image views that search grid cells bind.
 */
package app;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class SearchGridHolder extends SkinItemHolder {

    ImageView preview;

    TextView skinName;

    FrameLayout frame2;

    ImageView stateImage;
}
