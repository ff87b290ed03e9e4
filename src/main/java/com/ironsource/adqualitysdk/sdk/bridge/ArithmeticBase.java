/*
 * Each subclass supplies only the arithmetic and the operator's text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Base of the arithmetic operators: it resolves both operands and hands their numbers to
// calculate; getOperator gives the operator's text.
public abstract class ArithmeticBase extends Expression {

    private final Expression operand1;
    private final Expression operand2;

    public ArithmeticBase(Expression operand1, Expression operand2, SourcePosition position) {
        super(position);
        this.operand1 = operand1;
        this.operand2 = operand2;
    }

    public abstract Number calculate(Number number1, Number number2);

    public abstract String getOperator();

    @Override
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        // The operands resolve left then right. A value that is not a Number throws
        // ClassCastException, while null passes the cast and reaches calculate.
        Number number1 = (Number) this.operand1.resolve(scope, context).getValue();
        Number number2 = (Number) this.operand2.resolve(scope, context).getValue();
        return new HandlerResult(calculate(number1, number2));
    }

    @Override
    public String toString() {
        // Formats as operand, space, operator, space, operand, for example "impressions / clicks".
        return this.operand1 + " " + getOperator() + " " + this.operand2;
    }
}
