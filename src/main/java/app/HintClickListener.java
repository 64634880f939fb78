/*
 * A click on the hint bar sends a type-3 key with code -1052 to the result listener, then recycles
 * the touch data.
 */
package app;

import android.view.View;

class HintClickListener implements View.OnClickListener {
    final HcrManager owner;

    HintClickListener(HcrManager hcrmanager) {
        owner = hcrmanager;
    }

    @Override
    public void onClick(View view) {
        KeyTouchData keytouchdata = KeyTouchData.obtain(3, -1052);
        owner.resultListener.handleKey(keytouchdata);
        keytouchdata.recycle();
    }
}
