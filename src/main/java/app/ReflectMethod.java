package app;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A method reached by reflection; empty (null method) when it could not be reached, then a call
 * returns null.
 */
public class ReflectMethod {
    private final Method method;

    ReflectMethod(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    public Object invoke(Object target, Object... args) throws IllegalAccessException, InvocationTargetException {
        // An empty wrapper returns null, the same as a method returning null or void; exceptions
        // from a real call pass through.
        return method != null ? method.invoke(target, args) : null;
    }
}
