/*
 * Lets a KeyEventInterceptor reach the host's own dispatch: superDispatchKeyEvent goes to the
 * KeyEventHost, and its result is returned.
 */
package app;

import android.view.KeyEvent;

class KeyEventForwarder implements KeyEventInterceptor {
    final KeyEventHost host;

    KeyEventForwarder(KeyEventHost keyEventHost) {
        this.host = keyEventHost;
    }

    @Override // app.KeyEventInterceptor
    public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.host.superDispatchKeyEvent(keyEvent);
    }
}
