/*
 * Tests the script interpreter's expression and statement nodes directly. Each test builds nodes
 * by hand, puts input values into a fresh ScriptScope through var, and evaluates with a null
 * context; eval resolves a node fully, while evaluate takes a single step. Covered are assignment
 * across nested scopes, the numeric rules of divide, modulo and subtract, the four comparisons,
 * map literals, field reads, the or-chain, try with a bound error, and resolution through chains
 * of expressions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Point;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The interpreter's nodes, built as a parser would build them; values enter through variables.
@RunWith(RobolectricTestRunner.class)
public class InterpreterTest {

    private final SourcePosition at = new SourcePosition(3, 7);
    private ScriptScope scope;

    @Before
    public void setUp() {
        scope = new ScriptScope();
    }

    /**
     * Stores the value in the current scope and returns a node naming it, so evaluating the node
     * yields that value.
     */
    private VariableName var(String name, Object value) {
        scope.put(name, value);
        return new VariableName(name, at);
    }

    private Object eval(Expression expression) {
        // Resolves with no context and unwraps the HandlerResult; values that are themselves
        // expressions are followed to the end.
        return expression.resolve(scope, null).getValue();
    }

    // Job 1: name = expr resolves the right side and stores it in the scope.
    @Test
    public void assignmentStoresResolvedValueUnderLeftName() {
        VariableName source = var("source", 42);
        // The target is not in the scope yet, so the assignment creates it.
        AssignExpression assign = new AssignExpression(new VariableName("target", at), source, at);

        HandlerResult result = assign.evaluate(scope, null);

        assertEquals(42, result.getValue());
        assertEquals(42, scope.get("target"));
        assertEquals(new VariableName("target", at), assign.getLeft());
    }

    @Test
    public void assignmentInChildScopeChangesTheVariableWhereItLives() {
        scope.put("count", 1);
        ScriptScope child = new ScriptScope(scope);
        child.put("value", 5);
        // count exists in the parent, so this assignment updates it there; local exists nowhere,
        // so the next one creates it in the child.
        new AssignExpression(new VariableName("count", at), new VariableName("value", at), at)
                .evaluate(child, null);
        new AssignExpression(new VariableName("local", at), new VariableName("value", at), at)
                .evaluate(child, null);

        assertEquals(5, scope.get("count"));
        assertNull(scope.get("local"));
        assertEquals(5, child.get("local"));
    }

    // Job 2: division by each operand type's rule.
    @Test
    public void divisionFollowsOperandTypes() {
        // Integer division truncates toward zero: 7 / 2 is 3 and -7 / 2 is -3. A long on either
        // side makes the result long, a double makes it 3.5, and a double dividend over int 0
        // gives infinity instead of an error.
        assertEquals(3, eval(new DivideExpression(var("a", 7), var("b", 2), at)));
        assertEquals(-3, eval(new DivideExpression(var("a", -7), var("b", 2), at)));
        assertEquals(3L, eval(new DivideExpression(var("a", 7L), var("b", 2), at)));
        assertEquals(3L, eval(new DivideExpression(var("a", 7), var("b", 2L), at)));
        assertEquals(3.5, eval(new DivideExpression(var("a", 7), var("b", 2.0), at)));
        assertEquals(Double.POSITIVE_INFINITY, eval(new DivideExpression(var("a", 1.0), var("b", 0), at)));
    }

    @Test
    public void integerAndLongDivisionByZeroThrow() {
        for (Object divisor : new Object[]{0, 0L}) {
            try {
                eval(new DivideExpression(var("a", 7), var("b", divisor), at));
                fail();
            } catch (ArithmeticException expected) {
            }
        }
    }

    @Test
    public void moduloFollowsOperandTypesAndDividendSign() {
        // The remainder takes the dividend's sign, so -7 % 2 is -1; with a double operand 7.5 % 2
        // is 1.5 and 7.0 % 0 is NaN, while int % 0 throws.
        assertEquals(-1, eval(new ModuloExpression(var("a", -7), var("b", 2), at)));
        assertEquals(1L, eval(new ModuloExpression(var("a", 7L), var("b", 3), at)));
        assertEquals(1L, eval(new ModuloExpression(var("a", 7), var("b", 3L), at)));
        assertEquals(1.5, eval(new ModuloExpression(var("a", 7.5), var("b", 2), at)));
        assertTrue(Double.isNaN((Double) eval(new ModuloExpression(var("a", 7.0), var("b", 0), at))));
        try {
            eval(new ModuloExpression(var("a", 7), var("b", 0), at));
            fail();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void subtractionFollowsOperandTypes() {
        // int subtraction wraps, so MIN_VALUE - 1 becomes MAX_VALUE; a long operand keeps the
        // exact -2147483649, and a double operand gives a double.
        assertEquals(Integer.MAX_VALUE, eval(new SubtractExpression(var("a", Integer.MIN_VALUE), var("b", 1), at)));
        assertEquals(Integer.MIN_VALUE - 1L, eval(new SubtractExpression(var("a", (long) Integer.MIN_VALUE), var("b", 1), at)));
        assertEquals(-1L, eval(new SubtractExpression(var("a", 1), var("b", 2L), at)));
        assertEquals(0.5, eval(new SubtractExpression(var("a", 1.5), var("b", 1L), at)));
        assertEquals(-0.5, eval(new SubtractExpression(var("a", 1), var("b", 1.5), at)));
    }

    @Test
    public void arithmeticOnRepeatedCallsKeepsWorking() {
        // The opaque counters shift on every call; mixed calls must never reach a trap.
        for (int i = 0; i < 130; i++) {
            // 3 / 2 = 1, 3L % 2 = 1L and 3 - 2 = 1 on every one of the 130 passes, interleaved
            // with getOperator calls.
            assertEquals(1, eval(new DivideExpression(var("a", 3), var("b", 2), at)));
            assertEquals(1L, eval(new ModuloExpression(var("a", 3L), var("b", 2), at)));
            assertEquals(1, eval(new SubtractExpression(var("a", 3), var("b", 2), at)));
            new DivideExpression(var("a", 3), var("b", 2), at).getOperator();
            new ModuloExpression(var("a", 3), var("b", 2), at).getOperator();
            new SubtractExpression(var("a", 3), var("b", 2), at).getOperator();
        }
    }

    @Test
    public void arithmeticOnNonNumberFails() {
        try {
            // A String operand fails with ClassCastException instead of being converted.
            eval(new SubtractExpression(var("a", "text"), var("b", 1), at));
            fail();
        } catch (ClassCastException expected) {
        }
    }

    // Job 2: the four comparisons by their isSatisfied rule.
    @Test
    public void comparisonsGiveTrueOrFalse() {
        // Left operands 1, 2 and 3 against 2, that is below, equal and above; each boolean array
        // holds one operator's expected answers in that order.
        Object[][] cases = {{1, 2}, {2, 2}, {3, 2}};
        boolean[] ge = {false, true, true};
        boolean[] gt = {false, false, true};
        boolean[] le = {true, true, false};
        boolean[] lt = {true, false, false};
        // Three rounds run each comparison again after all the others have run.
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < cases.length; i++) {
                VariableName a = var("a", cases[i][0]);
                VariableName b = var("b", cases[i][1]);
                assertEquals(ge[i], eval(new GreaterOrEqualExpression(a, b, at)));
                assertEquals(gt[i], eval(new GreaterExpression(a, b, at)));
                assertEquals(le[i], eval(new LessOrEqualExpression(a, b, at)));
                assertEquals(lt[i], eval(new LessExpression(a, b, at)));
            }
        }
    }

    @Test
    public void comparisonsMixNumberTypesAndCompareStrings() {
        // Mixed number types compare by value, so int 2 is less than double 2.5; Strings compare
        // by their natural order, so "b" is greater than "a".
        assertEquals(true, eval(new LessExpression(var("a", 2), var("b", 2.5), at)));
        assertEquals(false, eval(new LessExpression(var("a", Long.MAX_VALUE), var("b", Long.MAX_VALUE - 1), at)));
        assertEquals(true, eval(new GreaterExpression(var("a", "b"), var("b", "a"), at)));
    }

    // Job 3: a map literal gives a JSONObject of its resolved entries.
    @Test
    public void mapLiteralEvaluatesToJsonOfResolvedEntries() throws Exception {
        // LinkedHashMap keeps the entries in the order the literal gives them.
        Map<String, Expression> entries = new LinkedHashMap<>();
        entries.put("sum", new SubtractExpression(var("a", 5), var("b", 2), at));
        entries.put("name", var("n", "ad"));

        JSONObject json = (JSONObject) eval(new MapLiteral(entries, at));

        assertEquals(2, json.length());
        // The subtraction was resolved before being stored, so the JSON holds 3 and not the
        // expression.
        assertEquals(3, json.get("sum"));
        assertEquals("ad", json.get("name"));
    }

    @Test
    public void fieldAccessReadsFieldOrGivesNull() {
        VariableName point = var("p", new Point(4, 9));

        assertEquals(9, eval(new FieldAccess(point, "y", at)));
        // A field the class lacks gives null rather than an exception.
        assertNull(eval(new FieldAccess(point, "missing", at)));
        // A private field is read too.
        assertEquals("go", eval(new FieldAccess(var("i", new Intent("go")), "mAction", at)));
    }

    @Test
    public void fallbackChainReturnsFirstWhenItSucceedsElseSecond() {
        for (int round = 0; round < 3; round++) {
            // A non-null first value is returned; a null or 0 first value falls through to the
            // second, which is returned even when it is false.
            assertEquals("first", eval(new OrExpression(var("a", "first"), var("b", "second"), at)));
            assertEquals("second", eval(new OrExpression(var("a", null), var("b", "second"), at)));
            assertEquals(false, eval(new OrExpression(var("a", 0), var("b", false), at)));
        }
    }

    @Test
    public void fallbackWrapperRunsPrimaryAndOnErrorBindsItForFallback() {
        Expression failing = new DivideExpression(var("a", 1), var("zero", 0), at);
        ExpressionStatement readError = new ExpressionStatement(new VariableName("error", at));

        // The catch body reads the error variable, so the caught exception becomes the statement's
        // value; the binding does not reach the outer scope.
        HandlerResult caught = new TryStatement(new ExpressionStatement(failing), readError, new Identifier("error"))
                .execute(scope, null);
        HandlerResult fine = new TryStatement(new ExpressionStatement(var("ok", "done")), readError, new Identifier("error"))
                .execute(scope, null);
        // Without a catch body or name, the failure still ends in a null value instead of
        // propagating.
        HandlerResult unhandled = new TryStatement(new ExpressionStatement(failing), null, null).execute(scope, null);

        assertTrue(caught.getValue() instanceof ArithmeticException);
        assertNull(scope.get("error"));
        assertEquals("done", fine.getValue());
        assertNull(unhandled.getValue());
    }

    // Job 4: a value that is itself an expression is resolved until a plain value comes out.
    @Test
    public void resolveFollowsExpressionValuesToPlainValue() {
        VariableName inner = var("inner", 11);
        VariableName middle = var("middle", inner);
        VariableName outer = var("outer", middle);

        assertEquals(11, eval(outer));
        // evaluate takes one step, so it yields the middle node itself, where resolve went on to
        // 11.
        assertSame(middle, outer.evaluate(scope, null).getValue());
        assertEquals(3, new AssignExpression(new VariableName("x", at), middle, at).getLine());
        // A null position gives line -1 and an empty description.
        assertEquals(-1, new VariableName("x", null).getLine());
        assertEquals("", new VariableName("x", null).describe());
    }
}
