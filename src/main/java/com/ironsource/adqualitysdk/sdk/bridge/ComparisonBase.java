/*
 * Subclasses supply isSatisfied and getOperator; evaluate resolves operand1 before operand2,
 * compares the values, and wraps the answer of isSatisfied in a HandlerResult.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Base of the comparisons: it resolves both operands, compares them (numbers by value, other
// values by their natural order) and asks isSatisfied whether the result holds.
public abstract class ComparisonBase extends Expression {

    private final Expression operand1;
    private final Expression operand2;

    public ComparisonBase(Expression operand1, Expression operand2, SourcePosition position) {
        super(position);
        this.operand1 = operand1;
        this.operand2 = operand2;
    }

    abstract boolean isSatisfied(int comparison);

    public abstract String getOperator();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        Object value1 = this.operand1.resolve(scope, context).getValue();
        Object value2 = this.operand2.resolve(scope, context).getValue();
        int comparison;
        if (value1 instanceof Number && value2 instanceof Number) {
            // Two whole numbers compare as long and any other pair of numbers as double, so 3 and
            // 3.0 give 0, and longs beyond 2^53 keep their exact order.
            comparison = isWhole(value1) && isWhole(value2)
                    ? Long.compare(((Number) value1).longValue(), ((Number) value2).longValue())
                    : Double.compare(((Number) value1).doubleValue(), ((Number) value2).doubleValue());
        } else {
            // Other values must be Comparable with each other; e.g. "a" against "b" gives a
            // negative result. A Number against a String throws ClassCastException, and a null
            // first value throws NullPointerException.
            comparison = ((Comparable) value1).compareTo(value2);
        }
        return new HandlerResult(isSatisfied(comparison));
    }

    /**
     * BigInteger, Float and other Number types count as not whole and are compared as double.
     */
    private static boolean isWhole(Object number) {
        return number instanceof Integer || number instanceof Long
                || number instanceof Short || number instanceof Byte;
    }

    @Override
    public String toString() {
        return this.operand1 + " " + getOperator() + " " + this.operand2;
    }
}
