/*
 * Maps names to native Function objects; call looks up a FunctionCall's name and passes its
 * argument list unchanged to the matching function.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The table of native functions a script calls by name.
public final class Functions {

    public interface Function {
        Object call(List<Object> args);
    }

    private final Map<String, Function> functions = new HashMap<>();

    // A call of the function name with value as its one argument.
    public static FunctionCall wrap(String value, String name) {
        // wrap("abc", "f") gives a call of f with the single argument "abc"; the list from
        // singletonList cannot be changed.
        return new FunctionCall(name, Collections.<Object>singletonList(value));
    }

    public final Object call(FunctionCall call) {
        Function function = this.functions.get(call.getName());
        // A name with no entry throws IllegalArgumentException instead of returning null.
        if (function == null) {
            throw new IllegalArgumentException("No function " + call.getName());
        }
        return function.call(call.getArgs());
    }
}
