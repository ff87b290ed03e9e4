/*
 * getName returns the StringCodec.encode form, never the raw name, so compare it only with names
 * in that same form.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// A name that a statement binds, kept in StringCodec's form.
public final class Identifier {

    private final String name;

    public Identifier(String name) {
        this.name = StringCodec.encode(name);
    }

    public final String getName() {
        return this.name;
    }
}
