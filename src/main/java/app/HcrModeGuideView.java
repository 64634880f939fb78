/*
 * Builds a popup panel where the user picks one of three recognition modes (danzi, diexie or
 * lianxie), previews each with a looping animation and confirms with a next-step button. buildView
 * reads the saved mode into recgManner, sizes everything as a design value times a vertical or
 * horizontal factor, and wires the three tab listeners, which change recgManner and call
 * playAnimation. The animation starts once the layout is attached to a window, and only
 * NextStepClickListener saves the chosen mode.
 */
package app;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * Extends BasePopupPanel, which supplies the context, dataSource, contentView and dismiss used
 * here and by the listeners.
 */
@SuppressWarnings({"PMD.ExcessiveClassLength", "deprecation"})
public class HcrModeGuideView extends BasePopupPanel {
    // Selected mode: 0 diexie, 1 lianxie, 2 danzi. Read from Settings in buildView and changed by
    // the tab listeners without being saved.
    int recgManner;
    // Assigned in buildView; playAnimation dereferences it, so it must not run before buildView.
    private ModeAnimationView animView;

    public HcrModeGuideView(Context context, CandidateView2 candidateView, ModeChangeListener changeListener) {
        super(context, candidateView, changeListener);
    }

    @Override
    protected View buildView() {
        recgManner = Settings.getHcrRecgManner();
        float CONST_VERTICAL_SCREEN_HEIGHT = 825;
        // heightp is getPageIndex() over 825 and widthp is getBottomOffset() over 1080; every size
        // below is a design value times one of them. If getPageIndex() returns 1650, heightp is 2
        // and the 40-unit title becomes 80 px.
        float heightp = dataSource.getPageIndex() * 1f / CONST_VERTICAL_SCREEN_HEIGHT;
        float CONST_VERTICAL_SCREEN_WIDTH = 1080;
        float widthp = dataSource.getBottomOffset() * 1f / CONST_VERTICAL_SCREEN_WIDTH;
        final Context context = this.context;
        final Resources res = this.context.getResources();

        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundResource(DrawableRes2.hcr_guide_layout);
        layout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        LinearLayout containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);

        LayoutParams containerLayoutParams = new LayoutParams(MATCH_PARENT, MATCH_PARENT);
        containerLayoutParams.gravity = Gravity.CENTER;
        containerView.setLayoutParams(containerLayoutParams);

        TextView titleView = new TextView(context);
        titleView.setText(StringRes.hcr_mode_title_port);
        titleView.setTextColor(res.getColor(ColorRes.hcr_mode_title_color));
        // Sizes are set in raw pixels, so the factor is not scaled again by the user's font
        // setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40.0F * heightp);
        FontUtils.resetSystemFontWeight(titleView);
        // The title height is WRAP_CONTENT at every scale factor.
        LinearLayout.LayoutParams texttitleLayoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        texttitleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        texttitleLayoutParams.topMargin = Math.round(35.0F * heightp);
        titleView.setLayoutParams(texttitleLayoutParams);
        containerView.addView(titleView);

