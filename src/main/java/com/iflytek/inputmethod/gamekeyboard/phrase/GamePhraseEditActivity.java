package com.iflytek.inputmethod.gamekeyboard.phrase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.GameKeyboardRes;
import app.PhraseTextWatcher;

import com.iflytek.figi.services.FlytekActivity;

/**
 * Edits one game phrase. The text and position come in as edit_phrase and edit_pos (no position
 * for a new phrase); save returns them as the result, with the text capped at 500 characters.
 */
public class GamePhraseEditActivity extends FlytekActivity implements View.OnClickListener {
    /**
     * Public so PhraseTextWatcher can fill it. Save sends this field, not the EditText, and it is
     * null if the watcher never ran.
     */
    public String phraseText;
    public View saveButton;
    public TextView countView;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameKeyboardRes.layout.game_phrase_edit_activity);
        saveButton = findViewById(GameKeyboardRes.id.game_phrase_save);
        countView = (TextView) findViewById(GameKeyboardRes.id.game_phrase_count);
        EditText editText = (EditText) findViewById(GameKeyboardRes.id.game_phrase_edit);
        saveButton.setOnClickListener(this);
        findViewById(GameKeyboardRes.id.game_phrase_back).setOnClickListener(this);
        editText.addTextChangedListener(new PhraseTextWatcher(this));

        Intent intent = getIntent();
        // -1 marks a new phrase and is returned unchanged on save.
        position = intent.getIntExtra("edit_pos", -1);
        String text = intent.getStringExtra("edit_phrase");
        // Set after the watcher is added, so the watcher also sees the loaded text.
        if (text != null) {
            editText.setText(text);
            // Puts the cursor after the loaded text.
            editText.setSelection(editText.length());
        }
    }

    @Override
    public void onClick(View v) {
        // Any other click, such as back, finishes without a result, so the caller gets
        // RESULT_CANCELED.
        if (v.getId() == GameKeyboardRes.id.game_phrase_save) {
            Intent result = new Intent();
            result.putExtra("edit_phrase", phraseText);
            result.putExtra("edit_pos", position);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
