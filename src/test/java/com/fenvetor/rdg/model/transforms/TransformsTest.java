/*
 * Tests each transform by calling transform on a value with one fixed constant row. apply()
 * unwraps the Maybe result and fails the test if the value was filtered out, so checks that expect
 * a dropped value call transform directly instead. The last test builds a generator whose
 * transforms come from TransformFactory. It checks that they run in order, that filtered values
 * are drawn again, that a filter is turned off after it drops too many, and what the select-field
 * step receives.
 */
package com.fenvetor.rdg.model.transforms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.model.RoundingModeVM;
import com.fenvetor.rdg.model.base.CaseType;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.methods.MethodSequenceNumeric;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.services.TransformFactory;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.var.AnyValFromJson;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.johnson.util.Maybe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The rules of the transforms that the Tables page's preview and the fill apply to each generated value. */
class TransformsTest {

    /**
     * One row, id 0, is used for every call.
     */
    private static final Row ROW = Row.constant(0, null);

    private static Object apply(Transform<?> t, Object value) {
        Maybe<?> res = t.transform(value, ROW);
        assertTrue(res.isPresent(), "value filtered");
        return res.get();
    }

    @Test
    void changeCaseModes() {
        assertEquals("HELLO BIG WORLD", apply(new TransformChangeCase(CaseType.UPPER), "hello big World"));
        assertEquals("hello big world", apply(new TransformChangeCase(CaseType.LOWER), "Hello BIG world"));
        // TITLE upper-cases the first letter of each word and leaves the other letters alone, so
        // "wOrld" becomes "WOrld". CAPITALIZE changes only the first letter of the whole string.
        assertEquals("Hello Big WOrld", apply(new TransformChangeCase(CaseType.TITLE), "hello big wOrld"));
        assertEquals("Hello big world", apply(new TransformChangeCase(CaseType.CAPITALIZE), "hello big world"));
        assertEquals("", apply(new TransformChangeCase(CaseType.CAPITALIZE), ""));
        // A null value passes through unchanged.
        assertNull(apply(new TransformChangeCase(CaseType.UPPER), null));
    }

    @Test
    void padToMinimumLength() {
        // A number is padded through its text: 42 becomes "42", then gets three zeros on the left
        // to reach length 5.
        assertEquals("00042", apply(new TransformPad(5, "0", PaddingDirection.LEFT), new BigDecimal(42)));
        // The pad text "-+" is repeated and cut off where needed: "ab" + "-+-" has length 5.
        assertEquals("ab-+-", apply(new TransformPad(5, "-+", PaddingDirection.RIGHT), "ab"));
        assertEquals("abcdef", apply(new TransformPad(3, "0", PaddingDirection.LEFT), "abcdef"));
        // Null is padded as if it were empty, giving "***".
        assertEquals("***", apply(new TransformPad(3, "*", PaddingDirection.LEFT), null));
    }

    @Test
    void truncateToMaximumLength() {
        // A non-string value is turned into text, "12345", and then cut to 3 characters.
        assertEquals("123", apply(new TransformTruncate(3), 12345));
        assertEquals("ab", apply(new TransformTruncate(3), "ab"));
        assertNull(apply(new TransformTruncate(3), null));
    }

    @Test
    void roundDecimalsOrSignificantDigits() {
        TransformRound decimals = new TransformRound(RoundingMode.HALF_UP, 2, TransformRound.DigitMode.DECIMALS);
        // HALF_UP at 2 decimals: 2.345 becomes 2.35.
        assertEquals(new BigDecimal("2.35"), apply(decimals, new BigDecimal("2.345")));
        assertEquals(new BigDecimal("3.14"), apply(decimals, " 3.14159 "));
        // Text is trimmed before it is parsed. Text that is not a number gives null, and that null
        // is kept, not filtered.
        assertNull(apply(decimals, "not a number"));
        TransformRound significant = new TransformRound(RoundingMode.DOWN, 2, TransformRound.DigitMode.SIGNIFICANT_DIGITS);
        // 2 significant digits with DOWN: 1299.9 becomes 1.2E+3. compareTo is used because its
        // scale differs from that of 1200.
        assertEquals(0, new BigDecimal(1200).compareTo((BigDecimal) apply(significant, new BigDecimal("1299.9"))));
        TransformRound towardsZero = new TransformRound(RoundingModeVM.TOWARDS_ZERO.getWrapped(), 0, TransformRound.DigitMode.DECIMALS);
        assertEquals(new BigDecimal("-2"), apply(towardsZero, new BigDecimal("-2.7")));  // as picked by its label in the Round editor
    }

