/*
 * Wraps two operand expressions in Operand objects and sends evaluate straight to the subclass's
 * handle. handle chooses which operands to resolve and in what order. An operand is resolved only
 * when a subclass calls tryHandle on it, so a subclass can skip the second one entirely.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Base of the operators that choose between two operands' results; handle makes the choice and
// getOperator gives the operator's text.
public abstract class LogicalBase extends Expression {

    // One operand, evaluated on demand.
    public static final class Operand {

        private final Expression expression;

        Operand(Expression expression) {
            this.expression = expression;
        }

        public final HandlerResult tryHandle(ScriptScope scope, ScriptContext context) {
            // Every call resolves the expression again; the result is not cached.
            return this.expression.resolve(scope, context);
        }

        @Override
        public final String toString() {
            // String.valueOf prints a null expression as "null" instead of throwing.
            return String.valueOf(this.expression);
        }
    }

    private final Operand first;
    private final Operand second;

    public LogicalBase(Expression operand1, Expression operand2, SourcePosition position) {
        super(position);
        this.first = new Operand(operand1);
        this.second = new Operand(operand2);
    }

    public abstract HandlerResult handle(ScriptScope scope, ScriptContext context);

    public abstract String getOperator();

    protected final Operand firstHandler() {
        return this.first;
    }

    protected final Operand secondHandler() {
        return this.second;
    }

    @Override
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        return handle(scope, context);
    }

    @Override
    public String toString() {
        // If the operands print as "x" and "y" and getOperator returns "op", the result is "x op
        // y".
        return this.first + " " + getOperator() + " " + this.second;
    }
}
