/*
 * Shows a key-vibration row with two alternative controls: a plain seek bar for other motors, and
 * a four-section bar for linear motors, chosen once at construction. The starting level is an int
 * read from the main process under key 4109 and is written back there by saveLevel, which also
 * test-vibrates, records the last vibration mode and value, and schedules a VibrateTask on the
 * supplied handler. A boolean read from key 20547 decides whether the linear-motor bar and its
 * icons appear enabled. Listeners and tasks built with this instance reach its context, main
 * process, handler and level through the static accessors. setMainProcess and setHandler should
 * run before binding; otherwise the level starts at 0 and no task is posted.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ColorRes2;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.VibrateTestClickListener;
import app.VibrateTask;
import app.VibrateSectionListener2;
import app.KeyVibrateSeekListener;
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.widget.seekbar.COUISectionSeekBar;
import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.util.vibrate.VibratorOplus;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OplusKeyVibratePrefrence extends COUIPreference {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * Fixed in the constructor; it selects which bar row is visible and whether updateIconColors
     * does anything at all.
     */
    private boolean linearMotor;  // 是否为线性马达
    private COUISeekBar volumeSeekBar;  // 振动反馈调节条
    private COUISectionSeekBar vibrateSeekBar;  // 线性马达振动分段调节条
    private ImageView vibrateMinIcon;  // 振动最小图标
    private ImageView vibrateMaxIcon;  // 振动最大图标
    private IMainProcess mainProcess;  // 主进程接口
    private Handler handler;

    /**
     * 构造器
     * 
     * @param context 上下文
     * @param attrs 属性集合
     */
    public OplusKeyVibratePrefrence(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(LayoutRes.setting_preference_adjust_size);
        setSelectable(false);
        linearMotor = VibrateHelper.isLinearMotor(this.context);
    }

    /**
     * 设置主进程接口
     * 
     * @param mainProcess 主进程接口
     */
    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
        if (this.mainProcess != null) {
            // Before the first bind the bar and icons are still null, so this call changes
            // nothing; onBindViewHolder repeats it once the views exist.
            updateIconColors(!this.mainProcess.getBoolean(20547));
        }
    }

    /**
     * 设置handler
     * 
     * @param handler handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The row is enabled explicitly so that clicks on it reach VibrateTestClickListener.
        holder.itemView.setEnabled(true);
        holder.itemView.setOnClickListener(new VibrateTestClickListener(this));

        // 初始化振动参数
        int level = mainProcess != null ? mainProcess.getInt(4109) : 0;

        // 设置振动强度图标
        ((ImageView) holder.findViewById(IdRes.iv_volume_min)).setImageResource(DrawableRes.key_feedback_vibrate_min);
        ((ImageView) holder.findViewById(IdRes.iv_volume_max)).setImageResource(DrawableRes.key_feedback_vibrate_max);

        // 初始化振动反馈调节条并设置进度
        volumeSeekBar = (COUISeekBar) holder.findViewById(IdRes.csb_volume);
        volumeSeekBar.setProgress(level);
        volumeSeekBar.setOnSeekBarChangeListener(new KeyVibrateSeekListener(this));

        // 初始化线性马达分段调节条并设置进度
        vibrateMinIcon = (ImageView) holder.findViewById(IdRes.iv_vibrate_min);
        vibrateMaxIcon = (ImageView) holder.findViewById(IdRes.iv_vibrate_max);
        vibrateSeekBar = (COUISectionSeekBar) holder.findViewById(IdRes.cssb_volume);
        // The section bar is split into four sections, and its thumb index comes from converting
        // the stored level through VibratorOplus.durationToLevel.
        vibrateSeekBar.setNumber(4);
        vibrateSeekBar.setThumbIndex(VibratorOplus.durationToLevel(level));
        vibrateSeekBar.setOnSectionSeekBarChangeListener(new VibrateSectionListener2(this));

        ((LinearLayout) holder.findViewById(IdRes.ll_csb_volume)).setVisibility(!linearMotor ? View.VISIBLE : View.GONE);
        ((LinearLayout) holder.findViewById(IdRes.ll_cssb_volume)).setVisibility(linearMotor ? View.VISIBLE : View.GONE);

        // Applied after the views are assigned so the enabled state and icon tint match the
        // current setting on every bind.
        if (mainProcess != null) {
            updateIconColors(!mainProcess.getBoolean(20547));
        }
    }

    /**
     * 保存振动等级设置，并按该等级试振一次。
     * 
     * @param level 振动等级
     */
    private void saveLevel(int level) {
        // The level is persisted only when a main process is set, but the test vibration, the
        // run-config record and the delayed task still happen without one.
        if (mainProcess != null) {
            mainProcess.setInt(4109, level);
        }
        // A level of 0 skips the immediate test vibration.
        if (level > 0) {
            VibrateHelper.vibrateKeyDown(context, 0, level);
        }
        RunConfig.setLastVibMode(1);
        RunConfig.setLastVibValue(level);

        if (this.handler != null) {
            // The VibrateTask receives the level and runs 300 ms later, and only if a handler was
            // supplied.
            this.handler.postDelayed(new VibrateTask(this, level), 300);
        }
    }

    /**
     * 更新图标颜色和滑动条状态
     * 
     * @param enable 是否启用
     */
    public void updateIconColors(boolean enable) {
        // Only linear motors are affected; on other motors the plain bar and its icons are left
        // untouched.
        if (linearMotor) {
            if (vibrateSeekBar != null) {
                vibrateSeekBar.setEnabled(enable);
            }
            // SRC_IN tints the icon shapes with a single color, so both icons switch together
            // between the normal and the disabled color.
            int color = enable ? context.getResources().getColor(ColorRes2.color_vibrate_icon_normal) : context.getResources()
                    .getColor(ColorRes2.color_vibrate_icon_disabled);
            if (vibrateMinIcon != null) {
                vibrateMinIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            if (vibrateMaxIcon != null) {
                vibrateMaxIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    // 分段索引乘以10即为振动等级
    public int getLevel() {
        // For example, thumb index 3 gives level 30; before the first bind the bar is null and 0
        // is returned.
        return vibrateSeekBar != null ? vibrateSeekBar.getThumbIndex() * 10 : 0;
    }

    private boolean isSeekBarDisabled() {
        // This is true only on a linear motor whose section bar has been bound and then disabled
        // by updateIconColors.
        return linearMotor && vibrateSeekBar != null && !vibrateSeekBar.isEnabled();
    }

    // Accessors used by the listeners and tasks of this row.
    public static Context getPrefContext(OplusKeyVibratePrefrence preference) {
        return preference.context;
    }

    public static IMainProcess getMainProcess(OplusKeyVibratePrefrence preference) {
        return preference.mainProcess;
    }

    public static Handler getBlinkHandler(OplusKeyVibratePrefrence preference) {
        return preference.handler;
    }

    /**
     * A click on the row hints at the multi-stage switch only while that switch has disabled the
     * bar.
     */
    public static boolean isHintEnabled(OplusKeyVibratePrefrence preference) {
        return preference.isSeekBarDisabled();
    }

    public static void applyVibrateValue(OplusKeyVibratePrefrence preference, int level) {
        preference.saveLevel(level);
    }
}
