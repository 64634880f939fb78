/*
 * Closes the try page when the back key is released in the try text box, and consumes that event;
 * other keys and the key-down pass through.
 */
package app;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

        final SkinTryActivity owner;

        BackKeyListener(SkinTryActivity activity) {
            owner = activity;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                owner.closeTry();
                return true;
            }
            return false;
        }
    }
