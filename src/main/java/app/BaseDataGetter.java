/*
 * Base for data getters that receive messages on the main looper. The constructor creates a
 * DataGetterHandler that calls back into onMessage, and the send helpers queue messages to it from
 * any thread. Subclasses supply onMessage and loadEntity, and the screen size methods read through
 * the stored context.
 */
package app;

import android.content.Context;
import android.os.Message;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IDataGetter;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.CacheSupport;

public abstract class BaseDataGetter<E, T, D extends DataCache<? extends CacheSupport>> implements IDataGetter<T> {
    protected Context context;
    protected DataProvider config;
    protected DataGetterHandler handler;

    protected abstract void onMessage(int what, Message message);

    /**
     * Leaves context, config and handler null, so the messaging and screen methods work only after
     * the three-argument constructor has been used.
     */
    public BaseDataGetter() {
    }

    public BaseDataGetter(Context context, DataProvider dataConfig, D cache) {
        this.context = context;
        this.config = dataConfig;
        this.handler = new DataGetterHandler(this, this.context.getMainLooper());
    }

    public DataGetterHandler getHandler() {
        return this.handler;
    }

    public void sendMessage(int what, Object obj) {
        this.handler.obtainMessage(what, obj).sendToTarget();
    }

    public void cancelMessages() {
        // Passing null removes every pending callback and message on this handler, so any queued
        // results are dropped.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Message.obtain reuses a pooled Message; the subclass's onMessage reads what, arg1 and obj
     * back from it.
     */
    public void sendMessageWithArg(int what, int arg1, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        this.handler.sendMessage(msg);
    }

    public void sendMessageWithArgs(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        this.handler.sendMessage(msg);
    }

    public int getScreenWidth() {
        return PhoneInfoUtils.getAbsScreenWidth(this.context);
    }

    public int getScreenHeight() {
        return PhoneInfoUtils.getAbsScreenHeight(this.context);
    }

    public abstract void loadEntity(IBusinessEntity<E> businessEntity);
}
