package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * Shows the float keyboard helper the first time float mode is switched on.
 */
class FloatSwitchTask implements Runnable {

    final FloatKeyboardManager owner;

    FloatSwitchTask(FloatKeyboardManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Lazily creates the helper, as toggleFloatHelper does, because the task may run before
        // the helper exists.
        if (owner.floatHelper == null) {
            owner.floatHelper = new FloatKeyboardHelper(owner.ime, owner, owner.settings);
        }
        owner.floatHelper.show(owner.floatView);
        // Cleared after showing, so later float switches do not schedule the task again.
        RunConfig.setFirstSwitchToFloatMode(false);
    }
}
