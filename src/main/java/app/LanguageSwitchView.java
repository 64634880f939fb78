/*
 * Header view for the language manager with two exclusive modes, global and English-Chinese, whose
 * choice persists in Settings under key_language_switch_gloable. Clicks on either row or either
 * radio button change the mode only after setIsInstalledOtherLanguage has marked another language
 * as installed. One-shot Settings flags make each guide tooltip appear at most once. A single
 * COUIToolTips instance is reused for both tips, so any visible tip is dismissed before the other
 * is shown.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.garberex.appcompat.widget.COUIToolTips;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * <pre>
 *     desc   : 多语言切换布局
 * </pre>
 */
public class LanguageSwitchView extends FrameLayout implements View.OnClickListener {

    /**
     * Only checked for null in showGloableGuide; with a null listener the global guide never
     * appears.
     */
    private LanguageTag listener;
    private View headerView;

    /**
     * 是否安装了其他的语言
     */
    private boolean hasOtherLanguage = false;

    /**
     * Package-private so that GuideTipShowTask can anchor the delayed tooltip to it.
     */
    LinearLayout en2ChLayout;

    private LinearLayout gloableLayout;

    private AppCompatRadioButton gloableRadioButton;

    private AppCompatRadioButton en2ChRadioButton;

    /**
     * 模式切换的引导提示
     */
    COUIToolTips guideTooltips;

    public LanguageSwitchView(Context context, LanguageTag listener) {
        super(context);
        this.listener = listener;
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);

        OplusGlobalColorUtil.applyThemeOverlays(inflater.getContext());

        // Passing this as the root attaches the inflated layout to this FrameLayout, and inflate
        // then returns the root, so headerView is this view itself.
        headerView = inflater.inflate(R.layout.language_manager_head, this);

        gloableLayout = headerView.findViewById(R.id.language_type_gloable);

        en2ChLayout = headerView.findViewById(R.id.language_type_en_zh);

        gloableRadioButton = headerView.findViewById(R.id.language_type_gloable_radio_button);

        en2ChRadioButton = headerView.findViewById(R.id.language_type_en_zh_radio_button);

        // Must run after the lookups above, because it reads and sets both radio buttons.
        initRadioState();

        bindClickListeners();
    }

    public View getGloableView() {
        return gloableLayout;
    }

    public View getEn2ChView() {
        return en2ChLayout;
    }

    private void bindClickListeners() {
        gloableLayout.setOnClickListener(this);
        en2ChLayout.setOnClickListener(this);
        gloableRadioButton.setOnClickListener(this);
        en2ChRadioButton.setOnClickListener(this);
    }

    private void initRadioState() {

        // Defaults to true, so global mode is selected when nothing has been saved yet.
        boolean isGloable = Settings.getBoolean("key_language_switch_gloable", true);
        setGloableSelected(isGloable);

        // hasOtherLanguage is still false at construction, so both buttons start disabled until
        // setIsInstalledOtherLanguage enables them.
        en2ChRadioButton.setEnabled(hasOtherLanguage);
        gloableRadioButton.setEnabled(hasOtherLanguage);
    }

    public void setIsInstalledOtherLanguage(boolean a) {
        boolean oldInsallFlag = Settings.getBoolean("key_has_installed_language", false);
        // Settings is written only when the stored flag actually changes.
        if (oldInsallFlag != a) {
            Settings.setBoolean("key_has_installed_language", a);
        }

        hasOtherLanguage = a;

        en2ChRadioButton.setEnabled(a);
        gloableRadioButton.setEnabled(a);

        // Forces a redraw so the new enabled state shows at once.
        en2ChRadioButton.invalidate();
        gloableRadioButton.invalidate();
    }

    //包括第一次安装语言时，也会显示tips提示用户
    public void onInstalledStateChanged(boolean isNet) {
        // The guide is attempted before the buttons are enabled; after its first showing,
        // showGloableGuide does nothing.
        if (isNet) {
            showGloableGuide();
        }
        setIsInstalledOtherLanguage(isNet);
    }

    /**
     * 第一次安装其他语言的时候，会自动跳转到全局模式，
     * 且显示tips提示用户
     */
    public void showGloableGuide() {
        boolean isUserShow = Settings.getBoolean("key_user_has_show_language_gloable_guide", false);
        if (!isUserShow && listener != null) {

            // The flag is saved before the tip is shown, so the guide is never repeated even if
            // the user misses it.
            Settings.setBoolean("key_user_has_show_language_gloable_guide", true);

            setGloableSelected(true);
            showGloableGuideTip();
        }
    }

    @Override
    public void onClick(View v) {

        // The rows themselves stay clickable, so this check is what blocks switching while no
        // other language is installed.
        if (hasOtherLanguage) {

            if (v.getId() == R.id.language_type_gloable || v.getId() == R.id.language_type_gloable_radio_button) {
                onGloableClicked();
            } else if (v.getId() == R.id.language_type_en_zh || v.getId() == R.id.language_type_en_zh_radio_button) {
                onEn2ChClicked();
            }

        }
    }

    private void onGloableClicked() {
        // Acts only when the other mode is checked, so tapping the mode that is already selected
        // writes nothing.
        if (en2ChRadioButton.isChecked()) {
            setGloableSelected(true);
        }
    }

    private void onEn2ChClicked() {
        //切换模式
        if (gloableRadioButton.isChecked()) {

            boolean isHasShow = Settings.getBoolean("key_user_has_show_language_en_ch_guide", false);
            // Only the first switch to English-Chinese shows its tip; the mode changes afterwards
            // either way.
            if (!isHasShow) {
                Settings.setBoolean("key_user_has_show_language_en_ch_guide", true);
                showEn2ChGuideTip();
            }

            setGloableSelected(false);
        }
    }

    public void setGloableSelected(boolean isGloable) {

        // The choice is persisted first; the two buttons are then kept mutually exclusive by hand
        // rather than by a radio group.
        Settings.setBoolean("key_language_switch_gloable", isGloable);

        if (isGloable) {
            gloableRadioButton.setChecked(true);
            en2ChRadioButton.setChecked(false);
        } else {
            gloableRadioButton.setChecked(false);
            en2ChRadioButton.setChecked(true);
        }
    }

    private void showGloableGuideTip() {

        // The first call creates the tooltip; later calls dismiss the current tip before its
        // content is replaced.
        if (guideTooltips == null) {
            guideTooltips = new COUIToolTips(getContext());
            guideTooltips.setDismissOnTouchOutside(true);
        } else {
            guideTooltips.dismiss();
        }

        guideTooltips.setContent(getContext().getResources().getString(R.string.language_guide_switch_language));
        // Shown immediately, even right after a dismiss, unlike the delayed path in
        // showEn2ChGuideTip.
        guideTooltips.show(gloableLayout);

    }

    private void showEn2ChGuideTip() {

        if (guideTooltips == null) {
            guideTooltips = new COUIToolTips(getContext());
            guideTooltips.setDismissOnTouchOutside(true);
            guideTooltips.setContent(getContext().getResources().getString(R.string.language_guide_switch_gloable));
            guideTooltips.show(en2ChLayout);
        } else {
            guideTooltips.dismiss();
            guideTooltips.setContent(getContext().getResources().getString(R.string.language_guide_switch_gloable));
            // After dismissing an existing tip, the re-show is posted 200 ms later through
            // GuideTipShowTask; new Handler() binds to the calling thread's looper.
            new Handler().postDelayed(new GuideTipShowTask(this), 200);
        }

    }
}
