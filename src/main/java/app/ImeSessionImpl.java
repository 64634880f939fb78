/*
 * Framework input method implementation for the service that ignores setSessionEnabled calls
 * carrying a null session.
 */
package app;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputMethodSession;

import com.iflytek.inputmethod.oppo.FlyIME;

public class ImeSessionImpl extends InputMethodService.InputMethodImpl
{
    final FlyIME ime;

    private ImeSessionImpl(final FlyIME ime)
    {
        // A qualified superclass call is needed because InputMethodImpl is an inner class of
        // InputMethodService and must be bound to this service instance.
        ime.super();
        this.ime = ime;
    }

    public ImeSessionImpl(final FlyIME ime, final ImeBindTask task)
    {
        this(ime);
    }

    @Override
    public void setSessionEnabled(InputMethodSession session, boolean enabled)
    {
        if (session != null)
        {
            super.setSessionEnabled(session, enabled);
        }
    }
}
