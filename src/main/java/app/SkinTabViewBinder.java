/*
 * Inflates one skin tab cell in its constructor and looks up each child view once, then hands them
 * out through the TitleBarViews getters. SkinTabAdapter creates one binder for each new cell,
 * copies the getter results into its holder, and calls bindHolder to copy the icon slot views
 * across.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class SkinTabViewBinder implements TitleBarViews {

    final SkinTabAdapter owner;

    final LayoutInflater inflater;

    private View rootView;

    private TextView frameLabelView;

    private TextView label;

    private ViewGroup previewLayout;

    private ImageView previewImage;

    private FrameLayout imageFrame;

    private ImageView indicatorImage;

    private ImageView topLeftIcon;

    private ViewGroup bottomLeftGroup;

    private ImageView bottomLeftOne;

    private ImageView bottomLeftTwo;

    private ViewGroup bottomRightGroup;

    private ImageView bottomRightOne;

    private ImageView bottomRightTwo;

    SkinTabViewBinder(SkinTabAdapter adapter, LayoutInflater inflater) {
        owner = adapter;
        this.inflater = inflater;
        // Inflated with no parent, so the root's own layout attributes from XML are not applied
        // and the root stays unattached until the list adds it.
        rootView = inflater.inflate(LayoutRes4.setting_skin_tab_layout_item, null);
        // Each lookup is cast to its field's type, so a different view type under an id throws,
        // and an id missing from the layout leaves the field null.
        frameLabelView = (TextView) rootView.findViewById(IdRes4.setting_skin_tab_layout_image_frame_on);
        label = (TextView) rootView.findViewById(IdRes4.setting_skin_tab_layout_label);
        previewLayout = (ViewGroup) rootView.findViewById(IdRes4.setting_skin_tab_layout_image_frame_preview_layout);
        previewImage = (ImageView) rootView.findViewById(IdRes4.setting_skin_tab_layout_image_frame_preview);
        imageFrame = (FrameLayout) rootView.findViewById(IdRes4.setting_skin_tab_layout_image_frame);
        indicatorImage = (ImageView) rootView.findViewById(IdRes4.setting_skin_tab_layout_image_indicator);
        topLeftIcon = (ImageView) rootView.findViewById(IdRes4.setting_skin_tab_icon_top_left);
        bottomLeftGroup = (ViewGroup) rootView.findViewById(IdRes4.setting_skin_tab_icon_bottom_left);
        bottomLeftOne = (ImageView) rootView.findViewById(IdRes4.setting_skin_tab_icon_bottom_left_one);
        bottomLeftTwo = (ImageView) rootView.findViewById(IdRes4.setting_skin_tab_icon_bottom_left_two);
        bottomRightGroup = (ViewGroup) rootView.findViewById(IdRes4.setting_skin_tab_icon_bottom_right);
        bottomRightOne = (ImageView) rootView.findViewById(IdRes4.setting_skin_tab_icon_bottom_right_one);
        bottomRightTwo = (ImageView) rootView.findViewById(IdRes4.setting_skin_tab_icon_bottom_right_two);
    }

    /**
     * Returns the text view found under the image-frame-on id, which SkinTabAdapter stores as
     * label2.
     */
    @Override
    public TextView getManagerButton() {
        return frameLabelView;
    }

    @Override
    public TextView getBackText() {
        return label;
    }

    /**
     * Returns the preview layout group, which SkinTabAdapter stores as the holder's imageFrame.
     */
    @Override
    public ViewGroup getFrame() {
        return previewLayout;
    }

    @Override
    public ImageView getPreview() {
        return previewImage;
    }

    /**
     * Returns the FrameLayout that SkinTabAdapter stores as the holder's frame and later resizes.
     */
    @Override
    public FrameLayout getImageFrame() {
        return imageFrame;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Returns the indicator image, which SkinTabAdapter stores as the holder's indicator.
     */
    @Override
    public ImageView getReloadImage() {
        return indicatorImage;
    }

    /**
     * Copies the seven icon slot views into the holder; the caller fills the other holder fields
     * from the getters.
     */
    @Override
    public void bindHolder(SkinItemHolder holder) {
        holder.iconTopLeft = topLeftIcon;
        holder.bottomLeftGroup = bottomLeftGroup;
        holder.bottomLeftOne = bottomLeftOne;
        holder.bottomLeftTwo = bottomLeftTwo;
        holder.bottomRightGroup = bottomRightGroup;
        holder.bottomRightOne = bottomRightOne;
        holder.bottomRightTwo = bottomRightTwo;
        
    }
}
