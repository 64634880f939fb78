/*
 * Chooses what the result screen shows: the recognised text untouched, or the recognize_failed
 * string resource when the text is null, empty or only whitespace.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.ocr.view.OCRResultActivity;

public class OcrResultPresenter {
    private OCRResultActivity activity;

    public OcrResultPresenter(OCRResultActivity activity) {
        this.activity = activity;
    }

    public void showResult(String result) {
        if (result == null || TextUtils.isEmpty(result.trim())) {
            String errorMessage = activity.getResources().getText(Strings.recognize_failed).toString();
            this.activity.showResult(errorMessage);
        } else {
            this.activity.showResult(result);
        }
    }
}
