package com.iflytek.inputmethod.ocr.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.BackClickListener4;
import app.OcrResponse;
import app.OcrResultPresenter;
import app.R;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.services.FlytekActivity;

/**
 * Shows the text recognised from the cropped picture; the text can be edited and copied. Copying
 * closes the OCR screens (result -300 makes OCRCropActivity finish too).
 */
public class OCRResultActivity extends FlytekActivity implements View.OnClickListener {

    public static final int RESULT_CLOSE_ALL = -300;

    private TextView resultView;
    private OcrResultPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_ocr_result);
        this.resultView = (TextView) findViewById(R.id.ocr_result_text);
        findViewById(R.id.ocr_result_back).setOnClickListener(new BackClickListener4(this));
        findViewById(R.id.ocr_result_copy).setOnClickListener(this);
        this.presenter = new OcrResultPresenter(this);
        // The recognised text arrives in the "ocr_result" extra and is converted before it is
        // shown.
        this.presenter.showResult(OcrResponse.toText(getIntent().getStringExtra("ocr_result")));
    }

    public void showResult(String result) {
        this.resultView.setText(result);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ocr_result_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // Copies the displayed text, so edits are included.
                clipboard.setPrimaryClip(ClipData.newPlainText("ocr", this.resultView.getText()));
                ToastUtils.show(this, R.string.copy_success, false);
            }
            // Closes with -300 even when no clipboard was available.
            setResult(RESULT_CLOSE_ALL);
            finish();
        }
    }
}
