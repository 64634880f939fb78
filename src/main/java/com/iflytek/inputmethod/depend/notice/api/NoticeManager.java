package com.iflytek.inputmethod.depend.notice.api;

import android.content.Intent;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.INoticeBinder;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.NoticeListenerStub;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of the assist process as another bundle uses them (AssistProcessService#getNoticeManager):
 * each call goes over the assist process's INoticeBinder, and a listener registered here hears its
 * notices. A dead or missing binder makes a call do nothing and answer null, false or 0.
 */
public class NoticeManager {

    /**
     * Volatile so that setBinder and release on one thread are seen by calls on another without
     * locking.
     */
    private volatile INoticeBinder binder;

    /**
     * A null binder is allowed; every call then does nothing until setBinder gives one.
     */
    public NoticeManager(INoticeBinder binder) {
        this.binder = binder;
    }

    public void setBinder(INoticeBinder binder) {
        this.binder = binder;
    }

    /**
     * Afterwards each call answers its default until setBinder is called again. Listeners
     * registered over the old binder are not unregistered here.
     */
    public void release() {
        this.binder = null;
    }

    public void registerOnNoticeListener(final OnNoticeListener listener) {
        // The binder is read once into a local, so a release or setBinder on another thread
        // between the check and the call can't make it null. Every method below does the same.
        INoticeBinder b = binder;
        if (b == null || listener == null) {
            return;
        }
        // A failed registration is dropped, and the caller is not told.
        try {
            // A new stub is made on each call, so the same listener given twice is registered as
            // two stubs.
            b.registerNoticeListener(new NoticeListenerStub() {
                @Override
                public void onNotice(NoticeItem item, boolean needNotice) {
                    listener.onNotice(item, needNotice);
                }
            });
        } catch (RemoteException e) {
        }
    }

    /**
     * An unbound or failed post is dropped, and the caller gets no sign of it.
     */
    public void postNotification(long id, Intent intent, Intent deleteIntent, String title, String content,
            boolean autoCancel) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.postNotification(id, intent, deleteIntent, title, content, autoCancel);
            } catch (RemoteException e) {
            }
        }
    }

    public void cancelNotification(long id) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.cancelNotification(id);
            } catch (RemoteException e) {
            }
        }
    }

    public void save() {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.saveNotice();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * A dead or missing binder also answers 0, so 0 doesn't prove there are no notices.
     */
    public int checkNoticeDataCntRealTime() {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.checkNoticeDataCntRealTime();
            } catch (RemoteException e) {
            }
        }
        return 0;
    }

    public NoticeItem checkNoticeForDialog() {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.checkNoticeForDialog();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    public boolean isNoticeNeedSuperScript(int keyCode) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.isNoticeNeedSuperScript(keyCode);
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean isNoticeNeedSuperScript(NoticeData.NoticeType type) {
        INoticeBinder b = binder;
        // A null type answers false without asking the binder.
        if (b != null && type != null) {
            try {
                // the assist side reads the int back as the NoticeType ordinal
                return b.isNoticeTypeNeedSuperScript(type.ordinal());
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean isMenuItemExist(int keyCode) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.isMenuItemExist(keyCode);
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean isLogoHasHighLight() {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.isLogoHasHighLight();
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public void resetLogoHighLight() {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.resetLogoHighLight();
            } catch (RemoteException e) {
            }
        }
    }

    public boolean isNeedSuperScript(int keyCode) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.isNeedSuperScript(keyCode);
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public NoticeItem getNoticeByKeyCode(int keyCode) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.getNoticeByKeyCode(keyCode);
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    public ArrayList<NoticeItem> getNoticeData(int type) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                List<NoticeItem> items = b.getNoticeData(type);
                if (items != null) {
                    // An ArrayList from the binder is returned as it is, not copied; any other
                    // list is copied into one. A null list gives null, not an empty list.
                    return items instanceof ArrayList ? (ArrayList<NoticeItem>) items : new ArrayList<NoticeItem>(items);
                }
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    public NoticeItem getSuperscriptNoticeData() {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.getSuperscriptNoticeData();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    /**
     * Answers false also when the binder is missing or the call fails.
     */
    public boolean addNoticeData(NoticeItem item) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.addNoticeData(item);
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public void removeNoticeMenuItem(int keyCode) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.removeNoticeMenuItem(keyCode);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * This calls removeMsgListMenuItem, while the NoticeType overload below calls
     * removeNoticeListMenuItem.
     */
    public void removeListMenuItem(int keyCode) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.removeMsgListMenuItem(keyCode);
            } catch (RemoteException e) {
            }
        }
    }

    public void removeListMenuItem(NoticeData.NoticeType type) {
        INoticeBinder b = binder;
        // A null type does nothing.
        if (b != null && type != null) {
            try {
                // the assist side reads the int back as the NoticeType ordinal
                b.removeNoticeListMenuItem(type.ordinal());
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Null both when the call fails and when the assist side returns no list.
     */
    public List<NoticeItem> getMenuNoticeData() {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.getMenuNoticeData();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    public void setMenuNoticePreviewed(int keyCode) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.setMenuNoticePreviewed(keyCode);
            } catch (RemoteException e) {
            }
        }
    }

    public NoticeItem getlNoticeDataByType(int type) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.getlNoticeDataByType(type);
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    /**
     * Null both when the call fails and when the assist side returns no list.
     */
    public List<NoticeItem> getNoticeItemsByType(int type) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                return b.getNoticeItemsByType(type);
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    public void removeNoticeByType(int type) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.removeNoticeByType(type);
            } catch (RemoteException e) {
            }
        }
    }

    public void removeNoticeByMsgId(int msgId) {
        INoticeBinder b = binder;
        if (b != null) {
            try {
                b.removeNoticeByMsgId(msgId);
            } catch (RemoteException e) {
            }
        }
    }
}
