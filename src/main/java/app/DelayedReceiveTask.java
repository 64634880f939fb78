package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.common.directboot.Task;
import com.iflytek.inputmethod.multiprocess.AssistReceiver;

/**
 * A broadcast AssistReceiver got while the boot delay held it back, handled when the delay ends.
 */
public class DelayedReceiveTask extends Task {
    final AssistReceiver receiver;
    final Context context;
    final Intent intent;

    public DelayedReceiveTask(AssistReceiver receiver, String name, Context context, Intent intent) {
        super(name);
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Replays the held broadcast with the context and intent captured when it arrived, not
        // current ones.
        AssistReceiver.callHandleReceive(receiver, context, intent);
    }
}
