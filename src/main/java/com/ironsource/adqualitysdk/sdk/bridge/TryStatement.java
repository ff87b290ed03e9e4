/*
 * A try/catch statement for scripts. execute runs the primary expression in a new scope built on
 * the given one. If that throws, it runs the fallback in a scope that binds the error under
 * errorKey's name. equals and hashCode compare the three parts by value, and treat null parts as
 * equal to each other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class TryStatement extends Statement {

    private ExpressionStatement primary;
    private ExpressionStatement fallback;
    private Identifier errorKey;

    public TryStatement(ExpressionStatement primary, ExpressionStatement fallback, Identifier errorKey) {
        this.primary = primary;
        this.fallback = fallback;
        this.errorKey = errorKey;
    }

    @Override
    public final HandlerResult execute(ScriptScope scope, ScriptContext context) {
        try {
            if (primary != null) {
                return primary.execute(new ScriptScope(scope), context);
            }
        } catch (Throwable e) {
            if (fallback != null) {
                Map<String, Object> errorData = new HashMap<String, Object>();
                if (errorKey != null) {
                    // The name goes through StringCodec.decode before it becomes the scope key,
                    // the same way other script names do.
                    errorData.put(StringCodec.decode(errorKey.getName()), e);
                }

                // The error map is the data of a new scope over the outer scope; with no errorKey,
                // that map is empty. An exception from the fallback is not caught here and leaves
                // execute.
                return fallback.execute(new ScriptScope(errorData, scope), context);
            }
        }
        // Reached when primary is null, or when primary threw and there is no fallback.
        return new HandlerResult(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TryStatement that = (TryStatement) o;

        if (primary != null ? !primary.equals(that.primary) : that.primary != null) {
            return false;
        }
        if (fallback != null ? !fallback.equals(that.fallback) : that.fallback != null) {
            return false;
        }
        return errorKey != null ? errorKey.equals(that.errorKey) : that.errorKey == null;
    }

    @Override
    public final int hashCode() {
        int result = primary != null ? primary.hashCode() : 0;
        result = 31 * result + (fallback != null ? fallback.hashCode() : 0);
        result = 31 * result + (errorKey != null ? errorKey.hashCode() : 0);
        return result;
    }
}
