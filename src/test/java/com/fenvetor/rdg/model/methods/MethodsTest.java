/*
 * Tests the generation methods on one project and one table that have no database connection.
 * method() adds a column to the table and gives it a generator built by TestEnv.generator, and
 * samples() resets the project's random and that generator, then pulls one value per lazy row, as
 * a preview would. Each test sets a method's settings, then checks the exact values drawn, the
 * bounds they stay in, or the set of distinct values. JUnit Jupiter makes a new test instance for
 * each test method by default, so the project and table start empty in every test.
 */
package com.fenvetor.rdg.model.methods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.model.metadata.TableDescriptor;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.var.AnyValFromJson;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the generation methods that the Tables page's preview and the fill draw their values from. */
class MethodsTest {

    /**
     * Built with a null connection and no UI state, because these tests only draw values and never
     * read metadata.
     */
    private final ProjectModel project = new ProjectModel(1259L, ProjectModel.RandomGenerationTradeoff.FAVOR_RANDOMNESS,
            null, Locale.ENGLISH, 10L, null, true, true, 1000L, null);
    /**
     * The columns that method() adds pile up here for the whole test, so each test gives its
     * columns distinct names.
     */
    private final TableModel table = new TableModel(new TableDescriptor("t", "TABLE"), true, false);

    /** The method of the type on a new column of the table, as the Tables page makes it. */
    @SuppressWarnings("unchecked")
    private <M extends GenerationMethod<?>> M method(String column, MethodType type) {
        // The column must be in the table before TestEnv.generator runs, since that method finds
        // it through getColumnMap by name; without it the lookup would find no column.
        table.getColumns().add(new ColumnModel(column, null, table, null, false));
        // Unchecked cast: the caller's target type picks M, so a wrong type fails only at the
        // caller's assignment, with a ClassCastException.
        return (M) TestEnv.generator(project, table, column, type).getMethod();
    }

    /** The column's first values as the preview shows them: random and generator reset, one lazy row per value. */
    private List<Object> samples(String column, int count) {
        // Both resets come first so each call starts from the same random state and generator
        // state, whatever earlier samples drew.
        project.resetRandom();
        Generator generator = table.getColumnMap().get(column).getGenerator();
        generator.reset();
        // Row ids run from 0 to count - 1, and each value comes from a fresh lazy row of that id.
        return IntStream.range(0, count).mapToObj(i -> generator.next(table.createLazyRow(i))).collect(Collectors.toList());
    }

    /** The first sample (after a reset, row 0 gets a new value, not the last one of the previous samples). */
    private Object first(String column) {
        return samples(column, 1).get(0);
    }

    @Test
    void sequencesFollowStartAndStepAndRestartOnReset() {
        // Trace: 10, then 10 - 2.5 = 7.5, then 7.5 - 2.5 = 5.0; BigDecimal.equals also compares
        // scale, so the third value must be 5.0, not 5.
        MethodSequenceNumeric numeric = method("n", MethodType.SEQUENCE_NUMERIC);
        numeric.setStartValue(BigDecimal.TEN);
        numeric.setStep(new BigDecimal("-2.5"));
        assertEquals(List.of(BigDecimal.TEN, new BigDecimal("7.5"), new BigDecimal("5.0")), samples("n", 3));
        method("a", MethodType.SEQUENCE_ALPHANUMERIC);
        // The default sequence starts at AA as value 0, so value 24 is AY, and the carry after AZ
        // gives BA at value 26.
        assertEquals(List.of("AY", "AZ", "BA"), samples("a", 27).subList(24, 27));
        MethodSequenceAlphanumeric loaded = new MethodSequenceAlphanumeric("bc");  // as the project file's loader makes it
        loaded.reset();
        // The start "bc" comes out upper-cased as "BC" on the first value after reset().
        assertEquals("BC", loaded.next(Row.constant(0, null)));
        MethodSequenceChronological chrono = method("c", MethodType.SEQUENCE_CHRONOLOGICAL);
        chrono.setStartDate(LocalDateTime.of(2024, 2, 28, 23, 0));
        chrono.setIncrement(2);
        chrono.setTemporalUnit(MethodSequenceChronological.MyTemporalUnit.HOURS);
        // 2024 is a leap year: 23:00 on February 28 plus 2 hours must land on February 29 at
        // 01:00.
        assertEquals(List.of(Timestamp.valueOf("2024-02-28 23:00:00"), Timestamp.valueOf("2024-02-29 01:00:00")), samples("c", 2));
    }

