package app;

/**
 * Pool of the composing-text objects a decode result carries: getObject takes one, returnObject
 * hands it back (null is ignored).
 */
public interface DecodeListenerHolder {

    /**
     * May hand out an object that was returned earlier, so drop it after returnObject.
     */
    Object getObject();

    /**
     * Passing null does nothing, so callers need not check before returning.
     */
    void returnObject(Object object);
}
