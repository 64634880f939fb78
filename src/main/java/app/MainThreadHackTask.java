/*
 * Fetches the current ActivityThread on the main thread for ResourceHacker, stores it with
 * setActivityThread, then notifies the thread waiting on the method object. A reflective failure
 * stores null. If the hacker was collected, nothing is stored and no notify happens.
 */
package app;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;

class MainThreadHackTask implements Runnable {
    private WeakReference<ResourceHacker> mref;

    MainThreadHackTask(ResourceHacker hacker) {
        this.mref = new WeakReference(hacker);
    }

    @Override
    public void run() {
        ResourceHacker hacker = this.mref.get();
        if(hacker != null) {
            ReflectMethod method = hacker.getHack().getCurrentActivityThreadMethod();

            Object activityThread = null;
            try {
                activityThread = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                ;
            } catch (IllegalAccessException e) {
                ;
            }

            hacker.setActivityThread(activityThread);
            synchronized(method) {
                method.notify();
            }
        }
    }
}
