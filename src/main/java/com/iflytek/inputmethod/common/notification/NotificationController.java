/*
 * Keeps one process-wide object that posts and cancels system notifications through
 * NotificationManagerCompat, and turns each caller's (key, id) pair into a stable int notification
 * id. newInstance must run once with a Context before getInstance returns anything but null.
 * Building that object also registers one notification channel on API 26 and later. Every keyed
 * post and cancel goes through generateId, which reads and fills a shared TreeMap, so posting the
 * same pair again replaces the earlier notification. Most notifications are built by
 * NotificationCreator; the custom-layout posts choose a vendor-specific RemoteViews layout and
 * tint its text with default colors read from an inflated sample notification.
 */
package com.iflytek.inputmethod.common.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.IdRes2;
import app.LayoutRes2;
import androidx.core.app.NotificationManagerCompat;
import app.StringRes2;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.TreeMap;

/**
 * unified management notification
 */
public final class NotificationController {
    private static final String TAG = NotificationController.class.getSimpleName();

    /**
     * Sentinel for "color not read": both default colors start at 0, and custom layouts are tinted
     * only when neither color still equals this value.
     */
    public static final int UNKNOW_COLOR = 0;
    /**
     * Id of the single channel created in createNotificationChannelId; it is public so that
     * notifications built elsewhere can name the same channel.
     */
    public static final String CHANNEL_ID = "iFlytekIme";
    /**
     * Set once by newInstance and never cleared, so the first Context passed in is the one kept
     * for the life of the process.
     */
    private static NotificationController mInstance = null;
    private Context mContext = null;
    private NotificationManagerCompat mNotificationManager = null;
    /**
     * Maps the text of key followed by the decimal id (for example "news" + 12 becomes "news12")
     * to the int id handed to the notification manager. The values are kept unique by generateId.
     */
    private TreeMap<String, Integer> mNotificationMap = null;
    private Random mRandom = null;
    /**
     * Filled by getTextColor from the sample notification. They stay 0 until a read succeeds and
     * keep their last value if a later read fails.
     */
    private int mDefTitleColor;
    private int mDefContentColor;
    /**
     * Set after the first call to either public color getter, even if the read failed; the two
     * getters share it, so one read serves both.
     */
    private boolean mGetTitleColor;
    /**
     * The two strings are written into the sample notification and then matched by text in
     * getTextColor to tell the title view from the content view; they must differ from each other.
     */
    private static final String TEST_NOTIFICATION_TITLE = "TEST_TITLE";
    private static final String TEST_NOTIFICATION_CONTENT = "TEST_CONTENT";

    /**
     * Private, so the only way to create the object is through newInstance. The channel is
     * registered here before any post can run.
     */
    private NotificationController(Context context) {
        this.mContext = context;
        mRandom = new Random();
        mNotificationMap = new TreeMap<String, Integer>();
        mNotificationManager = NotificationManagerCompat.from(mContext);
        createNotificationChannelId(mNotificationManager);
    }

