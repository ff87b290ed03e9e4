/*
 * Expression node for a map literal that evaluates to a JSONObject. The constructor copies the
 * entries into a new HashMap and passes each key through StringCodec.encode. evaluate resolves
 * every value expression and stores the result under its stored key. A JSONException on one entry
 * is logged with the node's describe text while the remaining entries are still added. toString,
 * equals and hashCode all work from the stored map, and iteration follows HashMap order, not the
 * order the entries were given in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapLiteral extends Expression {

    private Map<String, Expression> entries;
    private static int phase = 1;
    /**
     * Constant XORed into every character by decodeKey.
     */
    private static long key = -2532575293921918981L;
    private static int cursor = 0;

    public MapLiteral(Map<String, Expression> entries, SourcePosition position) {
        super(position);
        // A private copy, so later changes to the caller's map do not reach this node.
        this.entries = new HashMap<>();

        Iterator<String> iterator = entries.keySet().iterator();

        while (iterator.hasNext()) {
            String entry = iterator.next();
            Expression specValue = entries.get(entry);
            // If two keys encode to the same string, the one iterated later replaces the earlier
            // entry.
            this.entries.put(StringCodec.encode(entry), specValue);
        }
    }

    @Override
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        JSONObject object = new JSONObject();

        Iterator<String> iterator = this.entries.keySet().iterator();

        while (iterator.hasNext()) {
            phase = (cursor + 89) % 128;
            String key = iterator.next();
            Expression expression = this.entries.get(key);
            // Each value is fully resolved, so chained expressions are stored as their final
            // values.
            HandlerResult result = expression.resolve(scope, context);

            try {
                // With Android's org.json, putting a null value removes the key instead of storing
                // it.
                object.put(key, result.getValue());
            } catch (JSONException err) {
                // The failure is logged and the loop goes on, so one bad entry does not drop the
                // others.
                ErrorLogger.log(context.getLogContext(), new StringBuilder().append(decodeKey("", KeyEvent.keyCodeFromString("") + 41243).intern()).append(this.describe()).toString(), err);
            }
        }
        HandlerResult result = new HandlerResult(object);
        int next = phase + 101;
        cursor = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeKey("", Drawable.resolveOpacity(0, 0) + 36629).intern());
        boolean firstKey = true;
        Iterator<String> iterator = this.entries.keySet().iterator();

        while (iterator.hasNext()) {
            int next = phase + 17;
            cursor = next % 128;
            if (next % 2 != 0) {
                iterator.next();
                throw null;
            }
            String key = iterator.next();
            // Entry separators go only between entries, never before the first.
            if (!firstKey) {
                int step = phase + 91;
                cursor = step % 128;
                builder.append(decodeKey("", step % 2 != 0 ? 9539 % Color.red(1) : 3251 - Color.red(0)).intern());
            }

            // Each entry prints as decoded opening text, key, decoded separator, then the value
            // expression's toString.
            builder.append(decodeKey("", 46957 - (android.os.Process.myPid() >> 22)).intern());
            builder.append(key);
            builder.append(decodeKey("", (ViewConfiguration.getTouchSlop() >> 8) + 21577).intern());
            builder.append(this.entries.get(key));

            phase = (cursor + 117) % 128;
            firstKey = false;
        }
        return builder.append(decodeKey("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 21713).intern()).toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            int next = phase + 15;
            cursor = next % 128;
            if (next % 2 != 0) {
                Class<?> type = o.getClass();
                int unused = 89 / 0;
                if (MapLiteral.class != type) {
                    return false;
                }
            } else if (MapLiteral.class != o.getClass()) {
                return false;
            }

            MapLiteral literal = (MapLiteral) o;
            Map<String, Expression> l = this.entries;
            Map<String, Expression> r = literal.entries;
            if (l != null) {
                // Equality is delegated to the map, which compares keys and value expressions
                // pairwise.
                return l.equals(r);
            }
            if (r == null) {
                phase = (cursor + 69) % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.entries != null) {
            phase = (cursor + 113) % 128;
            return this.entries.hashCode();
        }
        phase = (cursor + 73) % 128;
        return 0;
    }

    // Decodes an obfuscated string with a position-dependent XOR
    private static String decodeKey(String text, int cipherCode) {

        char[] table = text == null ? null : text.toCharArray();
        char[] chars;

        // DecodeState3 fields are shared static scratch state, so they are read and written only
        // under this lock.
        synchronized (DecodeState3.lock) {

            DecodeState3.guard = cipherCode;
            chars = new char[table.length];

            DecodeState3.index = 0;
            while (DecodeState3.index < table.length) {

                char item = table[DecodeState3.index];
                int code = (int) (item ^ DecodeState3.guard * DecodeState3.index ^ key);
                chars[DecodeState3.index] = (char) code;

                DecodeState3.index++;
            }
        }

        return new String(chars);
    }

}
