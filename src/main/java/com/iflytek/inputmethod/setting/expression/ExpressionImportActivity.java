/*
 * Hosts an ImportView for expression import. The view is created if absent and set as the content
 * on each start, then released on stop, after which the activity finishes, so leaving the screen
 * ends it. The back key sets result code 1 before the default key handling runs.
 */
package com.iflytek.inputmethod.setting.expression;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.inputmethod.expressionconvert.view.ImportView;

public class ExpressionImportActivity extends Activity {

    private ImportView converterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (converterView == null) {
            converterView = new ImportView(this);
        }
        // Content is set on each onStart, reusing the view if it is still held.
        setContentView(converterView.createView(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (converterView != null) {
            converterView.release();
            converterView = null;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
        }
        return super.onKeyDown(keyCode, event);
    }
}
