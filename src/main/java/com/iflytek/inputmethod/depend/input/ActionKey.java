package com.iflytek.inputmethod.depend.input;

/**
 * Intent extras and values that notifications put on the intents they start, so the opened page
 * knows it came from a notification, which one, and for what.
 */
public class ActionKey {

    /** Boolean extra: the page was opened from a notification. */
    public static final String IS_OR_NOT_FROM_NOTIFICATION = "is_or_not_from_notification";

    /** Int extras: the id and the show position of the notice clicked. */
    public static final String NOTIFICATION_MSGID = "notification_msgid";
    public static final String NOTIFICATION_SHOWID = "notification_showid";

    /** Int extra: the notification scene, NOTIFICATION_SCENE_DEFAULT or _CUSTOM, -1 for none. */
    public static final String NOTIFICATION_SCENE = "notification_scene";
    /**
     * -1 rather than 0 marks no scene, because 0 is NOTIFICATION_SCENE_DEFAULT.
     */
    public static final int NOTIFICATION_SCENE_DEFAULT = 0;
    public static final int NOTIFICATION_SCENE_CUSTOM = 1;

    /** Int extra: what the notification was about, one of the NOTIFICATION_FROM_* values. */
    public static final String INTENT_FROM_NOTIFICATION = "intent_from_notification";

    /**
     * What a notification was about; also set as the intent's action (as text) so that
     * PendingIntents of different notifications stay apart. 0 means none.
     */
    public static final int NOTIFICATION_FROM_HOTWORD = 1;
    /**
     * Keep these values distinct and nonzero: 0 means none, and equal actions would make different
     * notifications share PendingIntents.
     */
    public static final int NOTIFICATION_FROM_SKIN = 2;
    public static final int NOTIFICATION_FROM_APP = 3;
    public static final int NOTIFICATION_FROM_EXP = 4;
    public static final int NOTIFICATION_FROM_PLUGIN = 5;

    /** Int extra: where the hot word page was opened from. */
    public static final String HOTWORD_FROM = "hotword_from";
    /**
     * Value of HOTWORD_FROM when the hot word page is opened from a notification.
     */
    public static final int HOTWORD_FROM_NOTIFY = 1;
}
