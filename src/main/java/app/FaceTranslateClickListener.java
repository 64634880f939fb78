/*
 * Click handler that, when the view is tapped, starts another activity by explicit class name,
 * using the wrapped TranslateDetailActivity for the context and to launch it.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.iflytek.inputmethod.input.process.translate.TranslateDetailActivity;

public class FaceTranslateClickListener implements View.OnClickListener {
    final TranslateDetailActivity activity;


    public FaceTranslateClickListener(TranslateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The context comes from the activity's static accessor, so the class name is resolved in
        // that context's package.
        intent.setClassName(TranslateDetailActivity.getActivityContext(this.activity), "com.iflytek.inputmethod.translate.FaceTranslateMainActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
