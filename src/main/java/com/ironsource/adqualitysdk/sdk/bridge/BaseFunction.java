/*
 * Static helpers that native functions use to read positional arguments without bounds or cast
 * errors: a missing, out-of-range or wrongly typed argument comes back as null or an empty list
 * instead of throwing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

// Base of the native function libraries and script objects: typed access to a call's arguments.
public abstract class BaseFunction {

    // The argument at index when it is there and of the type, else null.
    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        if (args == null || index < 0 || index >= args.size()) {
            return null;
        }
        Object arg = args.get(index);
        // isInstance is false for null, so a null element also gives null; e.g. asking index 0 as
        // String of [5] gives null.
        return type.isInstance(arg) ? type.cast(arg) : null;
    }

    public static <T> T getArgument(List<Object> args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    // The arguments from index on; empty when there are none.
    public static List<Object> getArgsFrom(List<Object> args, int index) {
        if (args == null || index >= args.size()) {
            return new ArrayList<>();
        }
        // A negative index is clamped to 0, and the result is a new list, so callers may change it
        // without touching args.
        return new ArrayList<>(args.subList(Math.max(index, 0), args.size()));
    }

    // The argument at index when it is a list, else an empty list.
    @SuppressWarnings("unchecked")
    public static List<Object> getListArg(List<Object> args, int index) {
        List<Object> list = getArg(args, index, List.class);
        return list != null ? list : new ArrayList<>();
    }
}
