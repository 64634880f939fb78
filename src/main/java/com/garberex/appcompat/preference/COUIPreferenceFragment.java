package com.garberex.appcompat.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.appbar.AppBarLayout;

import app.IdRes;

/**
 * Preference page with a title bar: an app bar holding a toolbar (ids toolbar and appBarLayout)
 * laid over the top of the preference list (pages pad their first list item to the bar's height).
 */
public abstract class COUIPreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is added first and the app bar after it; a FrameLayout draws later children on
        // top, so the bar overlays the list.
        View listRoot = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(listRoot, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppBarLayout appBarLayout = new AppBarLayout(inflater.getContext());
        // These ids let pages find the app bar and toolbar with findViewById.
        appBarLayout.setId(IdRes.appBarLayout);
        Toolbar toolbar = new Toolbar(inflater.getContext());
        toolbar.setId(IdRes.toolbar);
        appBarLayout.addView(toolbar, new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The app bar wraps its content at the top; the list under it is not shifted down, which
        // is why pages pad their first item.
        root.addView(appBarLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
