/*
 * Shows the installed, non-default input languages in a drag-sortable list and writes reordering
 * and removal back through an InputLanguageHelper. onCreate builds the list and binds the helper
 * service. The static setLanguageHelper, setLanguageMap and reloadLanguages methods are how the
 * helper and the map are handed in from outside the class, and loadLanguages does nothing until a
 * map has been set. Reloads give installed entries with status above 1 distinct positions before
 * sorting, and drop shifts positions across the dragged range so the sorted list follows the drag.
 */
package com.iflytek.inputmethod.input.view.language.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.LanguageEditAdapter;
import app.LanguageEditView;
import app.LanguageServiceListener2;
import app.LanguageOpCallBack;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.LanguageInfoComparator;

import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.setting.base.list.dslv.DragSortListView;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LanguageEditActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, LanguageEditView, DragSortListView.DropListener {

    private DragSortListView listView;
    private LanguageEditAdapter adapter;
    private COUIToolbar toolbar;
    /**
     * Keyed by Integer; its values are the source for every reload, and removal takes entries out
     * by value.
     */
    private HashMap<Integer, LanguageInfo> languageMap;
    private List<LanguageInfo> installedLanguages = new ArrayList<>();
    private InputLanguageHelper languageHelper;
    /**
     * Created as a field so that initViews binds, and onDestroy unbinds, the very same listener
     * instance.
     */
    private BundleServiceListener serviceListener = new LanguageServiceListener2(this);
    private List<LanguageInfo> allLanguages = new ArrayList<>();
    private List<LanguageInfo> defaultLanguages = new ArrayList<>();
    /**
     * Positions already taken during one updatePositions pass; it is cleared at the start of each
     * pass.
     */
    private List<Integer> usedPositions = new ArrayList<>();

    /**
     * Passed to the helper calls that report results, namely the switch to the default language
     * and removal.
     */
    ILanguageOpRemoteCallBack languageCallBack = new LanguageOpCallBack(this);

    public static InputLanguageHelper getLanguageHelper(LanguageEditActivity activity) {
        return activity.languageHelper;
    }

    public static InputLanguageHelper setLanguageHelper(LanguageEditActivity activity, InputLanguageHelper languageHelper) {
        activity.languageHelper = languageHelper;
        return languageHelper;
    }

    public static HashMap setLanguageMap(LanguageEditActivity activity, HashMap languageMap) {
        activity.languageMap = languageMap;
        return languageMap;
    }

    public static void reloadLanguages(LanguageEditActivity activity) {
        activity.loadLanguages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.language_edit);
        initViews();
    }

    private void initViews() {
        listView = ((DragSortListView) findViewById(IdRes.language_edit_list));
        toolbar = (COUIToolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringRes.expression_edit);
        }
        adapter = new LanguageEditAdapter(this, this);
        listView.setParentViewTag("LanguageEditActivity");
        listView.setOnItemClickListener(this);
        listView.setDropListener(this);
        listView.setAdapter(adapter);
        // languageHelper stays null until the service is delivered; assignPosition and
        // onLanguageRemove check for that.
        FIGI.getBundleContext().bindService(InputLanguageHelper.class.getName(), serviceListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds both lists from the map and makes positions distinct before sorting, so any
     * positions bumped by assignPosition already affect the order the adapter receives.
     */
    private void loadLanguages() {
        if (languageMap != null) {
            allLanguages.clear();
            allLanguages.addAll(languageMap.values());
            splitLanguages();
            updatePositions();
            Collections.sort(installedLanguages, new LanguageInfoComparator());
            adapter.setLanguages(installedLanguages);
        }

    }

    private void splitLanguages() {
        installedLanguages.clear();
        defaultLanguages.clear();
        for (LanguageInfo languageInfo : allLanguages) {
            if (!languageInfo.isDefaultLanguage()) {
                installedLanguages.add(languageInfo);
            } else {
                defaultLanguages.add(languageInfo);
            }
        }
    }

    private void updatePositions() {
        usedPositions.clear();
        for (LanguageInfo languageInfo : installedLanguages) {
            if (languageInfo != null) {
                // isDefaultLanguage is always false at this point because splitLanguages moved
                // default languages to the other list, so only the status test decides.
                if (languageInfo.getStatus() > 1 || languageInfo.isDefaultLanguage()) {
                    assignPosition(languageInfo);
                }
            }
        }
    }

    /**
     * Raises the position until it is free: with 1 and 2 already taken, an entry at 1 moves to 3.
     * It then records the position and saves the entry if the helper is bound.
     */
    private void assignPosition(LanguageInfo languageInfo) {
        while (usedPositions.contains(languageInfo.getPosition())) {
            languageInfo.setPosition(languageInfo.getPosition() + 1);
        }
        usedPositions.add(languageInfo.getPosition());
        if (languageHelper != null) {
            languageHelper.updateLanguage(languageInfo, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FIGI.getBundleContext().unBindService(serviceListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The dragged entry gets position to + 2, and every other entry in the range shifts by one in
     * the opposite direction. For example, dragging from 1 to 3 gives entry 1 position 5 and
     * lowers entries 2 and 3 by one. Each changed entry is saved through the helper.
     */
    @Override
    public void drop(int from, int to) {
        boolean first = true;
        if (from < to) {
            for (int i = from; i <= to; i++) {
                if (first) {
                    LanguageInfo languageInfo = installedLanguages.get(i);
                    languageInfo.setPosition(to + 2);
                    first = false;
                } else {
                    installedLanguages.get(i).setPosition(installedLanguages.get(i).getPosition() - 1);
                }
                languageHelper.updateLanguage(installedLanguages.get(i), null);
            }
        } else {
            // Dragging upward walks from from down to to, so the moved entry is still handled
            // first and each of the others gains one.
            for (int j = from; j >= to; j--) {
                if (first) {
                    installedLanguages.get(j).setPosition(to + 2);
                    first = false;
                } else {
                    installedLanguages.get(j).setPosition(installedLanguages.get(j).getPosition() + 1);
                }
                languageHelper.updateLanguage(installedLanguages.get(j), null);
            }
        }
        // The order comes only from the positions, so this re-sort is what makes the drop visible
        // in the adapter.
        Collections.sort(installedLanguages, new LanguageInfoComparator());
        adapter.setLanguages(installedLanguages);
    }

    @Override
    public void onLanguageRemove(LanguageInfo languageInfo) {
        if (languageHelper != null && languageInfo != null) {
            // An entry with status 3 causes a switch to the default language before it is removed.
            if (languageInfo.getStatus() == 3) {
                languageHelper.switchToDefaultLanguage(languageCallBack);
            }
            removeLanguage(languageInfo);
        }
    }

    private void removeLanguage(LanguageInfo languageInfo) {
        languageInfo.setStatus(2);
        // The map is keyed by Integer, so the entry is removed by its value.
        languageMap.values().remove(languageInfo);
        installedLanguages.remove(languageInfo);
        languageHelper.removeLanguage(languageInfo, languageCallBack);
        // Removing the last installed language clears the stored key_has_installed_language flag.
        if (installedLanguages == null || installedLanguages.size() == 0) {
            Settings.setBoolean("key_has_installed_language", false);
        }
    }
}
