/*
 * Handler that applies a cached credit value and the sign-in state to the widgets. It holds them
 * through weak references, so a collected widget is skipped and the message is dropped. It uses
 * the no-argument Handler constructor, so it delivers on the looper of the thread that creates it.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.time.TimeUtils;

import java.lang.ref.WeakReference;

class IntegralUpdateHandler extends Handler {
    WeakReference<DualTextDrawable> drawableRef;
    WeakReference<SignInButton> buttonRef;
    WeakReference<Context> contextRef;

    @Override
    public void handleMessage(Message msg) {

        // The three reference fields must be assigned before any message arrives, because they are
        // dereferenced directly.
        Context context = contextRef.get();
        DualTextDrawable drawable = drawableRef.get();
        SignInButton button = buttonRef.get();

        switch (msg.what) {
            case 1:
                if (drawable != null && button != null && context != null) {
                    String integral = (String) msg.obj;
                    // An empty or null credit string keeps the text already shown.
                    if (!TextUtils.isEmpty(integral)) {
                        drawable.setText(integral);
                    }
                    Object cacheStatus = IntegralSignInGroup.userStatusCache.get("sign_status");
                    Object cacheDate = IntegralSignInGroup.userStatusCache.get("sign_date");
                    String simpleDateFormatTime = TimeUtils.getSimpleDateFormatTime("yyyyMMdd",
                            System.currentTimeMillis());
                    // Same signed rule as the group's layout: status 1 and today's yyyyMMdd date.
                    // Otherwise the button shows its unsigned state.
                    if (cacheStatus != null && ((Integer) cacheStatus).intValue() == 1
                            && cacheDate != null && cacheDate != null
                            && TextUtils.equals((CharSequence) cacheDate, simpleDateFormatTime)) {
                        button.setSignedState(context.getResources().getString(R.string.integral_take), true);
                    } else {
                        button.setSignedState("", false);
                    }
                    drawable.invalidate();
                    button.invalidate();
                }
                break;
        }
        // Every message, including those with unknown what values, is also passed to the
        // superclass.
        super.handleMessage(msg);
    }
}