        LinearLayout hcrLayout = new LinearLayout(context);
        hcrLayout.setOrientation(LinearLayout.HORIZONTAL);
        hcrLayout.setBackgroundResource(DrawableRes2.hcr_guide_layout);
        // The tab row is 80 design units tall with 60-unit side margins.
        LinearLayout.LayoutParams hcrLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, Math.round(80.0F * heightp));
        hcrLayoutParams.topMargin = Math.round(28.0F * heightp);
        hcrLayoutParams.setMarginStart(Math.round(60.0F * widthp));
        hcrLayoutParams.setMarginEnd(Math.round(60.0F * widthp));
        hcrLayout.setLayoutParams(hcrLayoutParams);

        final TextView danziPage = new TextView(context);
        FontUtils.resetSystemFontWeight(danziPage);
        danziPage.setText(StringRes.hcr_mode_danzi_hint);
        danziPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35.0F * heightp);
        danziPage.setGravity(Gravity.CENTER);
        // All three tabs share text size, 296-unit width and 12-unit margins, so only text, color
        // and background tell them apart.
        LinearLayout.LayoutParams danziLayoutParams = new LinearLayout.LayoutParams(Math.round(296.0F * widthp), MATCH_PARENT);
        danziLayoutParams.setMarginStart(Math.round(12.0F * widthp));
        danziLayoutParams.setMarginEnd(Math.round(12.0F * widthp));
        danziPage.setLayoutParams(danziLayoutParams);
        hcrLayout.addView(danziPage);

        final TextView diexiePage = new TextView(context);
        FontUtils.resetSystemFontWeight(diexiePage);
        diexiePage.setText(StringRes.hcr_mode_diexie_hint);
        diexiePage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35.0F * heightp);
        diexiePage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams diexieLayoutParams = new LinearLayout.LayoutParams(Math.round(296.0F * widthp), MATCH_PARENT);
        diexieLayoutParams.setMarginStart(Math.round(12.0F * widthp));
        diexieLayoutParams.setMarginEnd(Math.round(12.0F * widthp));
        diexiePage.setLayoutParams(diexieLayoutParams);
        hcrLayout.addView(diexiePage);

        final TextView lianxiePage = new TextView(context);
        FontUtils.resetSystemFontWeight(lianxiePage);
        lianxiePage.setText(StringRes.hcr_mode_lianxie_hint);
        lianxiePage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35.0F * heightp);
        lianxiePage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lianxieLayoutParams = new LinearLayout.LayoutParams(Math.round(296.0F * widthp), MATCH_PARENT);
        lianxieLayoutParams.setMarginStart(Math.round(12.0F * widthp));
        lianxieLayoutParams.setMarginEnd(Math.round(12.0F * widthp));
        lianxiePage.setLayoutParams(lianxieLayoutParams);
        hcrLayout.addView(lianxiePage);

        // Only the selected background is tinted through OplusGlobalColorUtil. The same two
        // drawable instances are shared by all three tabs and their listeners.
        Drawable colorDrawable = res.getDrawable(DrawableRes2.hcr_guide_item_selected);
        Drawable selectedBackground = OplusGlobalColorUtil.tintDrawable(context, colorDrawable);
        Drawable unselectedBackground = res.getDrawable(DrawableRes2.hcr_guide_item_normal);
        // Danzi's listener takes the selected background first, while the diexie and lianxie
        // listeners take the normal one first; the argument order here matches each constructor.
        danziPage.setOnClickListener(new DanziClickListener(this, danziPage, res, diexiePage, lianxiePage, selectedBackground, unselectedBackground));
        diexiePage.setOnClickListener(new DiexieClickListener(this, danziPage, res, diexiePage, lianxiePage, unselectedBackground, selectedBackground));
        lianxiePage.setOnClickListener(new LianxieClickListener(this, danziPage, res, diexiePage, lianxiePage, unselectedBackground, selectedBackground));

        containerView.addView(hcrLayout);

        FrameLayout animationContainer = new FrameLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, Math.round(460.0F * heightp)
        );
        layoutParams.topMargin = Math.round(28.0F * heightp);
        layoutParams.setMarginStart(Math.round(72.0F * widthp));
        layoutParams.setMarginEnd(Math.round(72.0F * widthp));
        animationContainer.setLayoutParams(layoutParams);

        final ModeAnimationView animationView = new ModeAnimationView(this.context);
        animationView.setScaleType(ImageView.ScaleType.CENTER);


        // The dark branch differs only in divider color and in using the _dark animation assets.
        // The path keys match recgManner values: 2 danzi, 1 lianxie, 0 diexie.
        if (RunConfig.isDarkModeEnabled()) {
            hcrLayout.setDividerDrawable(new DividerDrawable(Color.parseColor("#33FFFFFF")));
            animationContainer.setBackground(res.getDrawable(DrawableRes2.hcr_mode_panel_bg));
            animationView.putPath(2, "hcr/danzi_dark.json");
            animationView.putPath(1, "hcr/lianxie_dark.json");
            animationView.putPath(0, "hcr/diexie_dark.json");
        } else {
            hcrLayout.setDividerDrawable(new DividerDrawable(Color.parseColor("#CCCCCCCC")));
            animationContainer.setBackground(res.getDrawable(DrawableRes2.hcr_mode_panel_bg));
            animationView.putPath(2, "hcr/danzi.json");
            animationView.putPath(1, "hcr/lianxie.json");
            animationView.putPath(0, "hcr/diexie.json");
        }

        // A square of 460 design units, sized by heightp alone and centered in a container that is
        // also 460 units tall.
        LayoutParams animationLayoutParams = new LayoutParams(
                Math.round(460.0F * heightp),
                Math.round(460.0F * heightp)
        );
        animationLayoutParams.gravity = Gravity.CENTER;

        animationView.setLayoutParams(animationLayoutParams);

        // The view is then scaled by the smaller factor divided by display density: widthp 0.5,
        // heightp 0.8 and density 2 give a scale of 0.25 on both axes.
        float real_scale = Math.min(widthp, heightp);
        float scale = real_scale / context.getResources().getDisplayMetrics().density;
        animationView.setScaleX(scale);
        animationView.setScaleY(scale);

        animView = animationView;
        animationContainer.addView(animView);

        containerView.addView(animationContainer);

        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Forces left-to-right so the next-step row is laid out the same way in right-to-left
        // locales.
        bottomLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, Math.round(115.0F * heightp));
        bottomLayoutParams.gravity = Gravity.CENTER;
        bottomLayout.setLayoutParams(bottomLayoutParams);

        ImageView nextStep = new ImageView(context);

        Drawable nextStepDrawable = this.context.getResources().getDrawable(DrawableRes2.hcr_guide_next_step_icon);
        // The color -1 is opaque white, and SRC_IN keeps the icon's shape while replacing its
        // colors, so the icon is white in dark mode.
        if (RunConfig.isDarkModeEnabled()) {
            nextStepDrawable.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        }
        nextStep.setImageDrawable(nextStepDrawable);

        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(Math.round(400.0F * widthp), Math.round(80.0F * heightp));
        nextParams.gravity = Gravity.CENTER_VERTICAL;
        nextStep.setLayoutParams(nextParams);
        nextStep.setOnClickListener(new NextStepClickListener(this));
        bottomLayout.addView(nextStep);

        containerView.addView(bottomLayout);

        layout.addView(containerView);

        // Applies the same highlight as the matching tab listener to the mode read from Settings.
        // Any other value leaves every tab with its default text color and no background.
        switch (recgManner) {
            case 0:
                danziPage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color));
                diexiePage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color_selected));
                lianxiePage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color));
                danziPage.setBackground(unselectedBackground);
                diexiePage.setBackground(selectedBackground);
                lianxiePage.setBackground(unselectedBackground);
                break;
            case 1:
                danziPage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color));
                diexiePage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color));
                lianxiePage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color_selected));
                danziPage.setBackground(unselectedBackground);
                diexiePage.setBackground(unselectedBackground);
                lianxiePage.setBackground(selectedBackground);
                break;
            case 2:
                danziPage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color_selected));
                diexiePage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color));
                lianxiePage.setTextColor(res.getColor(ColorRes.hcr_mode_title_color));
                danziPage.setBackground(selectedBackground);
                diexiePage.setBackground(unselectedBackground);
                lianxiePage.setBackground(unselectedBackground);
                break;
            default:
                break;
        }

        // Stores the root in the inherited contentView field as well as returning it.
        contentView = layout;

        // The first animation starts when the layout attaches to a window through
        // WindowAttachListener, and animView is already set by this point.
        ViewTreeObserver vto = layout.getViewTreeObserver();
        vto.addOnWindowAttachListener(new WindowAttachListener(this));

        // Marks the guide as shown each time the view is built, before the user picks anything.
        RunConfig.setHcrModeGuideShown();
        return layout;
    }

    // Plays the animation mapped to the current recgManner; called on window attach and after each
    // tab click.
    final void playAnimation() {
        animView.playPath(recgManner);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getPanelId() {
        // Identifier reported to the base panel; SpeechTipGuide returns 32, so the two differ.
        return 31;
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }
}