    @Test
    void selectFieldOfCompositeValue() throws Exception {
        AnyVal val = AnyValFromJson.instance().parse(new ObjectMapper().readTree(
                "{\"person\": {\"name\": \"Ann\", \"tags\": [{\"t\": \"x\"}, {\"t\": \"y\"}]}}"));
        // A dotted path goes down through fields. A numeric part indexes an array, so tags.1 is
        // the second tag.
        assertEquals("Ann", apply(new TransformSelectField("person.name"), val));
        assertEquals("y", apply(new TransformSelectField("person.tags.1.t"), val));
        assertNull(apply(new TransformSelectField("person.age"), val));
        // A missing field gives null, and a value that is not composite passes through unchanged.
        assertEquals("plain", apply(new TransformSelectField("person"), "plain"));
    }

    @Test
    void joinOtherMethodBeforeOrAfter() {
        assertEquals("ID-7", apply(new TransformJoin(TransformJoin.Position.BEFORE,
                new EmbeddedMethods.MethodConstantString("ID-"), null), 7));
        // AFTER appends the method's value; a null input counts as empty text.
        assertEquals("-end", apply(new TransformJoin(TransformJoin.Position.AFTER,
                new EmbeddedMethods.MethodConstantString("-end"), null), null));
        // A method that gives null adds nothing, so 7 becomes "7".
        assertEquals("7", apply(new TransformJoin(TransformJoin.Position.AFTER,
                new EmbeddedMethods.MethodConstantNull(), null), 7));
    }

    @Test
    void scriptMapsFilterDrops() {
        assertEquals(42, apply(new TransformScript("x * 2", false), 21));
        // A script that returns null maps the value to null and keeps it.
        assertNull(apply(new TransformScript("null", false), 21));
        // A blank script leaves the value as it is.
        assertEquals(21, apply(new TransformScript(" ", false), 21));
        TransformScript failing = new TransformScript("x.noSuchMember", false);
        assertEquals(21, apply(failing, 21));
        // When the script fails, the original value is returned and the error message is kept.
        assertNotNull(failing.getErrorMsg());

        TransformScript filter = new TransformScript("x > 10", true);
        assertEquals(15, apply(filter, 15));
        assertFalse(filter.transform(5, ROW).isPresent());
        TransformScript notBoolean = new TransformScript("x", true);
        // A filter result that is not a boolean drops the value and records the message checked
        // below.
        assertFalse(notBoolean.transform(5, ROW).isPresent());
        assertEquals("Return value is not boolean: 5", notBoolean.getErrorMsg());
    }

    @Test
    void generatorAppliesChainInOrderAndRetriesFilteredValues() throws Exception {
        Generator generator = new Generator("g", true, new Random(1));
        generator.setMethod(new MethodSequenceNumeric(BigDecimal.ONE, BigDecimal.ONE));
        TransformFactory factory = new TransformFactory();
        TransformScript odd = (TransformScript) factory.create(TransformType.FILTER_SCRIPT, generator);
        odd.setScript("x % 2 == 1");
        TransformScript script = (TransformScript) factory.create(TransformType.SCRIPT, generator);
        script.setScript("x == 5 ? null : x * 100");
        TransformTruncate truncate = (TransformTruncate) factory.create(TransformType.TRUNCATE, generator);
        truncate.setMaxLength(2);
        generator.getTransforms().addAll(odd, script, truncate);
        // Trace: the sequence gives 1, 2, 3 and so on. The odd filter keeps 1, 3, 5 and 7,
        // retrying after each dropped even value. The script maps these to 100, 300, null and 700,
        // and truncate cuts them to "10", "30", null and "70". Asking for row 3 a second time
        // gives "70" again, not the next odd value.
        assertEquals(Arrays.asList("10", "30", null, "70", "70"), values(generator, 0, 1, 2, 3, 3));

        odd.setScript("false");  // a filter that drops everything is turned off after 200 tries
        generator.next(Row.constant(4, null));
        assertFalse(odd.isEnabled());
        // Row 5 gets 209, so row 4's tries used up 8 to 207 and row 4 took 208 once the filter was
        // off.
        assertEquals("20", generator.next(Row.constant(5, null)));  // 209 * 100

        // the Select field editor completes the fields of the value that reaches it
        AnyVal person = AnyValFromJson.instance().parse(new ObjectMapper().readTree("{\"name\": \"Ann\"}"));
        generator.setMethod(new EmbeddedMethods.MethodConstantAnyVal(person));
        generator.setParentColumn(new ColumnModel("c", null, new TableModel(null, true, false), generator, false));
        script.setScript("x");
        TransformSelectField select = (TransformSelectField) factory.create(TransformType.SELECT_FIELD, generator);
        // setAll replaces the earlier chain, so the filter and truncate no longer run ahead of the
        // select field.
        generator.getTransforms().setAll(script, select);
        // The script "x" passes the value through, so the select field's sample is the same person
        // object, checked by identity.
        assertSame(person, select.getSampleValue());
    }

    private static List<Object> values(Generator generator, long... rowIds) {
        return Arrays.stream(rowIds).mapToObj(id -> generator.next(Row.constant(id, null))).collect(Collectors.toList());
    }
}
