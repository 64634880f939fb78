/*
 * Click listener that hands any click on its view to the result activity's back handling, so the
 * view acts as a back button.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.ocr.view.OCRResultActivity;

public class BackClickListener4 implements View.OnClickListener {
    final OCRResultActivity activity;

    public BackClickListener4(OCRResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
