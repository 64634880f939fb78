/*
 * Menu click listener that invokes a named public method taking a MenuItem on a target object
 * through reflection.
 */
package app;

import android.view.InflateException;
import android.view.MenuItem;

import java.lang.reflect.Method;

class ReflectiveMenuItemListener implements MenuItem.OnMenuItemClickListener {
    private static final Class<?>[] paramTypes = new Class[]{MenuItem.class};
    private Method method;
    private Object target;

    public ReflectiveMenuItemListener(Object realOwner, String methodName) {
        this.target = realOwner;
        Class<?> c = realOwner.getClass();
        // getMethod finds only public methods, including inherited ones. A failed lookup is
        // rethrown as an InflateException with the cause attached, so a bad name fails at
        // construction instead of on the first click.
        try {
            this.method = c.getMethod(methodName, paramTypes);
        } catch (Exception e) {
            InflateException inflateException = new InflateException("Couldn't resolve menu item onClick handler " + methodName + " in class " + c.getName());
            inflateException.initCause(e);
            throw inflateException;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            boolean returnVal = true;
            // A boolean return becomes the click result, and any other return type counts as
            // handled. Exceptions from invoke are rethrown wrapped in RuntimeException.
            if (this.method.getReturnType() == Boolean.TYPE) {
                returnVal = ((Boolean) this.method.invoke(this.target, new Object[]{item})).booleanValue();
            } else {
                this.method.invoke(this.target, new Object[]{item});
            }
            return returnVal;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
