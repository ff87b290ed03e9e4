/*
 * A FieldKey matches a Field when each non-null part agrees: the name must match exactly, and the
 * type is checked with isAssignableFrom.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

// Describes the fields a script looks for: by name, by type, or both (null matches any).
public class FieldKey {

    // Decides which fields a lookup keeps.
    public interface FieldFilter {
        boolean accept(Field field);
    }

    private final String name;
    private final Class<?> type;

    public FieldKey(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    public boolean matches(Field field) {
        // Type matching accepts subtypes: a key type of Object matches every field, while a key
        // type of String rejects a field declared as Object.
        return (name == null || name.equals(field.getName()))
                && (type == null || type.isAssignableFrom(field.getType()));
    }
}
