package app;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one skin grid cell; the icon slots are filled in by a view binder.
 */
public class SkinItemHolder
{
    FrameLayout frame;

    ImageView image;

    TextView label;

    ViewGroup imageFrame;

    ImageView iconTopLeft;

    ViewGroup bottomLeftGroup;

    ImageView bottomLeftOne;

    ImageView bottomLeftTwo;

    ViewGroup bottomRightGroup;

    ImageView bottomRightOne;

    ImageView bottomRightTwo;

}
