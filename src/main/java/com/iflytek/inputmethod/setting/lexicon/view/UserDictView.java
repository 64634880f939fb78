/*
 * Scrollable user dictionary page: the constructor creates a UserDictPresenter and then builds the
 * item list in init. Five button items pass clicks to the presenter as numeric operation codes,
 * while window visibility changes and tab activation go to it as show/hide and activate/deactivate
 * calls. The buttons are grouped in two framed vertical containers that styleLayout formats.
 */
package com.iflytek.inputmethod.setting.lexicon.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.inputmethod.setting.custompreference.widget.ButtonItemView;
import com.iflytek.inputmethod.setting.custompreference.widget.CustomCheckPreference;
import com.iflytek.inputmethod.setting.lexicon.UserDictPresenter;
import com.iflytek.inputmethod.setting.view.TabDelegate;
import com.iflytek.inputmethod.setting.view.TabPageCallback;

public class UserDictView extends LinearLayout implements View.OnClickListener
        , TabPageCallback
{
    private CustomCheckPreference addWordItem;
    private ButtonItemView importItem;
    private ButtonItemView exportItem;
    private CustomCheckPreference clearItem;
    private ButtonItemView syncItem;
    private ButtonItemView resetItem;
    private ButtonItemView backupItem;

    private Context context;
    private LinearLayout itemContainer;
    private UserDictPresenter presenter;

    public UserDictView(Context context, TabDelegate owner) {
        super(context);
        this.context = context;
        // The presenter is created before init, so it exists before any click or visibility
        // callback can reach it.
        presenter = new UserDictPresenter(context, owner);
        init(context);
    }

    /**
     * 初始化
     */
    @Override
    public final void init(Context context){
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
        setOrientation(VERTICAL);

        LayoutInflater mInflater = LayoutInflater.from(context);
        // The inflated root must be a ScrollView that contains a LinearLayout with the looked-up
        // id, otherwise the casts fail.
        ScrollView scrollView = (ScrollView) mInflater.inflate(2130903118, null);
        addView(scrollView);

        itemContainer = (LinearLayout) scrollView.findViewById(2131362118);

        // Seven items are created; the two check items get only backgrounds here and no click
        // listener.
        addWordItem = new CustomCheckPreference(context, 2131427516);
        importItem = new ButtonItemView(context, 2131427517);
        exportItem = new ButtonItemView(context, 2131427564);
        clearItem = new CustomCheckPreference(context, 2131427335);
        syncItem = new ButtonItemView(context, 2131427557);
        resetItem = new ButtonItemView(context, 2131427550);
        backupItem = new ButtonItemView(context, 2131427566);

        Resources res = this.context.getResources();
        // Import and export share the first framed container; sync, reset and backup share the
        // second.
        LinearLayout backupContainer = new LinearLayout(this.context);
        styleLayout(backupContainer, res);
        backupContainer.addView(importItem.getView());
        backupContainer.addView(exportItem.getView());

        LinearLayout upDownLoadContainer = new LinearLayout(this.context);
        styleLayout(upDownLoadContainer, res);
        upDownLoadContainer.addView(syncItem.getView());
        upDownLoadContainer.addView(resetItem.getView());
        upDownLoadContainer.addView(backupItem.getView());

        // Screen order is the add-word check item, the import/export group, the clear check item,
        // then the sync/reset/backup group.
        itemContainer.addView(addWordItem.getView());
        itemContainer.addView(backupContainer);
        itemContainer.addView(clearItem.getView());
        itemContainer.addView(upDownLoadContainer);

        addWordItem.setBackground(2131230757);
        importItem.setOnClickListener(this);
        importItem.setBackground(2130837702);
        // Each button shows a divider except the last one in its group, which is export or backup.
        importItem.showDivider();
        exportItem.setOnClickListener(this);
        exportItem.setBackground(2130837702);
        clearItem.setBackground(2131230757);
        syncItem.setOnClickListener(this);
        syncItem.setBackground(2130837702);
        syncItem.showDivider();
        resetItem.setOnClickListener(this);
        resetItem.setBackground(2130837702);
        resetItem.showDivider();
        backupItem.setOnClickListener(this);
        backupItem.setBackground(2130837702);
    }

    /**
     * Each group fills the width and wraps its height, with equal left/right and top/bottom
     * margins; getDimension returns a float that the cast truncates, so 12.75 becomes 12.
     */
    private static void  styleLayout(LinearLayout ll, Resources res) {
        ll.setOrientation(VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) res.getDimension(2131296274);
        int topMargin = (int) res.getDimension(2131296262);
        layoutParams.setMargins(leftMargin, topMargin, leftMargin, topMargin);
        ll.setLayoutParams(layoutParams);
        ll.setBackgroundDrawable(res.getDrawable(2130837763));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE, that is INVISIBLE or GONE, is treated as hidden.
        if(visibility == View.VISIBLE){
            presenter.onShow();
        }else{
            presenter.onHide();
        }
    }

    @Override
    public final View getView(){
        return this;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against each item's view, giving codes import 1, export 2,
        // reset 3, sync 4 and backup 5; other views are ignored.
        if(v == importItem.getView()){
            presenter.handleOperation(1);
        }else if(v == exportItem.getView()){
            presenter.handleOperation(2);
        }else if(v == syncItem.getView()){
            presenter.handleOperation(4);
        }else if(v == resetItem.getView()){
            presenter.handleOperation(3);
        }else if(v == backupItem.getView()){
            presenter.handleOperation(5);
        }
    }

    @Override
    public final int getTabType() {
        // Returns 2, while DictTopTabView reports 1.
        return 2;
    }

    /**
     * These lifecycle hooks are empty; the page reacts through clicks, visibility changes and
     * onActivate/onDeactivate instead.
     */
    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onActivate() {
        // Passed unchanged to the presenter, as onDeactivate is below.
        presenter.onActivate();
    }

    @Override
    public final void onDeactivate() {
        presenter.onDeactivate();
    }
}
