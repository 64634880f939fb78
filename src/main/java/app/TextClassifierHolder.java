package app;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.util.Preconditions;

/**
 * A holder for the TextClassifier used by the TextView.
 */
public final class TextClassifierHolder{
    private TextView textView;
    private TextClassifier classifier;

    public TextClassifierHolder(TextView textView) {
        this.textView = Preconditions.checkNotNull(textView);
    }

    /**
     * Sets the TextClassifier to be used.
     */
    public void setClassifier(TextClassifier classifier) {
        this.classifier = classifier;
    }

    /**
     * Returns the TextClassifier used. If none was set, the system's classifier is used.
     *
     * @return a TextClassifier, never null.
     */
    public TextClassifier getClassifier() {
        // The fallback is looked up on every call and never cached, so a later setClassifier(null)
        // restores it.
        if (classifier == null) {
            TextClassificationManager textClassificationManager = textView.getContext()
                    .getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            } else {
                // When the system service is unavailable, NO_OP keeps the never-null contract.
                return TextClassifier.NO_OP;
            }
        }
        return classifier;
    }
}
