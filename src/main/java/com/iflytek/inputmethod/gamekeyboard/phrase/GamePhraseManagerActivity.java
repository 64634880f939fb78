package com.iflytek.inputmethod.gamekeyboard.phrase;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.DeletePhrasesConfirmListener;
import app.DeleteSinglePhraseListener;
import app.GameKeyboardRes;
import app.GamePhraseAdapter;
import app.GamePhraseManageAdapter;
import app.ManagerItemClickHandler;
import app.SavePhrasesTask;

import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.input.gamekeyboard.IPhraseLoadListener;
import com.iflytek.inputmethod.depend.input.gamekeyboard.entities.GamePhraseData;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the game keyboard's phrases. A click opens GamePhraseEditActivity on the phrase, add opens
 * it empty; a long click deletes one phrase, and manage switches to a checkable list whose delete
 * bar removes the checked phrases. Every change is written back to the store under storeKey.
 */
public class GamePhraseManagerActivity extends FlytekActivity implements IPhraseLoadListener, View.OnClickListener,
        View.OnLongClickListener, AdapterView.OnItemClickListener {
    /**
     * Key the phrases are saved under and loaded from; storeKey and loadKey both start as this
     * value.
     */
    public static final String KEY_GAME_PHRASES = "game_phrases";

    public List<GamePhraseData> phrases;
    public GamePhraseManager phraseManager;
    public String storeKey;
    public String loadKey;
    public GamePhraseManageAdapter phraseAdapter;
    public GamePhraseAdapter editAdapter;
    public TextView titleView;
    public View backView;
    public View cancelView;
    public View addView;
    public View deleteBar;
    public View manageView;
    public boolean editMode;
    private RecyclerView phraseList;
    private ListView editList;
    private TextView selectAllView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameKeyboardRes.layout.game_phrase_manager_activity);
        titleView = (TextView) findViewById(GameKeyboardRes.id.game_phrase_title);
        backView = findViewById(GameKeyboardRes.id.game_phrase_back);
        cancelView = findViewById(GameKeyboardRes.id.game_phrase_cancel);
        addView = findViewById(GameKeyboardRes.id.game_phrase_add);
        manageView = findViewById(GameKeyboardRes.id.game_phrase_manage_btn);
        deleteBar = findViewById(GameKeyboardRes.id.game_phrase_delete_bar);
        selectAllView = (TextView) findViewById(GameKeyboardRes.id.game_phrase_select_all);
        backView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        addView.setOnClickListener(this);
        manageView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        findViewById(GameKeyboardRes.id.game_phrase_delete).setOnClickListener(this);

        // Both adapters are handed this one list instance. Update it in place and never replace
        // it, or one adapter keeps showing stale rows.
        phrases = new ArrayList<GamePhraseData>();
        phraseAdapter = new GamePhraseManageAdapter(this, this, new ManagerItemClickHandler(this));
        phraseAdapter.setPhrases(phrases);
        phraseList = (RecyclerView) findViewById(GameKeyboardRes.id.game_phrase_list);
        phraseList.setLayoutManager(new LinearLayoutManager(this));
        phraseList.setAdapter(phraseAdapter);
        editAdapter = new GamePhraseAdapter(this);
        editAdapter.setPhrases(phrases);
        editList = (ListView) findViewById(GameKeyboardRes.id.game_phrase_edit_list);
        editList.setAdapter(editAdapter);
        editList.setOnItemClickListener(this);

        phraseManager = new GamePhraseManager(getApplicationContext());
        storeKey = KEY_GAME_PHRASES;
        loadKey = KEY_GAME_PHRASES;
        AsyncExecutor.execute(new SavePhrasesTask(this));
    }

    /**
     * Called off the UI thread. The list is only touched inside the posted runnable, which keeps
     * changes on the thread that draws the adapters.
     */
    @Override // IPhraseLoadListener, called on the loading thread
    public void onLoad(final List<GamePhraseData> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared in place so the list shared by both adapters stays the same object. A
                // null result leaves it empty.
                phrases.clear();
                if (list != null) {
                    phrases.addAll(list);
                }
                refreshLists();
            }
        });
    }

    @Override // IInterface: a local listener, never sent to another process
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == GameKeyboardRes.id.game_phrase_back) {
            finish();
        } else if (id == GameKeyboardRes.id.game_phrase_add) {
            // Request code 1 is the only one onActivityResult accepts.
            startActivityForResult(new Intent(this, GamePhraseEditActivity.class), 1);
        } else if (id == GameKeyboardRes.id.game_phrase_manage_btn) {
            setEditMode(true);
        } else if (id == GameKeyboardRes.id.game_phrase_cancel) {
            setEditMode(false);
        } else if (id == GameKeyboardRes.id.game_phrase_select_all) {
            // Acts as a toggle: when every row is checked it unchecks them all, otherwise it
            // checks them all.
            editAdapter.setAllChecked(!editAdapter.isAllChecked());
            editAdapter.notifyDataSetChanged();
            updateSelectAll();
        } else if (id == GameKeyboardRes.id.game_phrase_delete) {
            // With nothing checked the delete button does nothing and no dialog opens.
            if (editAdapter.isAnyChecked()) {
                new AlertDialog.Builder(this)
                        .setMessage(GameKeyboardRes.string.game_phrase_delete_confirm)
                        .setPositiveButton(android.R.string.ok, new DeletePhrasesConfirmListener(this))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }
    }

    /**
     * Long click on a row of the phrase list; the row's tag holds its position.
     */
    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag();
        // Not consumed while checking rows, or when the row carries no Integer position, so the
        // view's default handling goes on.
        if (editMode || !(tag instanceof Integer)) {
            return false;
        }
        new AlertDialog.Builder(this)
                .setMessage(GameKeyboardRes.string.game_phrase_delete_single_confirm)
                .setPositiveButton(android.R.string.ok, new DeleteSinglePhraseListener(this, (Integer) tag))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    @Override // a row of the checkable list
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        editAdapter.onClick(view);
        updateSelectAll();
    }

    /**
     * Result of GamePhraseEditActivity: the edited text for the phrase at edit_pos, or a new
     * phrase when the position is -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result of request 1 with an intent is used; a cancelled edit changes nothing.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        String text = data.getStringExtra("edit_phrase");
        int pos = data.getIntExtra("edit_pos", -1);
        // A missing or empty text is dropped: no phrase is changed or added, and nothing is saved.
        if (text == null || text.length() == 0) {
            return;
        }
        // Any position outside the list appends instead. This covers -1, which is what a missing
        // edit_pos reads as.
        if (pos >= 0 && pos < phrases.size()) {
            phrases.get(pos).setContent(text);
        } else {
            phrases.add(new GamePhraseData(text));
        }
        // The whole list is written under storeKey on every change, then both lists are redrawn.
        phraseManager.savePhrases(storeKey, phrases);
        refreshLists();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the checkable list; only a second back leaves the screen.
        if (editMode) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        // Checks are cleared on both entering and leaving, so a new selection never starts with
        // stale rows checked.
        editAdapter.setAllChecked(false);
        titleView.setText(edit ? GameKeyboardRes.string.game_phrase_select : GameKeyboardRes.string.game_phrase_manage);
        backView.setVisibility(edit ? View.GONE : View.VISIBLE);
        cancelView.setVisibility(edit ? View.VISIBLE : View.GONE);
        addView.setVisibility(edit ? View.GONE : View.VISIBLE);
        deleteBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        manageView.setVisibility(edit ? View.GONE : View.VISIBLE);
        refreshLists();
    }

    private void refreshLists() {
        // Exactly one of the two lists shows, chosen by editMode; callers set editMode before
        // calling this.
        phraseList.setVisibility(editMode ? View.GONE : View.VISIBLE);
        editList.setVisibility(editMode ? View.VISIBLE : View.GONE);
        phraseAdapter.notifyDataSetChanged();
        editAdapter.notifyDataSetChanged();
        updateSelectAll();
    }

    private void updateSelectAll() {
        selectAllView.setText(editAdapter.isAllChecked() ? GameKeyboardRes.string.cancel_allselect : GameKeyboardRes.string.allselect);
    }
}
