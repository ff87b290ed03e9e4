/*
 * Holds only the name. evaluate looks the name up in the given scope on every call, so it returns
 * whatever value the scope holds at that moment.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// A variable by name: it evaluates to the variable's value in the scope, and it is the left side
// of an assignment.
public final class VariableName extends Expression {

    private final String name;

    public VariableName(String name, SourcePosition position) {
        super(position);
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        return new HandlerResult(scope.get(this.name));
    }

    @Override
    public final String toString() {
        return this.name;
    }

    /**
     * Equality uses the name alone and ignores the source position, so the same name at two places
     * compares equal; hashCode follows the same rule.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof VariableName && this.name.equals(((VariableName) o).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }
}
