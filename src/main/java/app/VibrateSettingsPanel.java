/*
 * Binds the vibration section of a settings screen. initViews picks one layout by the vibrator
 * type the device reports, styles the seek bars and wires VibrateSeekListener and the two motor
 * checkboxes. loadSettings then pushes stored durations into the bars. The listeners reach back
 * into the package-visible fields here. Setting a bar's progress runs VibrateSeekListener, which
 * writes the value to settings and updates vibrateValueText.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.common.util.ThirdVibratorUtil;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class VibrateSettingsPanel {
    Context context;
    View rootView;
    KeyboardSettings settings;
    SeekBar keyVibrateSeekBar;
    TextView vibrateValueText;
    private TextView keySoundText;
    /**
     * One listener instance serves both seek bars; it tells them apart by comparing the bar it is
     * given.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new VibrateSeekListener(this);
    private LinearLayout motorLayout;
    SeekBar flymeSeekBar;

    public VibrateSettingsPanel(Context context, View rootView, KeyboardSettings settings) {
        this.context = context;
        this.rootView = rootView;
        this.settings = settings;
        // Views must be bound and listeners attached before loadSettings, so setting the progress
        // updates the label through VibrateSeekListener.
        initViews();
        loadSettings();
    }

    private void initViews() {
        vibrateValueText = (TextView) rootView.findViewById(ResIds.id.setting_vibrate_value);
        keySoundText = (TextView) rootView.findViewById(ResIds.id.key_sound);
        keySoundText.setText(context.getString(ResIds.string.key_sound));
        motorLayout = (LinearLayout) rootView.findViewById(ResIds.id.mi10_linear_motor_view);
        keyVibrateSeekBar = (SeekBar) rootView.findViewById(ResIds.id.setting_key_vibrate_seekbar);
        flymeSeekBar = (SeekBar) rootView.findViewById(ResIds.id.setting_key_vibrate_seekbar_flyme);
        if (ThirdVibratorUtil.hasOppoRenoMotor(context)) {
            // This motor has five levels (0 to 4); the standard bar is reused with a smaller max.
            keyVibrateSeekBar.setMax(4);
            ((TextView) rootView.findViewById(ResIds.id.setting_vibrate_oppo_reno_10_des)).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the label's space in the row.
            vibrateValueText.setVisibility(View.INVISIBLE);
        } else if (ThirdVibratorUtil.hasMate30ProLinearMotorFeature()) {
            keyVibrateSeekBar.setMax(5);
            // The same description view is reused with different text for this motor.
            TextView view = (TextView) rootView.findViewById(ResIds.id.setting_vibrate_oppo_reno_10_des);
            view.setText(context.getString(ResIds.string.setting_mate30pro_engine_desc));
            view.setVisibility(View.VISIBLE);
            vibrateValueText.setVisibility(View.INVISIBLE);
        } else if (ThirdVibratorUtil.isFlymeMotor()) {
            keyVibrateSeekBar.setVisibility(View.GONE);
            flymeSeekBar.setVisibility(View.VISIBLE);
            vibrateValueText.setText("" + Settings.getInt("setting_flyme_vibrate_duration", 3));
        } else if (ThirdVibratorUtil.isSupportMiUILinearMotorVibrate()) {
            boolean miUILinearMotorEnabled = ThirdVibratorUtil.isMiUILinearMotorEnabled();
            // With the linear motor enabled, the standard bar is locked and drawn grey.
            keyVibrateSeekBar.setEnabled(!miUILinearMotorEnabled);
            // mutate() gives these drawables their own state, so the colour filters do not change
            // other users of the same resources.
            Drawable drawable = context.getResources().getDrawable(ResIds.drawable.seekbar_style).mutate();
            Drawable drawable1 = context.getResources().getDrawable(ResIds.drawable.progress_bar_slider).mutate();
            PorterDuffColorFilter filter;
            if (miUILinearMotorEnabled) {
                filter = new PorterDuffColorFilter(Color.parseColor("#ebebeb"), PorterDuff.Mode.SRC_IN);
                drawable.setColorFilter(filter);
                // The old bounds are copied onto the new progress drawable so the grey track draws
                // in the same area before the next layout.
                Rect bounds = keyVibrateSeekBar.getProgressDrawable().getBounds();
                keyVibrateSeekBar.setProgressDrawable(drawable);
                keyVibrateSeekBar.getProgressDrawable().setBounds(bounds);
            } else {
                filter = new PorterDuffColorFilter(Color.parseColor("#479af8"), PorterDuff.Mode.SRC_IN);
                // In this branch only the thumb receives the blue filter; the track keeps its
                // resource colours.
                keyVibrateSeekBar.setProgressDrawable(drawable);
            }
            drawable1.setColorFilter(filter);
            keyVibrateSeekBar.setThumb(drawable1);
            motorLayout.setVisibility(View.VISIBLE);
        } else {
            keyVibrateSeekBar.setVisibility(View.VISIBLE);
            flymeSeekBar.setVisibility(View.GONE);
            vibrateValueText.setText("" + Settings.getInt("setting_vibrate_duration", 0));
        }
        // Attached before loadSettings runs, so programmatic progress changes also pass through
        // VibrateSeekListener.
        keyVibrateSeekBar.setOnSeekBarChangeListener(seekListener);
        flymeSeekBar.setOnSeekBarChangeListener(seekListener);
        LinearLayout layout = (LinearLayout) rootView.findViewById(ResIds.id.meizu_engine_view);
        if (ThirdVibratorUtil.hasFlymeFeature()) {
            layout.setVisibility(View.VISIBLE);
        }
        CheckBox box = (CheckBox) rootView.findViewById(ResIds.id.meuzu_checkbox);
        // The box is checked before its listener is attached, so this initial state triggers no
        // settings write and no view swap.
        if (ThirdVibratorUtil.isFlymeMotor()) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        box.setOnCheckedChangeListener(new MeizuEngineCheckListener(this));
        CheckBox box1 = (CheckBox) rootView.findViewById(ResIds.id.mi_linear_motor_checkbox);
        if (ThirdVibratorUtil.isSupportMiUILinearMotorVibrate()) {
            motorLayout.setVisibility(View.VISIBLE);
        }
        // As above, the initial state is set before the listener, so MiLinearMotorCheckListener
        // does not fire here.
        if (ThirdVibratorUtil.isMiUILinearMotorEnabled()) {
            box1.setChecked(true);
        } else {
            box1.setChecked(false);
        }
        box1.setOnCheckedChangeListener(new MiLinearMotorCheckListener(this));
    }

    /**
     * Same styling as the linear-motor branch of initViews. MiLinearMotorCheckListener calls it
     * when the checkbox is toggled.
     */
    final void updateMotorStyle(boolean enabled) {
        keyVibrateSeekBar.setEnabled(!enabled);
        Drawable drawable = context.getResources().getDrawable(ResIds.drawable.seekbar_style).mutate();
        Drawable drawable1 = context.getResources().getDrawable(ResIds.drawable.progress_bar_slider).mutate();
        PorterDuffColorFilter filter;
        if (enabled) {
            filter = new PorterDuffColorFilter(Color.parseColor("#ebebeb"), PorterDuff.Mode.SRC_IN);
            drawable.setColorFilter(filter);
            Rect bounds = keyVibrateSeekBar.getProgressDrawable().getBounds();
            keyVibrateSeekBar.setProgressDrawable(drawable);
            keyVibrateSeekBar.getProgressDrawable().setBounds(bounds);
        } else {
            filter = new PorterDuffColorFilter(Color.parseColor("#479af8"), PorterDuff.Mode.SRC_IN);
            keyVibrateSeekBar.setProgressDrawable(drawable);
        }
        drawable1.setColorFilter(filter);
        keyVibrateSeekBar.setThumb(drawable1);
    }

    /**
     * Device-specific durations go only to the standard bar. Otherwise both bars get their stored
     * values, so either one is ready if the alternate-engine checkbox swaps them.
     */
    private void loadSettings() {
        if (ThirdVibratorUtil.hasOppoRenoMotor(context)) {
            int oppoRenoDuration = settings.getOppoRenoVibrateDuration();
            keyVibrateSeekBar.setProgress(oppoRenoDuration);
        } else if (ThirdVibratorUtil.hasMate30ProLinearMotorFeature()) {
            int mate30proDuration = settings.getMate30proVibrateDuration();
            keyVibrateSeekBar.setProgress(mate30proDuration);
        } else {
            int vibrateDuration = settings.getVibrateDuration();
            int flymeDuration = settings.getFlymeVibrateDuration();
            keyVibrateSeekBar.setProgress(vibrateDuration);
            flymeSeekBar.setProgress(flymeDuration);
        }
    }
}
