/*
 * A chain of variable maps in which each scope points to its parent; lookups and assignments walk
 * outwards from this scope and stop at the first scope that holds the name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

// The variables of a script by name. A child scope sees its parent's variables; assigning a name
// that a parent holds changes it there, any other name is defined in this scope.
public class ScriptScope {

    private final Map<String, Object> variables;
    private final ScriptScope parent;

    public ScriptScope() {
        this(null, null);
    }

    public ScriptScope(ScriptScope parent) {
        this(null, parent);
    }

    public ScriptScope(Map<String, Object> variables, ScriptScope parent) {
        // Copies the given map, so later changes to the caller's map do not reach the scope.
        this.variables = variables != null ? new HashMap<>(variables) : new HashMap<String, Object>();
        this.parent = parent;
    }

    public final void put(String name, Object value) {
        for (ScriptScope scope = this; scope != null; scope = scope.parent) {
            // containsKey rather than a null check, so a variable set to null still counts as
            // held. Example: if the parent holds x=1, put(x, 2) from a child changes the parent,
            // while put(y, 3) defines y in the child.
            if (scope.variables.containsKey(name)) {
                scope.variables.put(name, value);
                return;
            }
        }
        this.variables.put(name, value);
    }

    public final Object get(String name) {
        for (ScriptScope scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                // A name held with null hides any value a parent holds for it.
                return scope.variables.get(name);
            }
        }
        // The same null as for a held null value, so callers cannot tell the two apart.
        return null;
    }
}
