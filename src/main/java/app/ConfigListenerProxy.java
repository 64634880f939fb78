package app;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;

import java.util.List;

/**
 * What Settings registers with ConfigLoader for a caller's listener; hands every callback on.
 */
public class ConfigListenerProxy implements OnOutConfigListener {

    private final OnOutConfigListener listener;

    /**
     * Defines no equals or hashCode. ConfigLoader keys listeners by object identity, so removal
     * must pass this same proxy, not the wrapped listener.
     */
    public ConfigListenerProxy(OnOutConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfigChange(String type, List<String> keys) {
        listener.onConfigChange(type, keys);
    }

    @Override
    public void onConfigRemove(String type, List<String> keys) {
        listener.onConfigRemove(type, keys);
    }

    @Override
    public void onConfigError(String type, String error) {
        listener.onConfigError(type, error);
    }
}
