/*
 * Activity-like host: gives its content view and context, starts activities for a result, sets a
 * result code and finishes.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface SkinActivityHost {
    View getContentView();

    Context getHostContext();

    void startActivityForResult(Intent intent, int requestCode);

    void setResult(int resultCode);

    void finish();
}
