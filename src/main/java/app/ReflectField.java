package app;

import java.lang.reflect.Field;

/**
 * A field reached by reflection, read and written on objects of type C; empty (null field) when
 * it could not be reached, then reads give null and writes do nothing.
 */
public class ReflectField<C, T> {
    private final Field field;
    private final HackExceptionHandler handler;

    ReflectField(Field field, HackExceptionHandler handler) {
        this.field = field;
        this.handler = handler;
    }

    public Field getField() {
        return field;
    }

    /**
     * This field, checked to hold values of the given type.
     */
    @SuppressWarnings("unchecked")
    public <V> ReflectField<C, V> ofType(Class<V> type) throws HackException {
        // Both sides are boxed, so Integer matches an int field and int matches Integer; Object
        // matches any field. A null field skips the check and stays empty.
        if (field != null && !box(type).isAssignableFrom(box(field.getType()))) {
            HackException e = new HackException("field " + field.getName() + " is " + field.getType()
                    + ", not " + type);
            if (handler == null || !handler.recordException(e)) {
                throw e;
            }
            // A recorded mismatch gives an empty wrapper: get returns null and set does nothing.
            return new ReflectField<C, V>(null, handler);
        }
        // The same instance is returned; only the type parameter changes.
        return (ReflectField<C, V>) this;
    }

    /**
     * This field, checked to hold values of the given raw type (a generic one such as Map).
     */
    @SuppressWarnings("unchecked")
    public <V> ReflectField<C, V> ofGenericType(Class<?> type) throws HackException {
        // Only the raw class can be checked, so Map<String, Integer> and Map<Object, Object> pass
        // alike.
        return (ReflectField<C, V>) ofType(type);
    }

    @SuppressWarnings("unchecked")
    public T get(C target) {
        if (field == null) {
            return null;
        }
        try {
            // Unchecked: a wrong T only shows as ClassCastException where the caller uses the
            // value.
            return (T) field.get(target);
        } catch (IllegalAccessException e) {
            // An access failure goes to Logger2.notifyListener and reads as null, the same as a
            // null field value.
            Logger2.notifyListener(e);
            return null;
        }
    }

    public void set(C target, T value) {
        if (field == null) {
            return;
        }
        try {
            // A null for a primitive field, or a value of the wrong type, throws
            // IllegalArgumentException, which is not caught here.
            field.set(target, value);
        } catch (IllegalAccessException e) {
            Logger2.notifyListener(e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == char.class) {
            return Character.class;
        }
        // Only void.class reaches this point, being the one remaining primitive type.
        return Void.class;
    }
}
