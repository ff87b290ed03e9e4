/*
 * Script-callable wrappers that find java.lang.reflect.Field objects, choosing a path by whether
 * the first argument is a Class or an ordinary instance. A Class argument goes straight to the
 * lookup from the ReflectionManager singleton. An instance argument is resolved through its
 * runtime class. findFields and getFieldFilter call getLookup and discard the result before using
 * static ReflectionCache methods, so the lookup is always obtained first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReflectionFunctions extends BaseFunction {
    public static Field findField(List<Object> args) {
        Class type = (Class) getArg(args, 0, Class.class);
        FieldKey key = (FieldKey) getArg(args, 1, FieldKey.class);
        return ReflectionManager.getInstance().getLookup().getField(type, key);
    }

    /**
     * Returns an empty ArrayList when argument 0 is a Class with no FieldKey after it, or when
     * ReflectionCache yields null. The list must hold at least one element, or args.get(0) throws.
     */
    public static List<Field> findFields(List<Object> args) {
        boolean flag;
        if (args.get(0) instanceof Class) {
            if (args.size() > 1) {
                Class type = (Class) getArg(args, 0, Class.class);
                FieldKey key = (FieldKey) getArg(args, 1, FieldKey.class);
                return ReflectionManager.getInstance().getLookup().getFields(type, key);
            }
        } else {
            Object object = getArg(args, 0, Object.class);
            if (args.size() > 1) {
                flag = ((Boolean) getArg(args, 1, Boolean.class)).booleanValue();
            } else {
                flag = false;
            }
            ReflectionManager.getInstance().getLookup();
            Field[] fields = ReflectionCache.getDeclaredFields(object.getClass(), flag, -1, null);
            if (fields != null) {
                // Arrays.asList gives a fixed-size view backed by the array, so callers cannot add
                // or remove elements as they could with the empty ArrayList fallback.
                return Arrays.asList(fields);
            }
        }
        return new ArrayList();
    }

    public static FieldKey.FieldFilter getFieldFilter() {
        ReflectionManager.getInstance().getLookup();
        return ReflectionCache.getDefaultFilter();
    }

    /**
     * Three forms, chosen by argument types: (Class, Class) looks a field up by type, (Class,
     * FieldKey) by key, and (instance, Class) by type on the instance's runtime class. The Class
     * case reads args.get(1) directly, so it needs two arguments.
     */
    public static Field resolveField(List<Object> args) {
        if (args.get(0) instanceof Class) {
            Class targetType = (Class) getArg(args, 0, Class.class);
            if (args.get(1) instanceof Class) {
                Class targetInstance = (Class) getArg(args, 1, Class.class);
                return ReflectionManager.getInstance().getLookup().getFieldByType(targetType, targetInstance);
            }
            FieldKey fieldKey = (FieldKey) getArg(args, 1, FieldKey.class);
            return ReflectionManager.getInstance().getLookup().getField(targetType, fieldKey);
        }
        Object targetInstance2 = getArg(args, 0, Object.class);
        Class fieldType = (Class) getArg(args, 1, Class.class);
        return ReflectionManager.getInstance().getLookup().getFieldByType(targetInstance2.getClass(), fieldType);
    }

    public static Field findFieldByName(List<Object> args) {
        Class targetType = (Class) getArg(args, 0, Class.class);
        String fieldName = (String) getArg(args, 1, String.class);
        return ReflectionManager.getInstance().getLookup().findFieldByName(targetType, fieldName);
    }
}
