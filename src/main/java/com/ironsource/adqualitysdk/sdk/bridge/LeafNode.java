package com.ironsource.adqualitysdk.sdk.bridge;

// A statement made of one expression: running it resolves the expression.
public final class LeafNode extends Expression2 {

    private final Expression expression;

    public LeafNode(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final HandlerResult execute(ScriptScope scope, ScriptContext context) {
        return this.expression.resolve(scope, context);
    }
}
