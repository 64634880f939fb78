/*
 * Lets the user pick an integer width, kept under main-process key 4102, with a seek bar in a
 * dialog, and previews it as a line drawable whose height in pixels equals the value. onCreateView
 * puts a fixed-width preview into the row's widget frame. onBindDialogView sizes the seek bar from
 * DIP_6 and clamps the stored value into range. onProgressChanged resizes a second preview inside
 * the dialog as the bar moves, and onDialogClosed writes the chosen value back and resizes the row
 * preview. setMainProcess has to come before the row is created or the dialog is bound; without
 * it, reads give 0 and writes are skipped.
 */
package com.iflytek.inputmethod.setting.view.preference.handwrite;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.DimenConstants;
import app.DrawableRes;
import app.IdRes;
import app.StringRes;

import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class StrokeWidthPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    /**
     * Kept from the constructor to build the row preview and to start the detail activity.
     */
    private Context context;

    /**
     * Source and sink of the value under key 4102; while null, reads fall back to 0 and
     * onDialogClosed skips the write.
     */
    private IMainProcess mainProcess;

    // Range of the seek bar, recomputed from DIP_6 when the dialog is bound
    private int maxStrokeWidth = 10;

    // Smallest stroke width, added to the seek bar progress
    private int minStrokeOffset = 2;

    /**
     * Assigned in initDialogView and read in onDialogClosed, so it reflects the most recently
     * bound dialog.
     */
    private SeekBar seekBar = null;

    /**
     * Row preview created in onCreateView; onDialogClosed sets its height to the confirmed value.
     */
    private ImageView previewImage = null;

    /**
     * Recreated on every dialog bind and resized live by onProgressChanged.
     */
    private ImageView dialogPreviewImage = null;

    private Drawable cornerLineDrawable = null;

    // When set, clicking opens the plugin detail page instead of the dialog
    private boolean needsPluginDetail;
    private ViewGroup widgetFrame;

    public StrokeWidthPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    /**
     * Builds an explicit intent by class name, with extras for the package, the view type and a
     * settings type of 1, and starts it from the stored context.
     */
    private void launchPluginDetail() {
        Intent it = new Intent();
        it.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
        it.putExtra("key_plugin_package", "com.iflytek.inputmethod.handwriteeffect");
        it.putExtra("key_view_type", "DetailView");
        it.putExtra("settings_type", 1);
        context.startActivity(it);
    }

    /*
     * (non-Javadoc)
     * @see android.preference.Preference#onClick()
     */
    @Override
    protected void onClick() {
         if (needsPluginDetail) {
             launchPluginDetail();
         } else {
            // The DialogPreference default, which shows the dialog.
            super.onClick();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.preference.Preference#onCreateView(android.view.ViewGroup)
     */
    @Override
    protected View onCreateView(ViewGroup parent) {
        View theView = super.onCreateView(parent);

        // Preview of the current stroke width shown in the widget frame
        previewImage = new ImageView(context);
        this.cornerLineDrawable = getContext().getResources().getDrawable(DrawableRes.corner_line_style);
        previewImage.setImageDrawable(cornerLineDrawable);
        // The summary is cleared so the preview image stands in for it.
        setSummary(null);

        // The inflated layout may lack a widget frame; then no preview is attached and widgetFrame
        // stays null.
        ViewGroup effectGroup = (ViewGroup) theView.findViewById(android.R.id.widget_frame);
        if (effectGroup != null) {
            widgetFrame = effectGroup;
            widgetFrame.addView(previewImage);
            int imagewidth = (int)getContext().getResources().getDimension(DimenConstants.DIP_70);
            // The height follows the stored value, so a wider stroke shows as a taller line; it is
            // 0 without a main process.
            int imageheight = mainProcess==null ? 0 : mainProcess.getInt(4102);
            ViewGroup.LayoutParams params = previewImage.getLayoutParams();
            // If addView left the image without layout params, LinearLayout params are created;
            // otherwise the existing ones are overwritten in place.
            if (params == null) {
                params = new android.widget.LinearLayout.LayoutParams(imagewidth, imageheight);
            } else {
                params.width = imagewidth;
                params.height = imageheight;
            }
            previewImage.setLayoutParams(params);

            // In plugin-detail mode the frame is hidden, because a click leaves this screen
            // instead of opening the dialog.
            if (needsPluginDetail) {
                effectGroup.setVisibility(View.GONE);
            } else {
                effectGroup.setVisibility(View.VISIBLE);
            }
        }
        return theView;
    }

    /*
     * (non-Javadoc)
     * @see android.preference.Preference#onBindView(android.view.View)
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
    }

    /*
     * (non-Javadoc)
     * @see android.preference.DialogPreference#onBindDialogView(android.view.View)
     */
    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // Runs on every bind, and each run adds one more preview image to the message frame of the
        // view it is given.
        initDialogView(view);
    }

    private void initDialogView(View view) {
        seekBar = (SeekBar) view.findViewById(IdRes.pref_dialog_seek_bar);
        LinearLayout dialogMsgFrame = (LinearLayout) view.findViewById(IdRes.pre_dialog_msg_frame);
        TextView messageTv = (TextView) view.findViewById(IdRes.pref_dialog_msg);
        messageTv.setText(StringRes.setting_brush_size_msg);

        Drawable apd = getContext().getResources().getDrawable(DrawableRes.seekbar_style);
        Drawable btd = getContext().getResources().getDrawable(DrawableRes.progress_bar_slider);
        // Both bounds scale with screen density. For example, if DIP_6 resolves to 18 px, the max
        // is 22 (22.5 truncated) and the offset is 4 (4.5 truncated), so storable values span 4 to
        // 26.
        this.maxStrokeWidth = (int) (getContext().getResources().getDimension(DimenConstants.DIP_6) * 1.25);
        this.minStrokeOffset = (int) (getContext().getResources().getDimension(DimenConstants.DIP_6) * 0.25);
        int currentValue = mainProcess==null ? 0 : mainProcess.getInt(4102);

        // Clamps into [offset, max + offset]: with the numbers above, a stored 0 becomes 4
        // (progress 0) and a stored 30 becomes 26 (progress 22).
        if (currentValue < this.minStrokeOffset) {
            currentValue = this.minStrokeOffset;
        } else if (currentValue > maxStrokeWidth + this.minStrokeOffset) {
            currentValue = maxStrokeWidth + this.minStrokeOffset;
        }

        seekBar.setProgressDrawable(apd);
        seekBar.setThumb(btd);
        seekBar.setMax(this.maxStrokeWidth);
        seekBar.setProgress(currentValue - this.minStrokeOffset);
        // The listener is attached after setProgress, so placing the bar at its initial position
        // does not trigger onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);

        dialogPreviewImage = new ImageView(getContext());
        dialogPreviewImage.setImageDrawable(getContext().getResources().getDrawable(DrawableRes.corner_line_style));
        // The dialog preview is 100 px wide, and its height starts at the unclamped stored value
        // until the bar moves.
        dialogMsgFrame.addView(dialogPreviewImage, 100,
                mainProcess==null ? 0 : mainProcess.getInt(4102));
    }

    /*
     * (non-Javadoc)
     * @see android.preference.DialogPreference#onDialogClosed(boolean)
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // Turns the progress back into a value, for example progress 10 plus offset 4 stores
            // 14; a cancelled dialog leaves the stored value unchanged.
            int progress = this.minStrokeOffset + seekBar.getProgress();
            if (mainProcess != null){
                mainProcess.setInt(4102, progress);
            }
            ViewGroup.LayoutParams params = this.previewImage.getLayoutParams();
            if (params != null) {
                params.height = progress;
                previewImage.setLayoutParams(params);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ViewGroup.LayoutParams params = this.dialogPreviewImage.getLayoutParams();
        // Same mapping as onDialogClosed, so the live preview matches what would be saved.
        params.height = this.minStrokeOffset + progress;
        this.dialogPreviewImage.setLayoutParams(params);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
