/*
 * Static entry points for running work in the background. Most execute calls hand the task to the
 * ThreadPoolManager singleton, optionally under a named type with a maxNum cap and a Priority. The
 * serial variants are the same calls with maxNum fixed at 1. The remaining methods only build new
 * objects (a wrapper bound to the manager, HandlerThreads, scheduled and single-thread executors)
 * and leave starting and shutting them down to the caller.
 */
package com.iflytek.sdk.thread;

import android.os.HandlerThread;

import app.ExecutorServiceWrapper;
import app.NamedThreadFactory2;
import app.ThreadPoolManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class AsyncExecutor {
  public static final String DEFAULT = "default";
  
  public static void execute(Runnable task) {
  ThreadPoolManager.getInstance().execute(task);
  }
  
  public static void execute(Runnable task, Priority priority) {
    ThreadPoolManager.getInstance().execute(task, priority);
  }
  
  public static void execute(Runnable task, String type, int maxNum) {
    ThreadPoolManager.getInstance().execute(task, type, maxNum);
  }
  
  public static void execute(Runnable task, Priority priority, String type, int maxNum) {
    ThreadPoolManager.getInstance().execute(task, type, maxNum, priority);
  }
  
  public static void executeSerial(Runnable task) {
    // Uses the literal "default", the same text as DEFAULT, with a cap of 1.
    ThreadPoolManager.getInstance().execute(task, "default", 1);
  }
  
  public static void executeSerial(Runnable task, String type) {
    ThreadPoolManager.getInstance().execute(task, type, 1);
  }
  
  public static void executeSerial(Runnable task, String type, Priority priority) {
    ThreadPoolManager.getInstance().execute(task, type, 1, priority);
  }
  
  public static ExecutorService createWrapper(Priority defaultPriority, String type, int maxNum) {
    // Returns a new wrapper on every call, carrying type, maxNum and defaultPriority to the shared
    // manager.
    return new ExecutorServiceWrapper(
        ThreadPoolManager.getInstance(), 
        type, maxNum, defaultPriority);
  }
  
  public static Executor getDefaultExecutor() {
    return ThreadPoolManager.getInstance();
  }
  
  public static Executor getCacheExecutor() {
    return ThreadPoolManager.getCacheExecutor();
  }
  
  public static HandlerThread createHandlerThread(String name) {
    return createHandlerThread(name, 0);
  }
  
  public static HandlerThread createHandlerThread(String name, int priority) {
    // The thread is only created, not started, so its Looper exists only after start(). A name of
    // "audio" yields "ImeThread_audio#", and the one-argument overload passes priority 0.
    return new HandlerThread("ImeThread_" + name + "#", priority);
  }
  
  public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
    return Executors.newScheduledThreadPool(corePoolSize, threadFactory);
  }
  
  public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String type) {
    return newScheduledThreadPool(corePoolSize, new NamedThreadFactory2(type));
  }
  
  public static ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory) {
    // Builds a single-thread scheduled executor from the given factory, whereas the String
    // overload builds a plain single-thread executor with NamedThreadFactory2.
    return Executors.newSingleThreadScheduledExecutor(threadFactory);
  }
  
  public static ExecutorService newSingleThreadExecutor(String type) {
    return Executors.newSingleThreadExecutor(new NamedThreadFactory2(type));
  }
}