    @Test
    void randomValuesStayInTheirBounds() {
        MethodNumberRandom number = method("n", MethodType.NUMBER_RANDOM);
        number.getParams().get("MAX").set(new BigDecimal("0.5"));
        // Only MAX is set, so the check also needs the default minimum to give no negative value.
        assertTrue(samples("n", 200).stream().allMatch(v -> ((BigDecimal) v).doubleValue() >= 0 && ((BigDecimal) v).doubleValue() <= 0.5));
        MethodDateRandom date = method("d", MethodType.DATE_RANDOM);
        date.setEndDate(LocalDate.of(2024, 1, 2));
        date.setStartDate(LocalDate.of(2023, 12, 30));
        // The end is set before the start. All four days from December 30 to January 2 must appear
        // in 100 draws, so both ends are included even across the new year.
        assertEquals(Set.of("2023-12-30", "2023-12-31", "2024-01-01", "2024-01-02"), samples("d", 100).stream()
                .map(v -> ((Timestamp) v).toLocalDateTime().toLocalDate().toString()).collect(Collectors.toSet()));
        date.setStartDate(LocalDate.of(2024, 1, 1));
        date.setDayOfMonthEnabled(true);
        // With the end date still January 2 and day-of-month end 1, only January 1 is left.
        date.setDayOfMonthEnd(1);
        date.setSubtype(DateTimeType.DATE_AND_TIME);
        date.setStartTime(LocalTime.of(8, 30));
        date.setEndTime(LocalTime.of(10, 0));  // a whole hour: its last hour has no minute left
        for (Object v : samples("d", 300)) {
            LocalDateTime dt = ((Timestamp) v).toLocalDateTime();
            // The start time is included and the end time is not: every value falls from 08:30 up
            // to, but not including, 10:00.
            assertTrue(dt.toLocalDate().equals(LocalDate.of(2024, 1, 1)) && !dt.toLocalTime().isBefore(LocalTime.of(8, 30))
                    && dt.toLocalTime().isBefore(LocalTime.of(10, 0)), dt::toString);
        }
        date.setStartDate(LocalDate.of(2023, 2, 1));
        date.setEndDate(LocalDate.of(2023, 3, 31));
        date.setDayOfMonthStart(30);  // February has no such day
        date.setDayOfMonthEnd(31);
        // February 2023 has 28 days. The check needs every day to be at least 28, which allows
        // February 28 as well as March 30 and 31.
        assertTrue(samples("d", 100).stream().allMatch(v -> ((Timestamp) v).toLocalDateTime().getDayOfMonth() >= 28));
        MethodStringFromRegex regex = method("r", MethodType.STRING_FROM_REGEX);
        regex.setRegex("[A-C]{2}-\\d{3}");
        regex.setRegex("[");  // not a valid pattern: the previous one stays
        // All 50 values must match the first pattern, so the invalid "[" changed nothing.
        assertTrue(samples("r", 50).stream().allMatch(v -> ((String) v).matches("[A-C]{2}-\\d{3}")));
        MethodStringRandom random = method("s", MethodType.STRING_RANDOM);
        random.getCharRanges().add(MethodStringRandom.CharRange.DIGIT);
        random.getCharRanges().remove(MethodStringRandom.CharRange.UPPER);
        random.setIncludeCharacters("xy");
        random.setExcludeCharacters("0123");
        random.setMinLength(3);
        random.setMaxLength(5);
        // The expected set has no -1, so every string may hold only the digits 4 to 9 and x or y.
        // All three lengths 3, 4 and 5 must occur in 100 draws.
        assertEquals(Set.of(3, 4, 5), samples("s", 100).stream().map(v -> ((String) v).matches("[4-9xy]+") ? ((String) v).length() : -1)
                .collect(Collectors.toSet()));
    }

    @Test
    void pickFromListReadsItemsInTheirFormat() {
        // Variable v has the value 10, which the interpolated item at 514 reads.
        project.getVarCatalog().getItems().add(new Variable("v", null, new EmbeddedMethods.MethodConstantNumber(BigDecimal.TEN), false));
        MethodPickFromList pick = method("p", MethodType.PICK_FROM_LIST);
        // With no items in the list, the value is null.
        assertNull(first("p"));
        pick.setInputFormat(SerializedListFormat.NUMBER);
        pick.getRawItems().setAll("1.5", "x", "2");
        // In NUMBER format, "x" does not parse and never shows up; only 1.5 and 2 are drawn.
        assertEquals(Set.of(new BigDecimal("1.5"), new BigDecimal(2)), new HashSet<>(samples("p", 50)));
        pick.setInputFormat(SerializedListFormat.STRING_INTERPOLATED_ESCAPES);
        pick.getRawItems().setAll("id-${v}\\t");
        // ${v} becomes 10 and the escape \t becomes a tab character.
        assertEquals("id-10\t", first("p"));
        pick.setInputFormat(SerializedListFormat.DATE);
        pick.getRawItems().setAll("2024-02-29", "2024-02-30");
        // February 30 is not a valid date and is dropped, so only February 29, 2024 is drawn.
        assertEquals(Set.of(Date.valueOf("2024-02-29")), new HashSet<>(samples("p", 10)));
    }

