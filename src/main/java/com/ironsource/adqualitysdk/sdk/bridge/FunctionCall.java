package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A call of a script function by name, with its arguments.
public class FunctionCall {

    private final String name;
    private final List<Object> args;

    public FunctionCall(String name, List<Object> args) {
        this.name = name;
        this.args = args;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Object> getArgs() {
        return this.args;
    }
}
