package app;

import java.lang.reflect.Field;

/**
 * Reads and writes one (usually hidden) field of objects of type T by reflection; failures are
 * reported to the framework's log listener and leave the field as it was.
 */
public class FieldAccessor<T, V> {
    private final Field field;

    public FieldAccessor(Field field) {
        this.field = field;
        // Done once here so get and set skip the access check; a refusal throws a
        // RuntimeException, which of catches.
        this.field.setAccessible(true);
    }

    /**
     * The accessor of the named field declared by cls or a superclass; null when there is none.
     */
    public static <T, V> FieldAccessor<T, V> of(Class<?> cls, String name) {
        // Walks from cls upwards; the first class declaring the name wins, so a subclass field
        // hides a superclass one.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return new FieldAccessor<T, V>(c.getDeclaredField(name));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (RuntimeException e) {
                // A runtime failure, such as setAccessible being refused, ends the search with
                // null instead of trying superclasses.
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public V get(T target) {
        try {
            // Unchecked cast: a wrong V only shows up as a ClassCastException where the caller
            // uses the value.
            return (V) field.get(target);
        } catch (IllegalAccessException e) {
            Logger2.notifyListener(e);
            return null;
        }
    }

    public void set(T target, V value) {
        try {
            // Only IllegalAccessException is caught; a value of the wrong type throws
            // IllegalArgumentException to the caller.
            field.set(target, value);
        } catch (IllegalAccessException e) {
            Logger2.notifyListener(e);
        }
    }
}
