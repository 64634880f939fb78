/*
 * Receives notice-related calls from other processes over Android Binder and runs them on the
 * local implementation that a subclass supplies. A client writes a transaction code and arguments
 * into a Parcel. onTransact then checks the interface token and reads the arguments in the order
 * they were written. It calls the matching abstract method and writes an exception-free header,
 * followed by any result, into the reply. Callers holding an IBinder go through asInterface, which
 * returns the local object when the binder is in the same process and otherwise wraps it in
 * NoticeBinderProxy.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.NoticeBinderProxy;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.NoticeListenerStub;

import java.util.List;

public abstract class INoticeBinder$Stub extends Binder implements INoticeBinder
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.INoticeBinder";
  /**
   * Transaction codes that select a method in onTransact. The 39 constants cover each value from 1
   * to 39 exactly once, and the sending side must use the same number for each method, or a call
   * reaches the wrong handler.
   */
  static final int TRANSACTION_addNoticeData = 20;
  static final int TRANSACTION_cancelNotification = 35;
  static final int TRANSACTION_checkNoticeDataCntRealTime = 26;
  static final int TRANSACTION_checkNoticeForDialog = 29;
  static final int TRANSACTION_checkNoticeOnInputStart = 28;
  static final int TRANSACTION_checkNoticeOnInputStartView = 27;
  static final int TRANSACTION_getCommonNoticeData = 6;
  static final int TRANSACTION_getIconNoticeData = 4;
  static final int TRANSACTION_getMenuItemDistrictLexicon = 14;
  static final int TRANSACTION_getMenuNoticeData = 8;
  static final int TRANSACTION_getNoticeByKeyCode = 24;
  static final int TRANSACTION_getNoticeData = 5;
  static final int TRANSACTION_getNoticeItemsByType = 37;
  static final int TRANSACTION_getSuperScriptData = 13;
  static final int TRANSACTION_getSuperscriptNoticeData = 15;
  static final int TRANSACTION_getToolNoticeData = 7;
  static final int TRANSACTION_getlNoticeDataByType = 17;
  static final int TRANSACTION_isAllMenuNoticePreviewed = 12;
  static final int TRANSACTION_isLogoHasHighLight = 21;
  static final int TRANSACTION_isMenuItemExist = 25;
  static final int TRANSACTION_isNeedSuperScript = 23;
  static final int TRANSACTION_isNoticeNeedSuperScript = 19;
  static final int TRANSACTION_postNotification = 33;
  static final int TRANSACTION_postNotification2 = 34;
  static final int TRANSACTION_postNotifyFloatWindow = 36;
  static final int TRANSACTION_registerNoticeListener = 1;
  static final int TRANSACTION_removeMenuDistrictLexiconList = 16;
  static final int TRANSACTION_removeMsgListMenuItem = 31;
  static final int TRANSACTION_removeNoticeByMsgId = 38;
  static final int TRANSACTION_isNoticeTypeNeedSuperScript = 39;
  static final int TRANSACTION_removeNoticeByType = 18;
  static final int TRANSACTION_removeNoticeListMenuItem = 30;
  static final int TRANSACTION_removeNoticeMenuItem = 32;
  static final int TRANSACTION_resetLogoHighLight = 22;
  static final int TRANSACTION_saveNotice = 3;
  static final int TRANSACTION_setAllMenuNoticePreviewed = 10;
  static final int TRANSACTION_setAllMenuTextNoticePreviewed = 9;
  static final int TRANSACTION_setMenuNoticePreviewed = 11;
  static final int TRANSACTION_unregisterNoticeListener = 2;

  /**
   * Registers this object under the interface name, so queryLocalInterface in asInterface finds it
   * and same-process callers skip parcelling.
   */
  public INoticeBinder$Stub()
  {
    attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
  }

  /**
   * Returns null for a null binder. If the binder answers queryLocalInterface with an object
   * implementing INoticeBinder, that object is returned directly; any other binder is wrapped in a
   * new NoticeBinderProxy on every call.
   */
  public static INoticeBinder asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
    if ((localInterface != null) && ((localInterface instanceof INoticeBinder)))
      return (INoticeBinder)localInterface;
    return new NoticeBinderProxy(binder);
  }

  /**
   * The stub is itself the binder, so it returns this.
   */
  @Override
  public IBinder asBinder()
  {
    return this;
  }

  /**
   * Returns true when the code was handled. Each case must read data in exactly the order the
   * client wrote it, because Parcel reads are positional and a misordered read shifts every value
   * after it.
   */
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    case TRANSACTION_registerNoticeListener:
      // enforceInterface reads the token the client wrote first and throws SecurityException if it
      // differs from this interface's name, so a Parcel meant for another interface is rejected
      // before any argument is read.
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // The client's binder is turned into a listener object through
      // NoticeListenerStub.asInterface before it is registered.
      registerNoticeListener(NoticeListenerStub.asInterface(data.readStrongBinder()));
      // writeNoException must come before any result, because the client reads the exception
      // header first; it is written even for void methods like this one.
      reply.writeNoException();
      return true;
    case TRANSACTION_unregisterNoticeListener:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      unregisterNoticeListener(NoticeListenerStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case TRANSACTION_saveNotice:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      saveNotice();
      reply.writeNoException();
      return true;
    case TRANSACTION_getIconNoticeData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      NoticeItem noticeItem = getIconNoticeData();
      reply.writeNoException();
      // A nullable Parcelable is sent behind a presence flag: 0 for null, or 1 followed by the
      // item's fields. The client reads one int before deciding whether to unparcel.
      if (noticeItem != null)
      {
        reply.writeInt(1);
        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
        // value.
        noticeItem.writeToParcel(reply, 1);
      }
      else
        reply.writeInt(0);
      return true;
    }
    case TRANSACTION_getNoticeData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // The int argument is passed through unchanged. writeTypedList writes -1 for a null list and
      // otherwise the size followed by each element, so the client can tell null from empty.
      List list = getNoticeData(data.readInt());
      reply.writeNoException();
      reply.writeTypedList(list);
      return true;
    }
    case TRANSACTION_getCommonNoticeData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      List list = getCommonNoticeData();
      reply.writeNoException();
      reply.writeTypedList(list);
      return true;
    }
    case TRANSACTION_getToolNoticeData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      List list = getToolNoticeData();
      reply.writeNoException();
      reply.writeTypedList(list);
      return true;
    }
    case TRANSACTION_getMenuNoticeData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      List list = getMenuNoticeData();
      reply.writeNoException();
      reply.writeTypedList(list);
      return true;
    }
    case TRANSACTION_setAllMenuTextNoticePreviewed:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      setAllMenuTextNoticePreviewed();
      reply.writeNoException();
      return true;
    case TRANSACTION_setAllMenuNoticePreviewed:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      setAllMenuNoticePreviewed();
      reply.writeNoException();
      return true;
    case TRANSACTION_setMenuNoticePreviewed:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      setMenuNoticePreviewed(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_isAllMenuNoticePreviewed:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      boolean result = isAllMenuNoticePreviewed();
      reply.writeNoException();
      // Booleans travel as an int, 1 for true and 0 for false.
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case TRANSACTION_getSuperScriptData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      List list = getSuperScriptData();
      reply.writeNoException();
      reply.writeTypedList(list);
      return true;
    }
    case TRANSACTION_getMenuItemDistrictLexicon:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      NoticeItem noticeItem = getMenuItemDistrictLexicon();
      reply.writeNoException();
      if (noticeItem != null)
      {
        reply.writeInt(1);
        noticeItem.writeToParcel(reply, 1);
      }
      else
        reply.writeInt(0);
      return true;
    }
    case TRANSACTION_getSuperscriptNoticeData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      NoticeItem noticeItem = getSuperscriptNoticeData();
      reply.writeNoException();
      if (noticeItem != null)
      {
        reply.writeInt(1);
        noticeItem.writeToParcel(reply, 1);
      }
      else
        reply.writeInt(0);
      return true;
    }
    case TRANSACTION_removeMenuDistrictLexiconList:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      removeMenuDistrictLexiconList();
      reply.writeNoException();
      return true;
    case TRANSACTION_getlNoticeDataByType:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // The int type is forwarded as read, and the item comes back with the same presence flag
      // used for the icon notice.
      NoticeItem noticeItem = getlNoticeDataByType(data.readInt());
      reply.writeNoException();
      if (noticeItem != null)
      {
        reply.writeInt(1);
        noticeItem.writeToParcel(reply, 1);
      }
      else
        reply.writeInt(0);
      return true;
    }
    case TRANSACTION_removeNoticeByType:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      removeNoticeByType(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_isNoticeNeedSuperScript:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      boolean result = isNoticeNeedSuperScript(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case TRANSACTION_addNoticeData:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      NoticeItem noticeItem;
      // An incoming nullable item uses the same flag convention. A nonzero int means a NoticeItem
      // follows and is built by its CREATOR; zero passes null to addNoticeData.
      if (data.readInt() != 0)
        noticeItem = NoticeItem.CREATOR.createFromParcel(data);
      else
        noticeItem = null;
      boolean result = addNoticeData(noticeItem);
      reply.writeNoException();
      // The boolean result of addNoticeData is returned as 1 or 0 after the exception header.
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case TRANSACTION_isLogoHasHighLight:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      boolean result = isLogoHasHighLight();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case TRANSACTION_resetLogoHighLight:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      resetLogoHighLight();
      reply.writeNoException();
      return true;
    case TRANSACTION_isNeedSuperScript:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      boolean result = isNeedSuperScript(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case TRANSACTION_getNoticeByKeyCode:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      NoticeItem noticeItem = getNoticeByKeyCode(data.readInt());
      reply.writeNoException();
      if (noticeItem != null)
      {
        reply.writeInt(1);
        noticeItem.writeToParcel(reply, 1);
      }
      else
        reply.writeInt(0);
      return true;
    }
    case TRANSACTION_isMenuItemExist:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      boolean result = isMenuItemExist(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case TRANSACTION_checkNoticeDataCntRealTime:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      int count = checkNoticeDataCntRealTime();
      reply.writeNoException();
      // The count is written as a bare int with no presence flag, since a primitive cannot be
      // null.
      reply.writeInt(count);
      return true;
    }
    case TRANSACTION_checkNoticeOnInputStartView:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      checkNoticeOnInputStartView();
      reply.writeNoException();
      return true;
    case TRANSACTION_checkNoticeOnInputStart:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // readString returns null if the client wrote a null string, and the value reaches
      // checkNoticeOnInputStart as read.
      checkNoticeOnInputStart(data.readString());
      reply.writeNoException();
      return true;
    case TRANSACTION_checkNoticeForDialog:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      NoticeItem noticeItem = checkNoticeForDialog();
      reply.writeNoException();
      if (noticeItem != null)
      {
        reply.writeInt(1);
        noticeItem.writeToParcel(reply, 1);
      }
      else
        reply.writeInt(0);
      return true;
    }
    case TRANSACTION_removeNoticeListMenuItem:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      removeNoticeListMenuItem(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_removeMsgListMenuItem:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      removeMsgListMenuItem(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_removeNoticeMenuItem:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      removeNoticeMenuItem(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_postNotification:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // The argument order is fixed: a long id, then two optional Intents each preceded by a
      // presence flag, then two strings, then an int read as a boolean in which any nonzero value
      // is true.
      long id = data.readLong();
      Intent firstIntent;
      if (data.readInt() != 0)
        firstIntent = Intent.CREATOR.createFromParcel(data);
      else
        firstIntent = null;
      Intent secondIntent;
      if (data.readInt() != 0)
        secondIntent = Intent.CREATOR.createFromParcel(data);
      else
        secondIntent = null;
      // Java evaluates arguments left to right, so the two readString calls and the final readInt
      // consume the Parcel in the order the parameters are listed.
      postNotification(id, firstIntent, secondIntent, data.readString(), data.readString(), data.readInt() != 0);
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_postNotification2:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      long id = data.readLong();
      Intent firstIntent;
      if (data.readInt() != 0)
        firstIntent = Intent.CREATOR.createFromParcel(data);
      else
        firstIntent = null;
      Intent secondIntent;
      if (data.readInt() != 0)
        secondIntent = Intent.CREATOR.createFromParcel(data);
      else
        secondIntent = null;
      // Same layout as postNotification, but with three strings before the boolean.
      postNotification2(id, firstIntent, secondIntent, data.readString(), data.readString(), data.readString(), data.readInt() != 0);
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_cancelNotification:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // cancelNotification takes only the long id, and nothing but the exception header is
      // replied.
      long id = data.readLong();
      cancelNotification(id);
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_postNotifyFloatWindow:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      NoticeItem noticeItem;
      // Same presence-flag decoding as addNoticeData. A null item is passed on as null, and no
      // result follows the exception header.
      if (data.readInt() != 0)
        noticeItem = NoticeItem.CREATOR.createFromParcel(data);
      else
        noticeItem = null;
      postNotifyFloatWindow(noticeItem);
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_getNoticeItemsByType:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // The list goes back in the same null-aware typed-list format as getNoticeData.
      List list = getNoticeItemsByType(data.readInt());
      reply.writeNoException();
      reply.writeTypedList(list);
      return true;
    }
    case TRANSACTION_removeNoticeByMsgId:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      removeNoticeByMsgId(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_isNoticeTypeNeedSuperScript:
    {
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      // The int argument is read once and the boolean answer is sent back as 1 or 0.
      boolean result = isNoticeTypeNeedSuperScript(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    // interface descriptor query
    case INTERFACE_TRANSACTION:
      // Answers Binder's descriptor query with the interface name only. Unlike the other cases it
      // skips enforceInterface and writeNoException, because the caller reads just this string.
      reply.writeString("com.iflytek.inputmethod.depend.assistapp.INoticeBinder");
      return true;
    default:
      // Any code not listed, including numbers above 39, goes to Binder.onTransact, which returns
      // false for codes it does not handle.
      return super.onTransact(code, data, reply, flags);
    }
  }

}
