/*
 * Finishes deferred input setup for the service, run as a task. While an input view is still
 * pending, it installs a one-pixel-high, full-width placeholder view. When showing input has been
 * requested, it binds the service's proxy.
 */
package app;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.directboot.Task;
import com.iflytek.inputmethod.oppo.FlyIME;

//设置占位输入视图，并在需要显示输入时绑定输入法代理
public class ImeBindTask extends Task
{
    final FlyIME ime;

    public ImeBindTask(final FlyIME ime, final String name)
    {
        super(name);
        this.ime = ime;
    }

    @Override
    public void run()
    {
        if (FlyIME.isInputViewPending(ime))
        {
            // The pending flag is cleared before the view is set, so a later run of this task
            // installs no second placeholder.
            FlyIME.setInputViewPending(ime, false);
            View layout = new View(ime.getApplicationContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layout.setLayoutParams(layoutParams);
            ime.setInputView(layout);
        }
        if (ime.isShowInputRequested())
        {
            if (Logging.isDebugLogging())
            {
                Logging.i("FlyIME", "bindImeProxyOnCreateUnLock");
            }
            FlyIME.bindImeProxy(ime);
        }
    }
}