    @Test
    void constantsAndReferencesToVariablesGiveTheirValues() throws Exception {
        // Four variables of different kinds: a string, an object read from JSON, a list of dates
        // and a date-time.
        for (Object[] v : new Object[][] {{"name", new EmbeddedMethods.MethodConstantString("Ann")},
                {"person", new EmbeddedMethods.MethodConstantAnyVal(AnyValFromJson.instance().parse(new ObjectMapper().readTree("{\"city\": \"Paris\", \"zip\": \"75001\"}")))},
                {"days", new EmbeddedMethods.MethodConstantList(List.of("2024-02-28", "2024-02-29"), SerializedListFormat.DATE)},
                {"meeting", new EmbeddedMethods.MethodConstantDateTime(LocalDateTime.of(2024, 5, 6, 14, 30))}}) {
            project.getVarCatalog().getItems().add(new Variable((String) v[0], null, (GenerationMethod<?>) v[1], false));
        }
        project.linkReferencesToModel();  // as the project file's loader does
        EmbeddedMethods.MethodConstantStringInterpolated text = method("i", MethodType.CONSTANT_STRING_INTERPOLATED);
        text.setRawValue("Hi ${name} of ${person.city}, ${nope} \\${name}");
        // ${person.city} reads a field of the object variable. The unknown ${nope} stays as
        // written, and the escaped \${name} comes out as a literal ${name}.
        assertEquals("Hi Ann of Paris, ${nope} ${name}", first("i"));
        EmbeddedMethods.MethodRefVariable ref = method("v", MethodType.REF_VARIABLE);
        ref.setSelector("meeting");
        // The date-time constant comes out as a Timestamp.
        assertEquals(Timestamp.valueOf("2024-05-06 14:30:00"), first("v"));
        MethodPickFromListRef pick = method("p", MethodType.PICK_FROM_LIST_REF);
        pick.setSelector("days");
        assertEquals(Set.of(Date.valueOf("2024-02-28"), Date.valueOf("2024-02-29")), new HashSet<>(samples("p", 30)));
        pick.setSelector("person");
        // Picking from an object variable draws its field values.
        assertEquals(Set.of("Paris", "75001"), new HashSet<>(samples("p", 30)));
        assertEquals(Set.of("Paris", "75001"), new HashSet<>(pick.getDistinctValues()));  // what a combinatorial fill inserts
    }

    @Test
    void referencesGiveTheReferencedValueOfTheSameRow() {
        method("a", MethodType.SEQUENCE_NUMERIC);
        ((EmbeddedMethods.MethodRefColumn) method("b", MethodType.REF_COLUMN)).setColumnName("a");
        // The default numeric sequence gives 1, 2, 3, and b reads a's value from the same row, so
        // only b is sampled here.
        assertEquals(List.of(BigDecimal.ONE, new BigDecimal(2), new BigDecimal(3)), samples("b", 3));
        Generator shared = project.createGenerator("g", true);
        shared.setMethod(project.getMethodFactory().create(MethodType.SEQUENCE_NUMERIC));
        ((EmbeddedMethods.MethodRefGenerator) method("c", MethodType.REF_GENERATOR)).setGenerator(shared);
        ((EmbeddedMethods.MethodRefGenerator) method("d", MethodType.REF_GENERATOR)).setGenerator(shared);
        // samples() is not used here, so the shared generator is reset by hand before the rows are
        // read.
        shared.reset();
        for (int i = 1; i <= 3; i++) {  // both columns of a row get the shared generator's one value
            Row row = table.createLazyRow(i);
            // Both columns must show the same value in each row, so the shared generator makes one
            // value per row, not one per column: 1, 2, 3 for rows 1 to 3.
            assertEquals(List.of(new BigDecimal(i), new BigDecimal(i)), List.of(row.get("c"), row.get("d")));
        }
    }

    @Test
    void externalSourceGivesTheValuesOfTheFileItPointsAt(@TempDir Path dir) throws Exception {
        Path first = Files.writeString(dir.resolve("first.json"), "[\"Lyon\", \"Porto\", \"Gdansk\"]");
        Path second = Files.writeString(dir.resolve("second.json"), "[\"Bergen\", \"Cork\"]");
        // Made straight from the factory, not through method(), because it is the value of a
        // variable and not of a column.
        EmbeddedMethods.MethodConstantExternalSource file = (EmbeddedMethods.MethodConstantExternalSource)
                project.getMethodFactory().create(MethodType.CONSTANT_EXTERNAL_SOURCE);  // as the Variables page's "File" value
        file.setFormat(EmbeddedMethods.MethodConstantExternalSource.ExternalSourceFormat.JSON);
        file.setPath(first.toString());
        project.getVarCatalog().getItems().add(new Variable("cities", null, file, false));
        MethodPickFromListRef pick = method("p", MethodType.PICK_FROM_LIST_REF);
        pick.setSelector("cities");
        assertEquals(Set.of("Lyon", "Porto", "Gdansk"), new HashSet<>(samples("p", 30)));
        file.setPath(second.toString());  // as the Variables page's path field does
        // Only the second file's values appear, with no extra step after the path change.
        assertEquals(Set.of("Bergen", "Cork"), new HashSet<>(samples("p", 30)));
    }
}
