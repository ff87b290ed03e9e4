/*
 * Adapts an Expression to Statement: execute hands the scope and context straight to resolve and
 * returns its HandlerResult unchanged, so a statement's result is its expression's result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// A statement made of one expression: running it resolves the expression.
public final class ExpressionStatement extends Statement {

    private final Expression expression;

    public ExpressionStatement(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final HandlerResult execute(ScriptScope scope, ScriptContext context) {
        return this.expression.resolve(scope, context);
    }
}
