/*
 * Preference screen whose XML resource and toolbar title come from the fragment arguments; with no
 * arguments it falls back to the input settings screen and the app name. It keeps the host
 * SysPreferenceActivity between attach and detach and wires the toolbar's back button, plus a menu
 * on the handwriting screen. It also pads the list's first row below the app bar and picks slide
 * animations for two transit codes.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.preference.COUIPreferenceFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;

public class SettingPreferenceFragment extends COUIPreferenceFragment {

    private Toolbar toolbar;
    SysPreferenceActivity activity;
    AppBarLayout appBarLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unconditional, so a host that is not a SysPreferenceActivity throws
        // ClassCastException.
        activity = (SysPreferenceActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Setting this to null lets NavigationClickListener and onViewCreated skip their work
        // while the fragment is detached.
        activity = null;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Bundle bundle = getArguments();
        int resId;
        if (bundle != null) {
            // When arguments exist but lack view_res_id, getInt returns 0 instead of the input
            // settings default.
            resId = bundle.getInt("view_res_id");
        } else {
            resId = LayoutResIds.input_settings;
        }
        // The menu is added here only if onCreateView has already found the toolbar; otherwise
        // nothing is inflated at this point.
        if (resId == LayoutResIds.handwrite_settings && toolbar != null) {
            toolbar.inflateMenu(MenuResIds.action_menu_handwriting_setting);
            toolbar.setOnMenuItemClickListener(new NoOpMenuListener(this));
        }

        setPreferencesFromResource(resId, rootKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Theme overlays are applied before super inflates the layout, so the inflated views are
        // built with them.
        OplusGlobalColorUtil.applyThemeOverlays(inflater.getContext());
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);
        toolbar = (Toolbar) rootView.findViewById(IdRes.toolbar);
        appBarLayout = (AppBarLayout) rootView.findViewById(IdRes.appBarLayout);
        if (toolbar != null) {
            Bundle bundle = getArguments();
            int titleId;
            if (bundle != null) {
                titleId = bundle.getInt("view_title_res_id");
            } else {
                titleId = StringRes4.app_name;
            }
            toolbar.setTitle(titleId);
            toolbar.setNavigationIcon(ResourceIds3.coui_back_arrow);
            toolbar.setNavigationContentDescription(StringRes4.abc_action_bar_up_description);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            // The handwriting screen is recognised here by its title id, and its menu item opens
            // view type 13312.
            if (titleId == StringRes4.setting_wrtiing) {
                toolbar.inflateMenu(MenuResIds.action_menu_handwriting_setting);
                toolbar.setOnMenuItemClickListener(new HandwritingMenuListener(this));
            }

        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = getListView();
        listView.setBackgroundColor(getResources().getColor(ColorRes3.color_preference_list_view_bg));
        // The listener removes itself after one layout pass, so the first-row height is set once
        // per view creation.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this, listView));
        if (activity != null) {
            activity.notifyCurrentSetting();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // Only transits 4097 and 8194 get custom slides, chosen for entering or exiting by the
        // enter flag; any other transit returns null.
        if (transit == 4097) {
            if (enter) {
                animation = AnimationUtils.loadAnimation(getContext(), ResAnim.coui_open_slide_enter);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), ResAnim.coui_open_slide_exit);
            }
        } else if (8194 == transit) {
            if (enter) {
                animation = AnimationUtils.loadAnimation(getContext(), ResAnim.coui_close_slide_enter);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), ResAnim.coui_close_slide_exit);
            }
        }
        return animation;
    }
}
