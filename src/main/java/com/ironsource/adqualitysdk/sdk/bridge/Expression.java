package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class Expression {
    private static int guard = 1;
    private static char key4 = 4;
    private static char[] letters = {};
    private SourcePosition position;

    public abstract HandlerResult evaluate(ScriptScope scope, ScriptContext context);

    private static int tempguard = 0;

    public Expression(SourcePosition position) {

        this.position = position;
    }

    public final HandlerResult resolve(ScriptScope scope, ScriptContext context) {
        Expression nextExp = this;
        HandlerResult result;

        // Keep evaluating as long as the result is itself an expression
        while (true) {
            result = nextExp.evaluate(scope, context);
            if (result == null) {
                return result;
            }
            guard = (tempguard + 35) % 128;
            if (!(result.getValue() instanceof Expression)) {
                break;
            }
            guard = (tempguard + 39) % 128;
            nextExp = (Expression) result.getValue();
        }

        return result;
    }

    public final int getLine() {
        int current = tempguard;
        int next = current + 97;
        guard = next % 128;
        if (next % 2 == 0) {
            SourcePosition position = this.position;
            int unused = 10 / 0;
            if (position != null) {
                return this.position.getLine();
            }
        } else if (this.position != null) {
            return this.position.getLine();
        }
        current += 117;
        guard = current % 128;
        if (current % 2 == 0) {
            int unused = 95 / 0;
        }
        return -1;
    }

    public final String describe() {
        guard = (tempguard + 49) % 128;
        if (this.position != null) {
            String text = new StringBuilder()
                    .append(generateOtpCode(11 - TextUtils.getTrimmedLength(""), (byte) (KeyEvent.normalizeMetaState(0) + 113), "").intern())
                    .append(this.position).toString();
            int next = guard + 111;
            tempguard = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return text;
        }
        return "";
    }

    static String join(Object[] values) {
        StringBuilder sb = new StringBuilder();

        boolean first = true;
        for (Object o : values) {
            int current = guard;
            tempguard = (current + 43) % 128;
            if (!first) {
                current += 95;
                tempguard = current % 128;
                float complexToFloat = TypedValue.complexToFloat(0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                sb.append(generateOtpCode((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2,
                        (byte) (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), "").intern());
            }

            if (o instanceof String) {
                guard = (tempguard + 87) % 128;
                sb.append(generateOtpCode(1 - TextUtils.getOffsetBefore("", 0),
                        (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32), "").intern());
                sb.append(o);
                sb.append(generateOtpCode(ExpandableListView.getPackedPositionGroup(0L) + 1,
                        (byte) (31 - (byte) KeyEvent.getModifierMetaStateMask()), "").intern());
            } else {
                sb.append(o);
            }
            first = false;
        }

        return sb.toString();
    }

    // Decodes an obfuscated string by substituting character pairs through the letter square
    private static String generateOtpCode(int newNumber, byte numberOfDigits, String writableSm) {
        int counter = newNumber;
        StringBuilder sb = new StringBuilder();
        char[] readableSm;

        if (writableSm != null) {
            readableSm = writableSm.toCharArray();
        } else {
            readableSm = null;
        }

        synchronized (CipherState2.lock) {

            char[] symbol = letters;
            char order = key4;

            char[] console;

            console = new char[counter];

            if (counter % 2 != 0) {
                counter--;
                console[counter] = (char) (((int) readableSm[counter] - numberOfDigits));
            }

            if (counter > 1) {
                CipherState2.index = 0;

                while (CipherState2.index < counter) {

                    CipherState2.charA = readableSm[CipherState2.index];
                    CipherState2.charB = readableSm[(CipherState2.index + 1)];

                    if (CipherState2.charA == CipherState2.charB) {

                        console[CipherState2.index] = (char) (((int) CipherState2.charA - (int) numberOfDigits));
                        console[(CipherState2.index + 1)] = (char) (((int) CipherState2.charB - numberOfDigits));

                    } else {

                        CipherState2.rowA = CipherState2.charA / order;
                        CipherState2.colA = CipherState2.charA % order;
                        CipherState2.rowB = CipherState2.charB / order;
                        CipherState2.colB = CipherState2.charB % order;

                        if (CipherState2.colA == CipherState2.colB) {

                            CipherState2.rowA = (((CipherState2.rowA + order) - 1) % order);

                            CipherState2.rowB = (((CipherState2.rowB + order) - 1) % order);

                            console[CipherState2.index] = ((char) (symbol[(CipherState2.rowA * order) + CipherState2.colA]));

                            console[(CipherState2.index + 1)] = ((char) (symbol[(CipherState2.rowB * order) + CipherState2.colB]));

                        } else if (CipherState2.rowA == CipherState2.rowB) {

                            CipherState2.colA = (((CipherState2.colA + order) - 1) % order);
                            CipherState2.colB = (((CipherState2.colB + order) - 1) % order);

                            console[CipherState2.index] = ((char) (symbol[(CipherState2.rowA * order) + CipherState2.colA]));
                            console[(CipherState2.index + 1)] = ((char) (symbol[(CipherState2.rowB * order) + CipherState2.colB]));

                        } else {
                            console[CipherState2.index] = (((char) (symbol[(CipherState2.rowA * order) + CipherState2.colB])));
                            console[(CipherState2.index + 1)] = (char) (symbol[(CipherState2.rowB * order) + CipherState2.colA]);
                        }
                    }
                    CipherState2.index = CipherState2.index + 2;
                }

            }
            sb.append(console);

            return sb.toString();
        }
    }
}