    /**
     * Returns early below API 26, where channels do not exist. Any failure, including a null
     * manager from the reflective read, is caught as Throwable and only logged, so construction
     * never fails because of the channel. The parameter hides the field of the same name.
     */
    public void createNotificationChannelId(NotificationManagerCompat mNotificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager ntfManager;
        try {
            // the platform manager is held in a private field of the wrapper
            ntfManager = (NotificationManager) getFieldOjbect(NotificationManagerCompat.class.getName(), mNotificationManager, "mNotificationManager");
            String channelName = mContext.getString(StringRes2.app_notifi);
            // IMPORTANCE_DEFAULT, lights and vibration become the channel's settings. Creating a
            // channel whose id already exists does not make a second channel.
            NotificationChannel ntfChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            ntfChannel.enableLights(true);
            ntfChannel.enableVibration(true);
            ntfManager.createNotificationChannel(ntfChannel);
        } catch (Throwable e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "createNotificationChannelId e : " + e.toString());
            }
        }
    }

    /**
     * Reads a field by name, even a private one, from objectName, looking it up on the class named
     * className. It returns null when the class or field is missing or the read fails; the caller
     * then throws a NullPointerException inside its own try block.
     */
    private static Object getFieldOjbect(String className, Object objectName, String fieldName) {
        Object fieldOjbect = null;
        try {
            Class<?> cl = Class.forName(className);
            Field field = cl.getDeclaredField(fieldName);
            field.setAccessible(true);
            fieldOjbect = field.get(objectName);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "getFieldOjbect e : " + e.toString());
            }
        }
        return fieldOjbect;
    }

    /**
     * Only the first call builds the instance; later calls ignore their context and return the
     * existing object. Being synchronized on the class keeps two threads from building two
     * instances.
     */
    public static synchronized NotificationController newInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NotificationController(context);
        }

        return mInstance;
    }

    /**
     * Returns null until newInstance has run at least once, so callers that may run first must
     * check the result.
     */
    public static synchronized NotificationController getInstance() {
        return mInstance;
    }

    /**
     * Returns the notification id stored for key and id, picking a free random one on collision.
     */
    private int generateId(String key, long id) {
        // From here on key is the combined map key, not the caller's original string.
        key += id;
        Integer nId = mNotificationMap.get(key);
        if (nId == null) {
            // The caller's id, cast to int, is tried first. Casting keeps only the low 32 bits, so
            // 4294967297L becomes 1.
            int tempId = (int) id;
            // Draws random ints until one is not already stored as a value, so no two pairs share
            // a notification id. With the map empty, (int) id is taken as it is.
            while (mNotificationMap.containsValue(tempId)) {
                tempId = mRandom.nextInt();
            }
            // The id is stored before it is used, so a later cancel or repost with the same pair
            // finds this same value, even one that was random.
            mNotificationMap.put(key, tempId);
            return tempId;
        }
        return nId.intValue();
    }

    /**
     * Drops only the mapping; a notification that is still showing stays on screen. The key is
     * combined with id the same way as in generateId.
     */
    public synchronized void removeNotificationId(String key, long id) {
        key += id;
        mNotificationMap.remove(key);
    }

    /**
     * Clears every mapping without cancelling anything on screen; cancelAllNotifications pairs
     * this with a manager-wide cancel.
     */
    public synchronized void removeAllNotificationId() {
        mNotificationMap.clear();
    }

    /**
     * Create a usual notification
     */
    public synchronized void postNotification(String key, long id, Context context, int iconResId,
                                 Intent mainIntent, Intent extraIntent, String title,
                                 String contentMessage, boolean autoCancel) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            // The mapped id replaces the caller's id, so the same int goes to both the builder and
            // notify and ties the notification to its pair.
            id = generateId(key, id);
            Notification notification = NotificationCreator.createNotice(context, iconResId, mainIntent, extraIntent,
                    title, contentMessage, (int) id, autoCancel);
            // Any exception in building or posting is swallowed, so a failed post shows nothing
            // and gives no signal to the caller.
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Same mapping and notify steps as the overload above. The two Bitmap arguments are passed to
     * NotificationCreator without change.
     */
    public synchronized void postNotification(String key, long id, Context context, int smallIconResId,
                                 Bitmap um, Intent mainIntent, Intent deleteIntent,
                                 String title, String contentTxt, Bitmap contentInfoTxt, boolean autoCancel) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            id = generateId(key, id);
            Notification notification = NotificationCreator.createNotice(context, smallIconResId, um, mainIntent,
                    deleteIntent, title, contentTxt, contentInfoTxt, (int) id, autoCancel);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Passes through to the overload below with forceLarge set to false.
     */
    public synchronized void postNotification(String key, long id, Context context, int smallIconResId,
                                 Intent mainIntent, Intent extraIntent, String title,
                                 String contentTxt, String contentInfoTxt, boolean autoCancel) {
        postNotification(key, id, context, smallIconResId, mainIntent, extraIntent, title,
                contentTxt, contentInfoTxt, autoCancel, false);
    }

    /**
     * Like the first overload, but it also carries a third text and the forceLarge flag into
     * NotificationCreator.
     */
    public synchronized void postNotification(String key, long id, Context context, int smallIconResId,
                                 Intent mainIntent, Intent extraIntent, String title,
                                 String contentTxt, String contentInfoTxt, boolean autoCancel, boolean forceLarge) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            id = generateId(key, id);
            Notification notification = NotificationCreator.createNotice(context, smallIconResId, mainIntent, extraIntent,
                    title, contentTxt, contentInfoTxt, autoCancel, (int) id, forceLarge);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Passes null for the third text, then maps the id and posts like the other overloads.
     */
    public synchronized void postNotification(String key, long id, Context context, int smallIconResId,
                                 Bitmap um, Intent mainIntent, Intent deleteIntent,
                                 String title, String contentTxt, boolean autoCancel, boolean forceLarge) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            id = generateId(key, id);
            Notification notification = NotificationCreator.createNotice(context, smallIconResId, um, mainIntent, deleteIntent,
                    title, contentTxt, null, autoCancel, (int) id, forceLarge);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Posts a notification the caller already built, under the mapped id of the pair. The channel
     * is not set here, so on API 26 and later the caller must have built it with one.
     */
    public synchronized void postNotification(String key, long id, Notification notification) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            id = generateId(key, id);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Passes through to the overload below with forceLarge set to false.
     */
    public synchronized void postNotification(String key, long id, Context context, int smallIconResId,
                                 Bitmap um, Intent mainIntent, Intent deleteIntent,
                                 String title, String contentTxt, boolean autoCancel, long canceledTimmer) {
        postNotification(key, id, context, smallIconResId, um, mainIntent, deleteIntent,
                title, contentTxt, autoCancel, canceledTimmer, false);
    }

    /**
     * canceledTimmer is passed into NotificationCreator unread; this class schedules no cancel of
     * its own.
     */
    public synchronized void postNotification(String key, long id, Context context, int smallIconResId,
                                 Bitmap um, Intent mainIntent, Intent deleteIntent,
                                 String title, String contentTxt, boolean autoCancel, long canceledTimmer, boolean forceLarge) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            id = generateId(key, id);
            Notification notification = NotificationCreator.createNotice(context, smallIconResId, um, mainIntent, deleteIntent,
                    title, contentTxt, null, autoCancel, canceledTimmer, (int) id, forceLarge);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Posts under the raw id with no map entry, so generateId knows nothing of this id and may
     * later give the same int to a keyed pair, which would replace this notification.
     */
    public synchronized void postNotification(int id, Notification notification) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }

        try {
            mNotificationManager.notify(id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Passes through to the overload below with forceLarge set to false.
     */
    public synchronized void postNotificationForService(String key, long id, Context context, int smallIconResId,
                                           Intent um, Intent mainIntent, String title,
                                           String contentTxt, boolean autoCancel) {
        postNotificationForService(key, id, context, smallIconResId, um, mainIntent, title, contentTxt, autoCancel, false);
    }

    /**
     * The first Intent argument, named um, goes to createNoticeForService in place of the Bitmap
     * that other overloads take.
     */
    public synchronized void postNotificationForService(String key, long id, Context context, int smallIconResId,
                                           Intent um, Intent mainIntent, String title,
                                           String contentTxt, boolean autoCancel, boolean forceLarge) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            id = generateId(key, id);
            Notification notification = NotificationCreator.createNoticeForService(context, smallIconResId, um, mainIntent,
                    title, contentTxt, autoCancel, (int) id, forceLarge);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Same steps as the keyed Bitmap overload, but the notification is built by
     * createNoticeForBroadcast.
     */
    public synchronized void postNotificationForBroadcast(String key, long id, Context context,
                                             int smallIconResId, Bitmap um, Intent mainIntent, Intent deleteIntent,
                                             String title, String contentTxt, Bitmap contentInfoTxt, boolean autoCancel) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        try {
            id = generateId(key, id);
            Notification notification = NotificationCreator.createNoticeForBroadcast(context, smallIconResId, um, mainIntent,
                    deleteIntent, title, contentTxt, contentInfoTxt, (int) id, autoCancel);
            mNotificationManager.notify((int) id, notification);

        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Cancel a notification
     */
    public synchronized void cancelNotification(String key, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "cancelNotification id = " + id);
        }

        try {
            // generateId runs before the cancel. For a pair that was never posted it first stores
            // a fresh id, (int) id or a random one, and the next line removes it again. The map
            // therefore ends without the pair either way.
            mNotificationManager.cancel(generateId(key, id));
            // Re-enters a synchronized method on the same object, which Java's reentrant monitor
            // allows.
            removeNotificationId(key, id);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Cancel a notification
     */
    public synchronized void cancelNotificaiton(int id) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "cancelNotification id = " + id);
        }

        try {
            mNotificationManager.cancel(id);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Cancel a notification
     */
    public synchronized void cancelNotificationFormMap(String key, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "cancelNotification id = " + id);
        }

        try {
            // Cancels (int) id directly and does not look it up, so this reaches a keyed
            // notification only when its mapped id equals the cast id.
            mNotificationManager.cancel((int) id);
            // Removes the entry stored under key exactly as given, with no id appended, unlike
            // removeNotificationId.
            mNotificationMap.remove(key);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * Cancel all the notification
     */
    public synchronized void cancelAllNotifications() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "cancelAllNotifications");
        }

        try {
            // The map is cleared first, so even if cancelAll throws, no stale pair keeps its id.
            removeAllNotificationId();
            // Cancels every notification this app has posted, including ones posted by raw id.
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    public synchronized void postCustomNotification(String key, long id, Context context, int smallIcon,
                                   String title, String content,
                                   Bitmap contentInfoTxt, String titleInfoTxt,
                                   boolean autoCancel, long delayTime, Intent um, Intent deleteIntent,
                                   boolean forceLarge) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postCustomNotification");
        }

        try {
            id = generateId(key, id);

            // Xiaomi devices get their own layout and no tinting. On all others a Letv or Meizu
            // layout is chosen and then tinted.
            RemoteViews customView = null;
            if (PhoneInfoUtils.isXiaomi()) {
                customView = new RemoteViews(context.getPackageName(), LayoutRes2.layout_dark_custom_notification_xiaomi);
            } else {
                if (PhoneInfoUtils.isLetv()) {
                    customView = new RemoteViews(context.getPackageName(), LayoutRes2.layout_dark_custom_notification_letv);
                } else {
                    customView = new RemoteViews(context.getPackageName(), LayoutRes2.layout_dark_custom_notification_meizu);
                }
                // Reads the colors again on every call, instead of using the cache the public
                // getters keep.
                getNotificationColor();
                // Both colors must be known. If only one was found, neither is applied and the
                // layout keeps its own colors.
                if (mDefTitleColor != UNKNOW_COLOR && mDefContentColor != UNKNOW_COLOR) {
                    customView.setTextColor(IdRes2.layout_custom_notification_title, mDefTitleColor);
                    customView.setTextColor(IdRes2.layout_custom_notification_message, mDefContentColor);
                }
            }

            // The same mapped id is given to the builder and to notify; delayTime and forceLarge
            // are passed through unread here.
            Notification notification = NotificationCreator.createCustomNotice(context, smallIcon, title, content,
                    contentInfoTxt, titleInfoTxt, autoCancel, delayTime,
                    um, deleteIntent, (int) id, forceLarge, customView);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // No exceptions need to be dealt with here.
        }
    }

    /**
     * custom Notification
     * special for Broadcast
     */
    public synchronized void postCustomNotificationForBroadcast(String key, long id, Context context, int smallIcon,
                                               String title, String content,
                                               Bitmap contentInfoTxt, Intent um, Intent deleteIntent, boolean autoCancel) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postCustomNotificationForBroadcast");
        }

        try {
            // The id is mapped before the layout is built, so the pair keeps its stored id even if
            // the later steps fail.
            id = generateId(key, id);

            RemoteViews customView = null;
            if (PhoneInfoUtils.isXiaomi()) {
                customView = new RemoteViews(context.getPackageName(), LayoutRes2.layout_dark_custom_notification_xiaomi);
            } else {
                if (PhoneInfoUtils.isLetv()) {
                    customView = new RemoteViews(context.getPackageName(), LayoutRes2.layout_dark_custom_notification_letv);
                } else {
                    customView = new RemoteViews(context.getPackageName(), LayoutRes2.layout_dark_custom_notification_meizu);
                }
                getNotificationColor();
                if (mDefTitleColor != UNKNOW_COLOR && mDefContentColor != UNKNOW_COLOR) {
                    customView.setTextColor(IdRes2.layout_custom_notification_title, mDefTitleColor);
                    customView.setTextColor(IdRes2.layout_custom_notification_message, mDefContentColor);
                }
            }

            Notification notification = NotificationCreator.createCustomNoticeForBroadcast(context, smallIcon, title, content,
                    contentInfoTxt, um, deleteIntent, (int) id, autoCancel, customView);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            // Unlike most post methods, this one logs the failure message in debug builds before
            // dropping it.
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "postCustomNotificationForBroadcast return exception: " + e.getMessage());
            }
        }
    }

    public synchronized void postCustomButtonViewNotification(String key, long id, Context context, int smallIcon,
                                                 String title, String content,
                                                 Bitmap contentInfoTxt, String titleInfoTxt, PendingIntent pi, Intent um, Intent deleteintent, boolean autoCancel) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postCustomButtonViewNotification.");
        }

        try {
            // Four layouts are possible: Xiaomi, Meizu, Letv, or a generic one. The layout uses
            // the kept mContext package name, not the context argument.
            RemoteViews customView = null;
            if (PhoneInfoUtils.isXiaomi()) {
                customView = new RemoteViews(mContext.getPackageName(), LayoutRes2.layout_notification_appupd_xiaomi);
            } else if (PhoneInfoUtils.isMeizu()) {
                customView = new RemoteViews(mContext.getPackageName(), LayoutRes2.layout_notification_appupd_meizu);
            } else if (PhoneInfoUtils.isLetv()) {
                customView = new RemoteViews(mContext.getPackageName(), LayoutRes2.layout_notification_appupd_letv);
            } else {
                customView = new RemoteViews(mContext.getPackageName(), LayoutRes2.layout_notification_appupd);
            }
            // Every layout except Xiaomi's is tinted, including the generic one.
            if (!PhoneInfoUtils.isXiaomi()) {
                getNotificationColor();
                if (mDefTitleColor != UNKNOW_COLOR && mDefContentColor != UNKNOW_COLOR) {
                    customView.setTextColor(IdRes2.layout_custom_notification_title, mDefTitleColor);
                    customView.setTextColor(IdRes2.layout_custom_notification_message, mDefContentColor);
                }
            }

            // The button's click runs the caller's PendingIntent, separate from the um content
            // intent passed to the builder.
            customView.setOnClickPendingIntent(IdRes2.layout_custom_notification_button, pi);
            // Here the id is mapped only after the view is set up, so a failure while building the
            // layout leaves no map entry.
            id = generateId(key, id);
            Notification notification = NotificationCreator.createCustomNoticeWithButton(context, smallIcon, title, content,
                    contentInfoTxt, titleInfoTxt, um, deleteintent, (int) id, autoCancel, customView);
            mNotificationManager.notify((int) id, notification);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "postCustomButtonViewNotification return exception: " + e.getMessage());
            }
        }
    }

    /**
     * Reads the colors once; later calls return the cached value, which is 0 (UNKNOW_COLOR) when
     * the first read failed.
     */
    public synchronized int getDefNotificationTitleColor() {
        if (!mGetTitleColor) {
            getNotificationColor();
            mGetTitleColor = true;
        }
        return mDefTitleColor;
    }

    /**
     * Shares the once-only flag with the title getter, so whichever is called first does the read
     * for both.
     */
    public synchronized int getDefNotificationContentColor() {
        if (!mGetTitleColor) {
            getNotificationColor();
            mGetTitleColor = true;
        }
        return mDefContentColor;
    }

    /**
     * Fills a sample Notification through setLatestEventInfo, called by reflection, and applies
     * its contentView to a new LinearLayout so that getTextColor can find the two test strings. If
     * the method is absent, or any step throws, the exception is ignored and the colors keep their
     * earlier values, 0 before any successful read.
     */
    private void getNotificationColor() {
        try {
            // inflate a sample system notification and read the default text colors from it
            Notification n = new Notification();
            // setLatestEventInfo takes a Context, title, text and PendingIntent; the intent is
            // passed as null because the sample is never posted.
            Method m = Class.forName("android.app.Notification").getDeclaredMethod("setLatestEventInfo",
                    Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
            m.invoke(n, mContext, TEST_NOTIFICATION_TITLE, TEST_NOTIFICATION_CONTENT, null);
            LinearLayout group = new LinearLayout(mContext);
            // apply inflates the RemoteViews into real views, using group as the parent, so their
            // text colors can be read.
            ViewGroup localView = (ViewGroup) n.contentView.apply(mContext, group);
            getTextColor(localView);
        } catch (Exception ex) {
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "getNotificationColor, mDefTitleColor = " + mDefTitleColor
                    + ", mDefContentColor = " + mDefContentColor);
        }
    }

    /**
     * Walks the view tree depth first and matches each TextView's text against the two test
     * strings. A match sets the title or content color; if several views match, the last one
     * visited wins. Children that are neither a TextView nor a ViewGroup are skipped.
     */
    private void getTextColor(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            if (viewGroup.getChildAt(i) instanceof TextView) {
                TextView tv = (TextView) viewGroup.getChildAt(i);
                String value = tv.getText().toString();
                if (TEST_NOTIFICATION_TITLE.equals(value)) {
                    // getDefaultColor gives the color for the default state, ignoring pressed or
                    // other state variants.
                    mDefTitleColor = tv.getTextColors().getDefaultColor();
                } else if (TEST_NOTIFICATION_CONTENT.equals(value)) {
                    mDefContentColor = tv.getTextColors().getDefaultColor();
                }
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                // Recurses into nested groups, since the title and text views sit inside layout
                // containers.
                getTextColor((ViewGroup) viewGroup.getChildAt(i));
            }
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "getTextColor, mDefTitleColor = " + mDefTitleColor
                    + ", mDefContentColor = " + mDefContentColor);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller alter which ids generateId
     * sees as taken or stored.
     */
    public synchronized TreeMap<String, Integer> getNotificationsMap() {
        return mNotificationMap;
    }
}
