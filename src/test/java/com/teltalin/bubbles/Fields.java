/*
 * Reflection helpers for tests. find looks for a declared field by name in the class and then in
 * each superclass, and makes it accessible; get, getStatic and setStatic read or write through
 * that field.
 */
package com.teltalin.bubbles;

import java.lang.reflect.Field;

/** Test helper: reads and sets fields the game keeps private, by name, in a class or its parents. */
public final class Fields {

    private Fields() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            // The unchecked cast leaves a type mismatch to the caller, as a ClassCastException.
            // Lookup or access errors become an AssertionError, which fails the test.
            return (T) find(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
        // A null owner works only for static fields.
        return find(type, name).get(null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        find(type, name).set(null, value);
    }

    private static Field find(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
