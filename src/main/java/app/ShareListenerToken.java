package app;

/**
 * Empty type with no members; the public QqShareListener constructor asks for one but does not use
 * it.
 */
public class ShareListenerToken {}
