/*
 * Looks up java.lang.reflect.Field objects for a class and its superclasses, matches them against
 * a FieldKey, and reads static field values. fieldsOf reads a class's declared fields once, makes
 * each one accessible where the runtime allows it, and keeps the array in a shared concurrent map.
 * getDeclaredFields walks the superclass chain over those arrays and filters them. getFields, and
 * the lookups built on it, search the whole chain with no filter, subclass fields before
 * superclass fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Finds fields of classes by key, type or name, and reads static fields; keeps each class's fields once read.
public final class ReflectionCache {
    /**
     * Shared by every caller and never cleared, so the Field array read for a class is the one
     * handed back for the life of the process; callers of fieldsOf must not change it.
     */
    private static final Map<Class<?>, Field[]> declared = new ConcurrentHashMap<>();

    private static final FieldKey.FieldFilter DEFAULT_FILTER = new FieldKey.FieldFilter() {
        @Override
        public boolean accept(Field field) {
            // Keeps instance fields only: static fields and synthetic fields are left out.
            return !field.isSynthetic() && !Modifier.isStatic(field.getModifiers());
        }
    };

    public static FieldKey.FieldFilter getDefaultFilter() {
        return DEFAULT_FILTER;
    }

    // The fields of type, and of its superclasses when inherited is set, up to depth classes up
    // (-1: all), that the filter keeps (null: all).
    public static Field[] getDeclaredFields(Class<?> type, boolean inherited, int depth, FieldKey.FieldFilter filter) {
        List<Field> fields = new ArrayList<>();
        int level = 0;
        // depth counts superclass steps: depth 0 scans only type, depth 1 also scans its direct
        // superclass, and a negative depth scans all the way up to Object.
        for (Class<?> c = type; c != null && (depth < 0 || level <= depth); c = c.getSuperclass(), level++) {
            for (Field field : fieldsOf(c)) {
                if (filter == null || filter.accept(field)) {
                    fields.add(field);
                }
            }
            // Without inherited the loop stops after type itself, whatever depth says.
            if (!inherited) {
                break;
            }
        }
        // A new array on each call, so callers may change it without touching the cached arrays.
        return fields.toArray(new Field[0]);
    }

    private static Field[] fieldsOf(Class<?> type) {
        Field[] fields = declared.get(type);
        if (fields == null) {
            // The array is stored only after setAccessible has been tried on each field; a field
            // the runtime refuses stays inaccessible, and reading it later throws
            // IllegalAccessException.
            fields = type.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                } catch (RuntimeException ignored) {
                }
            }
            declared.put(type, fields);
        }
        return fields;
    }

    public Field getField(Class<?> type, FieldKey key) {
        List<Field> fields = getFields(type, key);
        // Fields come subclass first, so a matching subclass field hides a matching superclass
        // field; null when nothing matches.
        return fields.isEmpty() ? null : fields.get(0);
    }

    public List<Field> getFields(Class<?> type, FieldKey key) {
        List<Field> result = new ArrayList<>();
        // No filter here, so static and synthetic fields can match too.
        for (Field field : getDeclaredFields(type, true, -1, null)) {
            if (key.matches(field)) {
                result.add(field);
            }
        }
        return result;
    }

    public Field getFieldByType(Class<?> type, Class<?> fieldType) {
        return getField(type, new FieldKey(null, fieldType));
    }

    public Field findFieldByName(Class<?> type, String name) {
        return getField(type, new FieldKey(name, null));
    }

    // The value of a static field by name.
    @SuppressWarnings("unchecked")
    public <T> T getStaticField(Class<?> type, String name) throws IllegalAccessException {
        Field field = findFieldByName(type, name);
        // Null in three cases: no field has the name, the first match is an instance field (even
        // when a superclass holds a static field of that name), or the static field itself holds
        // null.
        if (field == null || !Modifier.isStatic(field.getModifiers())) {
            return null;
        }
        // The cast is unchecked; a wrong T shows up as a ClassCastException where the caller uses
        // the value.
        return (T) field.get(null);
    }

    /**
     * Same as getStaticField: only static fields are read here.
     */
    public <T> T getField(Class<?> type, String name) throws IllegalAccessException {
        return getStaticField(type, name);
    }
}
