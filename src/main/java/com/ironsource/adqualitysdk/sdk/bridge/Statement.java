/*
 * Subclasses implement execute, which gets the scope and the context and returns a HandlerResult.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// A statement of a script: it runs in a scope and gives a result.
public abstract class Statement {

    public abstract HandlerResult execute(ScriptScope scope, ScriptContext context);
}
