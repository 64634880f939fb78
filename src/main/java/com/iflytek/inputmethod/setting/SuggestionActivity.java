/*
 * Shows a suggestion page built by SuggestionPage, with an optional hint taken from the launch
 * intent. Later intents are passed to the page.
 */
package com.iflytek.inputmethod.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SuggestionActivity extends Activity {
    private SuggestionPage mSuggestionPage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mSuggestionPage = new SuggestionPage(this);
        setContentView(mSuggestionPage.createView());
        setTitle(2131428097);
        
        // gets intent extra data
        Intent intent = getIntent();
        String suggestionHint = intent.getStringExtra("intent_tag_suggestion_hint");
        
        // An absent or empty hint leaves the page's default hint unchanged.
        if(!TextUtils.isEmpty(suggestionHint)) {
        	mSuggestionPage.setHint(suggestionHint);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is handled by the page; the hint extra is applied only at creation.
        mSuggestionPage.handleIntent(intent);
    }
}
