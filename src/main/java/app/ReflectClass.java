package app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A class reached by reflection, and the fields and methods of it. A failure is given to the
 * handler; when the handler records it, the member is returned empty (null target).
 */
public class ReflectClass<C> {
    private final Class<C> targetClass;
    private final HackExceptionHandler handler;

    @SuppressWarnings("unchecked")
    public ReflectClass(String className, HackExceptionHandler handler) {
        this.handler = handler;
        Class<C> cls = null;
        try {
            // Unchecked cast: C is not verified against the named class.
            cls = (Class<C>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            // With no handler, or one that does not record, construction throws; otherwise
            // targetClass stays null and every lookup reports not found.
            fail(new HackException(e));
        }
        this.targetClass = cls;
    }

    public ReflectClass(Class<C> cls, HackExceptionHandler handler) {
        this.targetClass = cls;
        this.handler = handler;
    }

    public Class<C> getTargetClass() {
        return targetClass;
    }

    /**
     * The named field (declared by the class or a superclass).
     */
    public ReflectField<C, Object> field(String name) {
        Field field = null;
        // Walks up the superclass chain, so the nearest declaration wins when a subclass hides a
        // field of the same name.
        for (Class<?> c = targetClass; c != null && field == null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(name);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (RuntimeException e) {
                break;
            }
        }
        if (field == null) {
            fail(new HackException("field " + name + " not found in " + targetClass));
        }
        // Returned even when a failure was recorded; the field is then null and the wrapper is
        // empty.
        return new ReflectField<C, Object>(field, handler);
    }

    public ReflectMethod method(String name, Class<?>... parameterTypes) throws HackException {
        return findMethod(name, false, parameterTypes);
    }

    public ReflectMethod staticMethod(String name, Class<?>... parameterTypes) throws HackException {
        return findMethod(name, true, parameterTypes);
    }

    private ReflectMethod findMethod(String name, boolean isStatic, Class<?>... parameterTypes) throws HackException {
        Method method = null;
        for (Class<?> c = targetClass; c != null && method == null; c = c.getSuperclass()) {
            try {
                method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (RuntimeException e) {
                break;
            }
        }
        // The search stops at the first match by name and parameters, so a method whose
        // static-ness differs from the request counts as not found, even if a matching one exists
        // higher up.
        if (method == null || Modifier.isStatic(method.getModifiers()) != isStatic) {
            HackException e = new HackException((isStatic ? "static method " : "method ") + name
                    + " not found in " + targetClass);
            // Unlike field(), an unrecorded failure here is thrown as the checked HackException,
            // not wrapped.
            if (!record(e)) {
                throw e;
            }
            method = null;
        }
        return new ReflectMethod(method);
    }

    private void fail(HackException e) {
        if (!record(e)) {
            throw new RuntimeException(e);
        }
    }

    private boolean record(HackException e) {
        // Without a handler nothing is recorded, so every failure is thrown.
        return handler != null && handler.recordException(e);
    }
}
