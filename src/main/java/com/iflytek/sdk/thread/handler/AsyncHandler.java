/*
 * A Handler running on the Looper of a handler thread that ThreadPoolManager looks up by type,
 * with 10 as the default priority. Subclasses pass results back through onBack, which forwards
 * them to a WeakMessageHandler3 built around the registered callback.
 */
package com.iflytek.sdk.thread.handler;

import android.os.Handler;
import android.os.Message;

import app.ThreadPoolManager;
import app.WeakMessageHandler3;

public class AsyncHandler
  extends Handler
{
  private Handler mHandler;
  private ICallbackMessage mCallback;
  public static final String DEFAULT_NAME = "default";
  
  public AsyncHandler()
  {
    this(DEFAULT_NAME, 10);
  }
  
  public AsyncHandler(String type)
  {
    this(type, 10);
  }
  
  public AsyncHandler(String type, int priority)
  {
    super(ThreadPoolManager.getHandlerThread(type, priority).getLooper());
  }
  
  @Override
  public void handleMessage(Message msg) {}
  
  public void registCallback(ICallbackMessage callback)
  {
    // The forwarding handler is built only once, from the first callback; later calls replace only
    // mCallback. onBack drops messages until a callback has been set.
    if (this.mHandler == null) {
      this.mHandler = new WeakMessageHandler3(callback);
    }
    this.mCallback = callback;
  }
  
  protected void onBack(Message msg)
  {
    if ((this.mHandler != null) && (this.mCallback != null)) {
      this.mHandler.sendMessage(msg);
    }
  }
}
