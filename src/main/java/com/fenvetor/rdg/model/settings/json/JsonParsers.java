/*
 * Converts between the settings JSON and a tree of DTOs, with one JohnsonParser subclass per DTO
 * type. SettingsDTOParser is the root. Its doParse walks a Jackson token stream and hands each
 * known key to a child parser: ProxyDTOParser, array parsers over DriverDTOParser and
 * LocaleDTOParser, and UiStateDTOParser, which in turn uses the page parsers. doSerialize writes
 * the same keys back through the same child parsers. Parsers for DTOs with fields reject unknown
 * keys and require every key except a locale's country, while the three field-less page parsers
 * skip whatever keys they meet. Child parsers are created lazily by getters and cached in
 * per-instance fields, so the shared INSTANCE objects carry that cache.
 */
package com.fenvetor.rdg.model.settings.json;

import com.fenvetor.rdg.model.settings.json.JsonDto.DriverDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.LocaleDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.ProxyDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.SettingsDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateDiagramPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateExecutionPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateFkPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateGeneratorsPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateHistoryPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateProblemsPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateSettingsPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateSideMenuDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateTablesPageDTO;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateUkPageDTO;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.BooleanParser;
import com.github.johnson.DoubleParser;
import com.github.johnson.IntParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.util.List;

/**
 * Typesafe Johnson parsers for JSON DTOs used in settings state
 */
public class JsonParsers {

    /**
     * Maps the side menu object, whose only accepted and required key is the boolean minimized, to
     * UiStateSideMenuDTO and back.
     */
    static public class UiStateSideMenuDTOParser extends JohnsonParser<UiStateSideMenuDTO, SettingsDtoVisitor> {

        /**
         * Shared instances built with the base-class flag false and true; UiStateDTOParser's
         * getter takes the false one when it handles the sideMenu key.
         */
        public static final UiStateSideMenuDTOParser INSTANCE = new UiStateSideMenuDTOParser(false);
        public static final UiStateSideMenuDTOParser INSTANCE_NULLABLE = new UiStateSideMenuDTOParser(true);

        /**
         * The flag goes straight to JohnsonParser; this class keeps no copy of it, and its own
         * doParse and doSerialize never read it.
         */
        public UiStateSideMenuDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Child parser for the minimized value; it stays null until getParser_minimized first
         * runs.
         */
        private JohnsonParser<Boolean, SettingsDtoVisitor> parser_minimized;

        /**
         * Precondition: the caller has already moved jp onto this object's START_OBJECT. On
         * return, jp's current token is the matching END_OBJECT, so the caller's next nextToken
         * moves past the whole object.
         */
        @Override
        protected UiStateSideMenuDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            // Any other current token, such as a bare true or '[', fails here before the visitor
            // is told anything.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // The visitor is told this type is being entered before any key is read; casting null
            // to UiStateSideMenuDTO fixes, at compile time, which visit overload is called.
            if (visitor != null) visitor.visit((UiStateSideMenuDTO) null, null);
            // Maybe.empty marks the key as not yet seen, and that is what the check after the loop
            // tests; it is kept apart from the boolean value itself.
            Maybe<Boolean> val_minimized = Maybe.empty();
            // Each pass consumes one key and its value. The loop ends on the '}' of this object
            // only because the child parser leaves jp on the last token of the value it read.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                // Moves from the key onto the first token of its value, which is where every child
                // parser expects to start.
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // A repeated minimized key overwrites the earlier one, so
                // {"minimized":true,"minimized":false} yields false.
                if (fieldName.equals("minimized")) {
                    val_minimized = Maybe.of(getParser_minimized().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // Runs only after '}', so key order does not matter; {} fails here and names minimized
            // as missing.
            if (!val_minimized.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: minimized");
            }
            UiStateSideMenuDTO res = new UiStateSideMenuDTO(val_minimized.get());
            // LEAVE carries the finished DTO and pairs with the earlier visit call; if an
            // exception is thrown first, no LEAVE is sent.
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Inverse of doParse: writes one object holding the minimized key, encoded by the same
         * cached BooleanParser that reads it, so doParse accepts the output.
         */
        @Override
        public void doSerialize(UiStateSideMenuDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("minimized");
                getParser_minimized().serialize(value.minimized, generator);
            }
            generator.writeEndObject();
        }

        /**
         * Creates the BooleanParser on the first call and returns the cached one afterwards. The
         * raw JohnsonParser cast lets the library's instance fit the declared Boolean and
         * SettingsDtoVisitor type arguments as an unchecked assignment.
         */
        public final JohnsonParser<Boolean, SettingsDtoVisitor> getParser_minimized() {
            if (parser_minimized == null) parser_minimized = (JohnsonParser) BooleanParser.instance(false, SettingsDtoVisitor.class);
            return parser_minimized;
        }
    }


    /**
     * Maps the tables page: three boolean flags and a dividerPositions array of numbers. All four
     * keys are required, and no others are allowed.
     */
    static public class UiStateTablesPageDTOParser extends JohnsonParser<UiStateTablesPageDTO, SettingsDtoVisitor> {

        public static final UiStateTablesPageDTOParser INSTANCE = new UiStateTablesPageDTOParser(false);
        public static final UiStateTablesPageDTOParser INSTANCE_NULLABLE = new UiStateTablesPageDTOParser(true);

        public UiStateTablesPageDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Each child parser field stays null until its getter runs, so a parse that fails on an
         * early key never builds the parsers for later keys.
         */
        private JohnsonParser<Boolean, SettingsDtoVisitor> parser_hideViews;

        private JohnsonParser<Boolean, SettingsDtoVisitor> parser_hideStaleTables;

        private JohnsonParser<Boolean, SettingsDtoVisitor> parser_hideDisabledTables;

        /**
         * Array parser whose element parser is a DoubleParser; it yields the List<Double> kept in
         * val_dividerPositions.
         */
        private ArrayParser<Double, SettingsDtoVisitor, JohnsonParser<Double, SettingsDtoVisitor>> parser_dividerPositions;

        /**
         * Keys may come in any order. For example,
         * {"hideViews":true,"dividerPositions":[0.25,0.6],"hideStaleTables":false,"hideDisabledTables":false}
         * yields a DTO with true, false, false and [0.25, 0.6].
         */
        @Override
        protected UiStateTablesPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((UiStateTablesPageDTO) null, null);
            // One Maybe per required key; they are filled in whatever order the keys appear and
            // checked only once the object has closed.
            Maybe<Boolean> val_hideViews = Maybe.empty();
            Maybe<Boolean> val_hideStaleTables = Maybe.empty();
            Maybe<Boolean> val_hideDisabledTables = Maybe.empty();
            Maybe<List<Double>> val_dividerPositions = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                // Steps onto the value; for dividerPositions this is the '[' that the array parser
                // starts from.
                jp.nextToken();
                if (fieldName.equals("hideViews")) {
                    val_hideViews = Maybe.of(getParser_hideViews().parse(jp));
                } else if (fieldName.equals("hideStaleTables")) {
                    val_hideStaleTables = Maybe.of(getParser_hideStaleTables().parse(jp));
                } else if (fieldName.equals("hideDisabledTables")) {
                    val_hideDisabledTables = Maybe.of(getParser_hideDisabledTables().parse(jp));
                } else if (fieldName.equals("dividerPositions")) {
                    // The array parser reads from '[' through its matching ']', so the loop's next
                    // nextToken reaches the following key.
                    val_dividerPositions = Maybe.of(getParser_dividerPositions().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // The checks run in declaration order, so when several keys are absent only the first
            // one is reported: {"hideViews":true} fails and names hideStaleTables.
            if (!val_hideViews.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: hideViews");
            }
            if (!val_hideStaleTables.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: hideStaleTables");
            }
            if (!val_hideDisabledTables.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: hideDisabledTables");
            }
            if (!val_dividerPositions.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: dividerPositions");
            }
            // Constructor arguments follow the order of the checks: hideViews, hideStaleTables,
            // hideDisabledTables, dividerPositions.
            UiStateTablesPageDTO res = new UiStateTablesPageDTO(
                    val_hideViews.get(),
                    val_hideStaleTables.get(),
                    val_hideDisabledTables.get(),
                    val_dividerPositions.get()
            );
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the keys in a fixed order whatever order they were read in, so a read-then-write
         * round trip can reorder keys in the stored JSON.
         */
        @Override
        public void doSerialize(UiStateTablesPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("hideViews");
                getParser_hideViews().serialize(value.hideViews, generator);
                generator.writeFieldName("hideStaleTables");
                getParser_hideStaleTables().serialize(value.hideStaleTables, generator);
                generator.writeFieldName("hideDisabledTables");
                getParser_hideDisabledTables().serialize(value.hideDisabledTables, generator);
                generator.writeFieldName("dividerPositions");
                getParser_dividerPositions().serialize(value.dividerPositions, generator);
            }
            generator.writeEndObject();
        }

        public final JohnsonParser<Boolean, SettingsDtoVisitor> getParser_hideViews() {
            if (parser_hideViews == null) parser_hideViews = (JohnsonParser) BooleanParser.instance(false, SettingsDtoVisitor.class);
            return parser_hideViews;
        }

        public final JohnsonParser<Boolean, SettingsDtoVisitor> getParser_hideStaleTables() {
            if (parser_hideStaleTables == null)
                parser_hideStaleTables = (JohnsonParser) BooleanParser.instance(false, SettingsDtoVisitor.class);
            return parser_hideStaleTables;
        }

        public final JohnsonParser<Boolean, SettingsDtoVisitor> getParser_hideDisabledTables() {
            if (parser_hideDisabledTables == null)
                parser_hideDisabledTables = (JohnsonParser) BooleanParser.instance(false, SettingsDtoVisitor.class);
            return parser_hideDisabledTables;
        }

        /**
         * Both the array parser and its DoubleParser element are built with false. The pair is
         * created once per UiStateTablesPageDTOParser instance and kept in
         * parser_dividerPositions.
         */
        public final ArrayParser<Double, SettingsDtoVisitor, JohnsonParser<Double, SettingsDtoVisitor>> getParser_dividerPositions() {
            if (parser_dividerPositions == null)
                parser_dividerPositions = new ArrayParser<Double, SettingsDtoVisitor, JohnsonParser<Double, SettingsDtoVisitor>>(
                        false,
                        (JohnsonParser) DoubleParser.instance(false, SettingsDtoVisitor.class)
                );
            return parser_dividerPositions;
        }
    }

    /**
     * Maps an object with one required numeric key, dividerPosition, read through a DoubleParser,
     * to UiStateGeneratorsPageDTO.
     */
    static public class UiStateGeneratorsPageDTOParser extends JohnsonParser<UiStateGeneratorsPageDTO, SettingsDtoVisitor> {

        public static final UiStateGeneratorsPageDTOParser INSTANCE = new UiStateGeneratorsPageDTOParser(false);
        public static final UiStateGeneratorsPageDTOParser INSTANCE_NULLABLE = new UiStateGeneratorsPageDTOParser(true);

        public UiStateGeneratorsPageDTOParser(boolean nullable) {
            super(nullable);
        }

        private JohnsonParser<Double, SettingsDtoVisitor> parser_dividerPosition;

        @Override
        protected UiStateGeneratorsPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // The cast to UiStateGeneratorsPageDTO is the only thing that sets this entry event
            // apart from the other single-divider pages, which share this JSON shape.
            if (visitor != null) visitor.visit((UiStateGeneratorsPageDTO) null, null);
            // For example, {"dividerPosition":0.3} fills this with 0.3; {} leaves it empty, and
            // the check below throws.
            Maybe<Double> val_dividerPosition = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // Any key other than dividerPosition falls through to the unknown-field error
                // below.
                if (fieldName.equals("dividerPosition")) {
                    val_dividerPosition = Maybe.of(getParser_dividerPosition().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            if (!val_dividerPosition.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: dividerPosition");
            }
            UiStateGeneratorsPageDTO res = new UiStateGeneratorsPageDTO(val_dividerPosition.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes {"dividerPosition": value} through the same cached DoubleParser that doParse
         * uses.
         */
        @Override
        public void doSerialize(UiStateGeneratorsPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("dividerPosition");
                getParser_dividerPosition().serialize(value.dividerPosition, generator);
            }
            generator.writeEndObject();
        }

        /**
         * Uses the same lazy pattern as the other getters; this cache belongs to this class alone,
         * even though identical DoubleParser requests are cached separately by the other page
         * parsers.
         */
        public final JohnsonParser<Double, SettingsDtoVisitor> getParser_dividerPosition() {
            if (parser_dividerPosition == null)
                parser_dividerPosition = (JohnsonParser) DoubleParser.instance(false, SettingsDtoVisitor.class);
            return parser_dividerPosition;
        }
    }

    /**
     * Same JSON shape as UiStateGeneratorsPageDTOParser, but builds UiStateFkPageDTO;
     * UiStateDTOParser reaches it under the fkPage key.
     */
    static public class UiStateFkPageDTOParser extends JohnsonParser<UiStateFkPageDTO, SettingsDtoVisitor> {

        public static final UiStateFkPageDTOParser INSTANCE = new UiStateFkPageDTOParser(false);
        public static final UiStateFkPageDTOParser INSTANCE_NULLABLE = new UiStateFkPageDTOParser(true);

        public UiStateFkPageDTOParser(boolean nullable) {
            super(nullable);
        }

        private JohnsonParser<Double, SettingsDtoVisitor> parser_dividerPosition;

        @Override
        protected UiStateFkPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // The cast to UiStateFkPageDTO picks the visit overload, which tells this page apart
            // from the other pages that share the same JSON shape.
            if (visitor != null) visitor.visit((UiStateFkPageDTO) null, null);
            Maybe<Double> val_dividerPosition = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("dividerPosition")) {
                    // The value must be a number token that DoubleParser accepts; anything else
                    // fails inside the child parser.
                    val_dividerPosition = Maybe.of(getParser_dividerPosition().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // A missing dividerPosition is an error here, not a default; the exception leaves
            // doParse and so also the UiStateDTOParser loop that called it.
            if (!val_dividerPosition.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: dividerPosition");
            }
            // The DTO is built only after the closing '}', so a partly read object never produces
            // one.
            UiStateFkPageDTO res = new UiStateFkPageDTO(val_dividerPosition.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Mirrors doParse exactly: one key, no optional parts.
         */
        @Override
        public void doSerialize(UiStateFkPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("dividerPosition");
                getParser_dividerPosition().serialize(value.dividerPosition, generator);
            }
            generator.writeEndObject();
        }

        /**
         * Created on the first call and cached in this instance's parser_dividerPosition.
         */
        public final JohnsonParser<Double, SettingsDtoVisitor> getParser_dividerPosition() {
            if (parser_dividerPosition == null)
                parser_dividerPosition = (JohnsonParser) DoubleParser.instance(false, SettingsDtoVisitor.class);
            return parser_dividerPosition;
        }
    }

    /**
     * Single required dividerPosition key, producing UiStateUkPageDTO for the ukPage key of the ui
     * state.
     */
    static public class UiStateUkPageDTOParser extends JohnsonParser<UiStateUkPageDTO, SettingsDtoVisitor> {

        public static final UiStateUkPageDTOParser INSTANCE = new UiStateUkPageDTOParser(false);
        public static final UiStateUkPageDTOParser INSTANCE_NULLABLE = new UiStateUkPageDTOParser(true);

        public UiStateUkPageDTOParser(boolean nullable) {
            super(nullable);
        }

        private JohnsonParser<Double, SettingsDtoVisitor> parser_dividerPosition;

        @Override
        protected UiStateUkPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((UiStateUkPageDTO) null, null);
            // Holds the parsed divider value until '}' is reached.
            Maybe<Double> val_dividerPosition = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("dividerPosition")) {
                    // A second dividerPosition key replaces the first.
                    val_dividerPosition = Maybe.of(getParser_dividerPosition().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            if (!val_dividerPosition.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: dividerPosition");
            }
            // Built from the value read above only after the object has closed.
            UiStateUkPageDTO res = new UiStateUkPageDTO(val_dividerPosition.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Same single-key output as the other divider pages; only the DTO type differs.
         */
        @Override
        public void doSerialize(UiStateUkPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("dividerPosition");
                getParser_dividerPosition().serialize(value.dividerPosition, generator);
            }
            generator.writeEndObject();
        }

        /**
         * Lazy and cached per instance, like every child parser getter in this file.
         */
        public final JohnsonParser<Double, SettingsDtoVisitor> getParser_dividerPosition() {
            if (parser_dividerPosition == null)
                parser_dividerPosition = (JohnsonParser) DoubleParser.instance(false, SettingsDtoVisitor.class);
            return parser_dividerPosition;
        }
    }

    /**
     * Handles a page whose DTO has no fields: parsing accepts an object and discards its keys, and
     * serialization writes an empty object.
     */
    static public class UiStateDiagramPageDTOParser extends JohnsonParser<UiStateDiagramPageDTO, SettingsDtoVisitor> {

        public static final UiStateDiagramPageDTOParser INSTANCE = new UiStateDiagramPageDTOParser(false);
        public static final UiStateDiagramPageDTOParser INSTANCE_NULLABLE = new UiStateDiagramPageDTOParser(true);

        public UiStateDiagramPageDTOParser(boolean nullable) {
            super(nullable);
        }


        @Override
        protected UiStateDiagramPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry is reported even though nothing will be read into the DTO.
            if (visitor != null) visitor.visit((UiStateDiagramPageDTO) null, null);
            // no properties: field names are read and skipped
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Keys are still required in key positions; a stray token where a key belongs
                // throws, just as in the parsers that have fields.
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                // Unlike in the parsers with fields, the name is fetched and dropped, so keys are
                // not matched against anything.
                jp.getCurrentName();
                // Moves onto the value without handing it to a child parser; the next loop pass
                // calls nextToken again from there.
                jp.nextToken();
            }
            // {} and {"zoom":1} both produce the same argument-less UiStateDiagramPageDTO.
            UiStateDiagramPageDTO res = new UiStateDiagramPageDTO();
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes no keys whatever the value holds, so the output is {}, which doParse reads back
         * into an empty DTO.
         */
        @Override
        public void doSerialize(UiStateDiagramPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
            }
            generator.writeEndObject();
        }

    }

    /**
     * Maps the execution page: a double dividerPosition, an int maxRows and a string dataOrigin.
     * All three are required.
     */
    static public class UiStateExecutionPageDTOParser extends JohnsonParser<UiStateExecutionPageDTO, SettingsDtoVisitor> {

        public static final UiStateExecutionPageDTOParser INSTANCE = new UiStateExecutionPageDTOParser(false);
        public static final UiStateExecutionPageDTOParser INSTANCE_NULLABLE = new UiStateExecutionPageDTOParser(true);

        public UiStateExecutionPageDTOParser(boolean nullable) {
            super(nullable);
        }


        /**
         * Three child parsers of different value types, each cached by its getter on first use.
         */
        private JohnsonParser<Double, SettingsDtoVisitor> parser_dividerPosition;

        private JohnsonParser<Integer, SettingsDtoVisitor> parser_maxRows;

        private JohnsonParser<String, SettingsDtoVisitor> parser_dataOrigin;

        @Override
        protected UiStateExecutionPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry event for the execution page, sent before any of the three keys is read.
            if (visitor != null) visitor.visit((UiStateExecutionPageDTO) null, null);
            // For example, {"maxRows":500,"dataOrigin":"a","dividerPosition":0.5} fills all three
            // slots and builds the DTO as (0.5, 500, "a").
            Maybe<Double> val_dividerPosition = Maybe.empty();
            Maybe<Integer> val_maxRows = Maybe.empty();
            Maybe<String> val_dataOrigin = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("dividerPosition")) {
                    val_dividerPosition = Maybe.of(getParser_dividerPosition().parse(jp));
                } else if (fieldName.equals("maxRows")) {
                    // Converting the number token to an Integer, and any range limit, is left to
                    // IntParser; this method only stores the result.
                    val_maxRows = Maybe.of(getParser_maxRows().parse(jp));
                } else if (fieldName.equals("dataOrigin")) {
                    val_dataOrigin = Maybe.of(getParser_dataOrigin().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // If only dataOrigin is absent, the first two checks pass and the third throws, naming
            // dataOrigin.
            if (!val_dividerPosition.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: dividerPosition");
            }
            if (!val_maxRows.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: maxRows");
            }
            if (!val_dataOrigin.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: dataOrigin");
            }
            // The argument order dividerPosition, maxRows, dataOrigin must match the
            // UiStateExecutionPageDTO constructor.
            UiStateExecutionPageDTO res = new UiStateExecutionPageDTO(
                    val_dividerPosition.get(),
                    val_maxRows.get(),
                    val_dataOrigin.get()
            );
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the three keys in the same order as the checks, each through the parser that
         * reads it.
         */
        @Override
        public void doSerialize(UiStateExecutionPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("dividerPosition");
                getParser_dividerPosition().serialize(value.dividerPosition, generator);
                generator.writeFieldName("maxRows");
                getParser_maxRows().serialize(value.maxRows, generator);
                generator.writeFieldName("dataOrigin");
                getParser_dataOrigin().serialize(value.dataOrigin, generator);
            }
            generator.writeEndObject();
        }

        public final JohnsonParser<Double, SettingsDtoVisitor> getParser_dividerPosition() {
            if (parser_dividerPosition == null)
                parser_dividerPosition = (JohnsonParser) DoubleParser.instance(false, SettingsDtoVisitor.class);
            return parser_dividerPosition;
        }

        /**
         * maxRows uses IntParser, while ProxyDTOParser and SettingsDTOParser use LongParser for
         * their whole numbers; the choice fixes the Java type stored in the DTO.
         */
        public final JohnsonParser<Integer, SettingsDtoVisitor> getParser_maxRows() {
            if (parser_maxRows == null) parser_maxRows = (JohnsonParser) IntParser.instance(false, SettingsDtoVisitor.class);
            return parser_maxRows;
        }

        /**
         * StringParser created with false, the same flag value DriverDTOParser uses for name.
         */
        public final JohnsonParser<String, SettingsDtoVisitor> getParser_dataOrigin() {
            if (parser_dataOrigin == null) parser_dataOrigin = (JohnsonParser) StringParser.instance(false, SettingsDtoVisitor.class);
            return parser_dataOrigin;
        }
    }

    /**
     * Second field-less page, producing UiStateProblemsPageDTO: it skips every key when parsing
     * and writes {} when serializing.
     */
    static public class UiStateProblemsPageDTOParser extends JohnsonParser<UiStateProblemsPageDTO, SettingsDtoVisitor> {

        public static final UiStateProblemsPageDTOParser INSTANCE = new UiStateProblemsPageDTOParser(false);
        public static final UiStateProblemsPageDTOParser INSTANCE_NULLABLE = new UiStateProblemsPageDTOParser(true);

        public UiStateProblemsPageDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected UiStateProblemsPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // The entry event goes out even though the object contributes nothing to the DTO.
            if (visitor != null) visitor.visit((UiStateProblemsPageDTO) null, null);
            // no properties: field names are read and skipped
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                // The returned name is discarded, so any key is tolerated.
                jp.getCurrentName();
                jp.nextToken();
            }
            // Built with no arguments; nothing read from the object reaches it.
            UiStateProblemsPageDTO res = new UiStateProblemsPageDTO();
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * The output is always the empty object, independent of the value passed in.
         */
        @Override
        public void doSerialize(UiStateProblemsPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
            }
            generator.writeEndObject();
        }
    }

    /**
     * Single required dividerPosition key, producing UiStateHistoryPageDTO for the historyPage
     * key.
     */
    static public class UiStateHistoryPageDTOParser extends JohnsonParser<UiStateHistoryPageDTO, SettingsDtoVisitor> {

        public static final UiStateHistoryPageDTOParser INSTANCE = new UiStateHistoryPageDTOParser(false);
        public static final UiStateHistoryPageDTOParser INSTANCE_NULLABLE = new UiStateHistoryPageDTOParser(true);

        public UiStateHistoryPageDTOParser(boolean nullable) {
            super(nullable);
        }

        private JohnsonParser<Double, SettingsDtoVisitor> parser_dividerPosition;

        @Override
        protected UiStateHistoryPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((UiStateHistoryPageDTO) null, null);
            // Empty until the key is seen; {} ends with this still empty and the check below
            // throws.
            Maybe<Double> val_dividerPosition = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("dividerPosition")) {
                    val_dividerPosition = Maybe.of(getParser_dividerPosition().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // Required, with no default, like the other divider pages.
            if (!val_dividerPosition.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: dividerPosition");
            }
            UiStateHistoryPageDTO res = new UiStateHistoryPageDTO(val_dividerPosition.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * One key, written through the cached DoubleParser.
         */
        @Override
        public void doSerialize(UiStateHistoryPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("dividerPosition");
                getParser_dividerPosition().serialize(value.dividerPosition, generator);
            }
            generator.writeEndObject();
        }

        /**
         * Cached per UiStateHistoryPageDTOParser instance after the first call.
         */
        public final JohnsonParser<Double, SettingsDtoVisitor> getParser_dividerPosition() {
            if (parser_dividerPosition == null)
                parser_dividerPosition = (JohnsonParser) DoubleParser.instance(false, SettingsDtoVisitor.class);
            return parser_dividerPosition;
        }
    }

    /**
     * Third field-less page, handling the settingsPage key the same way the diagram and problems
     * pages do.
     */
    static public class UiStateSettingsPageDTOParser extends JohnsonParser<UiStateSettingsPageDTO, SettingsDtoVisitor> {

        public static final UiStateSettingsPageDTOParser INSTANCE = new UiStateSettingsPageDTOParser(false);
        public static final UiStateSettingsPageDTOParser INSTANCE_NULLABLE = new UiStateSettingsPageDTOParser(true);

        public UiStateSettingsPageDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected UiStateSettingsPageDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry event cast to UiStateSettingsPageDTO so that its own visit overload is chosen.
            if (visitor != null) visitor.visit((UiStateSettingsPageDTO) null, null);
            // no properties: field names are read and skipped
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                // Any key name is accepted and thrown away.
                jp.getCurrentName();
                jp.nextToken();
            }
            // Always an argument-less DTO, whatever keys the object held.
            UiStateSettingsPageDTO res = new UiStateSettingsPageDTO();
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes {}, which doParse reads back into the same empty DTO.
         */
        @Override
        public void doSerialize(UiStateSettingsPageDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
            }
            generator.writeEndObject();
        }
    }

    /**
     * Groups the side menu and nine page objects under one object. All ten keys are required, and
     * each value is read by the matching page parser's shared INSTANCE.
     */
    static public class UiStateDTOParser extends JohnsonParser<UiStateDTO, SettingsDtoVisitor> {

        public static final UiStateDTOParser INSTANCE = new UiStateDTOParser(false);
        public static final UiStateDTOParser INSTANCE_NULLABLE = new UiStateDTOParser(true);

        public UiStateDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * These fields are filled by the getters with other nested classes' INSTANCE objects
         * rather than new parsers, so every UiStateDTOParser shares those children and their
         * cached children.
         */
        private JohnsonParser<UiStateSideMenuDTO, SettingsDtoVisitor> parser_sideMenu;

        private JohnsonParser<UiStateTablesPageDTO, SettingsDtoVisitor> parser_tablesPage;

        private JohnsonParser<UiStateGeneratorsPageDTO, SettingsDtoVisitor> parser_generatorsPage;

        private JohnsonParser<UiStateFkPageDTO, SettingsDtoVisitor> parser_fkPage;

        private JohnsonParser<UiStateUkPageDTO, SettingsDtoVisitor> parser_ukPage;

        private JohnsonParser<UiStateDiagramPageDTO, SettingsDtoVisitor> parser_diagramPage;

        private JohnsonParser<UiStateExecutionPageDTO, SettingsDtoVisitor> parser_executionPage;

        private JohnsonParser<UiStateProblemsPageDTO, SettingsDtoVisitor> parser_problemsPage;

        private JohnsonParser<UiStateHistoryPageDTO, SettingsDtoVisitor> parser_historyPage;

        private JohnsonParser<UiStateSettingsPageDTO, SettingsDtoVisitor> parser_settingsPage;

        /**
         * Each nested object is fully consumed by its child parser: for tablesPage the child runs
         * from '{' to its '}', and this loop then continues with the next key.
         */
        @Override
        protected UiStateDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // The entry event for the whole ui state comes before the entry events of any page
            // object it contains.
            if (visitor != null) visitor.visit((UiStateDTO) null, null);
            // Ten slots, one per key; a key that appears twice keeps only its last value.
            Maybe<UiStateSideMenuDTO> val_sideMenu = Maybe.empty();
            Maybe<UiStateTablesPageDTO> val_tablesPage = Maybe.empty();
            Maybe<UiStateGeneratorsPageDTO> val_generatorsPage = Maybe.empty();
            Maybe<UiStateFkPageDTO> val_fkPage = Maybe.empty();
            Maybe<UiStateUkPageDTO> val_ukPage = Maybe.empty();
            Maybe<UiStateDiagramPageDTO> val_diagramPage = Maybe.empty();
            Maybe<UiStateExecutionPageDTO> val_executionPage = Maybe.empty();
            Maybe<UiStateProblemsPageDTO> val_problemsPage = Maybe.empty();
            Maybe<UiStateHistoryPageDTO> val_historyPage = Maybe.empty();
            Maybe<UiStateSettingsPageDTO> val_settingsPage = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // Each child parse call passes only jp; this method does not hand its own visitor
                // to the child.
                if (fieldName.equals("sideMenu")) {
                    val_sideMenu = Maybe.of(getParser_sideMenu().parse(jp));
                } else if (fieldName.equals("tablesPage")) {
                    val_tablesPage = Maybe.of(getParser_tablesPage().parse(jp));
                } else if (fieldName.equals("generatorsPage")) {
                    val_generatorsPage = Maybe.of(getParser_generatorsPage().parse(jp));
                } else if (fieldName.equals("fkPage")) {
                    val_fkPage = Maybe.of(getParser_fkPage().parse(jp));
                } else if (fieldName.equals("ukPage")) {
                    val_ukPage = Maybe.of(getParser_ukPage().parse(jp));
                } else if (fieldName.equals("diagramPage")) {
                    val_diagramPage = Maybe.of(getParser_diagramPage().parse(jp));
                } else if (fieldName.equals("executionPage")) {
                    val_executionPage = Maybe.of(getParser_executionPage().parse(jp));
                } else if (fieldName.equals("problemsPage")) {
                    val_problemsPage = Maybe.of(getParser_problemsPage().parse(jp));
                } else if (fieldName.equals("historyPage")) {
                    val_historyPage = Maybe.of(getParser_historyPage().parse(jp));
                } else if (fieldName.equals("settingsPage")) {
                    val_settingsPage = Maybe.of(getParser_settingsPage().parse(jp));
                } else {
                    // A key not among the ten, for instance a misspelt page name, aborts the
                    // parse.
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // With {} the first check throws and names sideMenu. The checks follow the order
            // sideMenu, tablesPage, generatorsPage, fkPage, ukPage, diagramPage, executionPage,
            // problemsPage, historyPage, settingsPage.
            if (!val_sideMenu.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: sideMenu");
            }
            if (!val_tablesPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: tablesPage");
            }
            if (!val_generatorsPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: generatorsPage");
            }
            if (!val_fkPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: fkPage");
            }
            if (!val_ukPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: ukPage");
            }
            // diagramPage, problemsPage and settingsPage must still be present as keys even though
            // their DTOs carry nothing; {} is enough for each of them.
            if (!val_diagramPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: diagramPage");
            }
            if (!val_executionPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: executionPage");
            }
            if (!val_problemsPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: problemsPage");
            }
            if (!val_historyPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: historyPage");
            }
            if (!val_settingsPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: settingsPage");
            }
            // Arguments follow the same ten-key order as the checks.
            UiStateDTO res = new UiStateDTO(
                    val_sideMenu.get(),
                    val_tablesPage.get(),
                    val_generatorsPage.get(),
                    val_fkPage.get(),
                    val_ukPage.get(),
                    val_diagramPage.get(),
                    val_executionPage.get(),
                    val_problemsPage.get(),
                    val_historyPage.get(),
                    val_settingsPage.get()
            );
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes every page in the check order, handing each nested object to its page parser, so
         * the field-less pages come out as {}.
         */
        @Override
        public void doSerialize(UiStateDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("sideMenu");
                getParser_sideMenu().serialize(value.sideMenu, generator);
                generator.writeFieldName("tablesPage");
                getParser_tablesPage().serialize(value.tablesPage, generator);
                generator.writeFieldName("generatorsPage");
                getParser_generatorsPage().serialize(value.generatorsPage, generator);
                generator.writeFieldName("fkPage");
                getParser_fkPage().serialize(value.fkPage, generator);
                generator.writeFieldName("ukPage");
                getParser_ukPage().serialize(value.ukPage, generator);
                generator.writeFieldName("diagramPage");
                getParser_diagramPage().serialize(value.diagramPage, generator);
                generator.writeFieldName("executionPage");
                getParser_executionPage().serialize(value.executionPage, generator);
                generator.writeFieldName("problemsPage");
                getParser_problemsPage().serialize(value.problemsPage, generator);
                generator.writeFieldName("historyPage");
                getParser_historyPage().serialize(value.historyPage, generator);
                generator.writeFieldName("settingsPage");
                getParser_settingsPage().serialize(value.settingsPage, generator);
            }
            generator.writeEndObject();
        }

        /**
         * Reads UiStateSideMenuDTOParser.INSTANCE on the first call rather than in an initializer,
         * so that nested class is first touched when sideMenu is parsed or written.
         */
        public final JohnsonParser<UiStateSideMenuDTO, SettingsDtoVisitor> getParser_sideMenu() {
            if (parser_sideMenu == null) parser_sideMenu = UiStateSideMenuDTOParser.INSTANCE;
            return parser_sideMenu;
        }

        public final JohnsonParser<UiStateTablesPageDTO, SettingsDtoVisitor> getParser_tablesPage() {
            if (parser_tablesPage == null) parser_tablesPage = UiStateTablesPageDTOParser.INSTANCE;
            return parser_tablesPage;
        }

        public final JohnsonParser<UiStateGeneratorsPageDTO, SettingsDtoVisitor> getParser_generatorsPage() {
            if (parser_generatorsPage == null) parser_generatorsPage = UiStateGeneratorsPageDTOParser.INSTANCE;
            return parser_generatorsPage;
        }

        public final JohnsonParser<UiStateFkPageDTO, SettingsDtoVisitor> getParser_fkPage() {
            if (parser_fkPage == null) parser_fkPage = UiStateFkPageDTOParser.INSTANCE;
            return parser_fkPage;
        }

        public final JohnsonParser<UiStateUkPageDTO, SettingsDtoVisitor> getParser_ukPage() {
            if (parser_ukPage == null) parser_ukPage = UiStateUkPageDTOParser.INSTANCE;
            return parser_ukPage;
        }

        /**
         * The field-less page parsers are cached the same way, even though they need no children
         * of their own.
         */
        public final JohnsonParser<UiStateDiagramPageDTO, SettingsDtoVisitor> getParser_diagramPage() {
            if (parser_diagramPage == null) parser_diagramPage = UiStateDiagramPageDTOParser.INSTANCE;
            return parser_diagramPage;
        }

        /**
         * Shares UiStateExecutionPageDTOParser.INSTANCE, along with that instance's cached Double,
         * Int and String parsers.
         */
        public final JohnsonParser<UiStateExecutionPageDTO, SettingsDtoVisitor> getParser_executionPage() {
            if (parser_executionPage == null) parser_executionPage = UiStateExecutionPageDTOParser.INSTANCE;
            return parser_executionPage;
        }

        public final JohnsonParser<UiStateProblemsPageDTO, SettingsDtoVisitor> getParser_problemsPage() {
            if (parser_problemsPage == null) parser_problemsPage = UiStateProblemsPageDTOParser.INSTANCE;
            return parser_problemsPage;
        }

        public final JohnsonParser<UiStateHistoryPageDTO, SettingsDtoVisitor> getParser_historyPage() {
            if (parser_historyPage == null) parser_historyPage = UiStateHistoryPageDTOParser.INSTANCE;
            return parser_historyPage;
        }

        public final JohnsonParser<UiStateSettingsPageDTO, SettingsDtoVisitor> getParser_settingsPage() {
            if (parser_settingsPage == null) parser_settingsPage = UiStateSettingsPageDTOParser.INSTANCE;
            return parser_settingsPage;
        }
    }

    /**
     * Maps one entry of the drivers array: eight required keys, with jars read as a list of
     * strings and userDefined as a boolean.
     */
    static public class DriverDTOParser extends JohnsonParser<DriverDTO, SettingsDtoVisitor> {

        public static final DriverDTOParser INSTANCE = new DriverDTOParser(false);
        public static final DriverDTOParser INSTANCE_NULLABLE = new DriverDTOParser(true);

        public DriverDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Five of these string parsers are created with true and name with false, so the flag
         * differs per key, not per class.
         */
        private JohnsonParser<String, SettingsDtoVisitor> parser_name;

        private JohnsonParser<String, SettingsDtoVisitor> parser_className;

        private JohnsonParser<String, SettingsDtoVisitor> parser_sampleJdbcUrl;

        private JohnsonParser<String, SettingsDtoVisitor> parser_helpMsg;

        private ArrayParser<String, SettingsDtoVisitor, JohnsonParser<String, SettingsDtoVisitor>> parser_jars;

        private JohnsonParser<Boolean, SettingsDtoVisitor> parser_userDefined;

        private JohnsonParser<String, SettingsDtoVisitor> parser_downloadUrl;

        private JohnsonParser<String, SettingsDtoVisitor> parser_downloadFileName;

        @Override
        protected DriverDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Sent once for every element of the drivers array, since the array parser calls this
            // doParse per element.
            if (visitor != null) visitor.visit((DriverDTO) null, null);
            // Eight slots; every key, including those whose StringParser was created with true,
            // must appear for the DTO to be built.
            Maybe<String> val_name = Maybe.empty();
            Maybe<String> val_className = Maybe.empty();
            Maybe<String> val_sampleJdbcUrl = Maybe.empty();
            Maybe<String> val_helpMsg = Maybe.empty();
            Maybe<List<String>> val_jars = Maybe.empty();
            Maybe<Boolean> val_userDefined = Maybe.empty();
            Maybe<String> val_downloadUrl = Maybe.empty();
            Maybe<String> val_downloadFileName = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // This loop sees only the keys of one driver object, not those of the surrounding
                // array.
                if (fieldName.equals("name")) {
                    val_name = Maybe.of(getParser_name().parse(jp));
                } else if (fieldName.equals("className")) {
                    val_className = Maybe.of(getParser_className().parse(jp));
                } else if (fieldName.equals("sampleJdbcUrl")) {
                    val_sampleJdbcUrl = Maybe.of(getParser_sampleJdbcUrl().parse(jp));
                } else if (fieldName.equals("helpMsg")) {
                    val_helpMsg = Maybe.of(getParser_helpMsg().parse(jp));
                } else if (fieldName.equals("jars")) {
                    // jars starts at '[' and is read through ']' by the array parser, giving a
                    // List<String>.
                    val_jars = Maybe.of(getParser_jars().parse(jp));
                } else if (fieldName.equals("userDefined")) {
                    val_userDefined = Maybe.of(getParser_userDefined().parse(jp));
                } else if (fieldName.equals("downloadUrl")) {
                    val_downloadUrl = Maybe.of(getParser_downloadUrl().parse(jp));
                } else if (fieldName.equals("downloadFileName")) {
                    val_downloadFileName = Maybe.of(getParser_downloadFileName().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // For example, an object with every key except downloadFileName passes seven checks
            // and throws at the last one.
            if (!val_name.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: name");
            }
            if (!val_className.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: className");
            }
            if (!val_sampleJdbcUrl.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: sampleJdbcUrl");
            }
            if (!val_helpMsg.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: helpMsg");
            }
            if (!val_jars.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: jars");
            }
            if (!val_userDefined.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: userDefined");
            }
            if (!val_downloadUrl.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: downloadUrl");
            }
            if (!val_downloadFileName.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: downloadFileName");
            }
            // Eight arguments in check order; val_jars is the list built by the array parser.
            DriverDTO res = new DriverDTO(
                    val_name.get(),
                    val_className.get(),
                    val_sampleJdbcUrl.get(),
                    val_helpMsg.get(),
                    val_jars.get(),
                    val_userDefined.get(),
                    val_downloadUrl.get(),
                    val_downloadFileName.get()
            );
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * All eight keys are always written, in check order, so the output never lacks a key that
         * doParse requires.
         */
        @Override
        public void doSerialize(DriverDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("name");
                getParser_name().serialize(value.name, generator);
                generator.writeFieldName("className");
                getParser_className().serialize(value.className, generator);
                generator.writeFieldName("sampleJdbcUrl");
                getParser_sampleJdbcUrl().serialize(value.sampleJdbcUrl, generator);
                generator.writeFieldName("helpMsg");
                getParser_helpMsg().serialize(value.helpMsg, generator);
                generator.writeFieldName("jars");
                getParser_jars().serialize(value.jars, generator);
                generator.writeFieldName("userDefined");
                getParser_userDefined().serialize(value.userDefined, generator);
                generator.writeFieldName("downloadUrl");
                getParser_downloadUrl().serialize(value.downloadUrl, generator);
                generator.writeFieldName("downloadFileName");
                getParser_downloadFileName().serialize(value.downloadFileName, generator);
            }
            generator.writeEndObject();
        }

        /**
         * name is the only single-string key in this class whose StringParser is created with
         * false.
         */
        public final JohnsonParser<String, SettingsDtoVisitor> getParser_name() {
            if (parser_name == null) parser_name = (JohnsonParser) StringParser.instance(false, SettingsDtoVisitor.class);
            return parser_name;
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_className() {
            // className, sampleJdbcUrl, helpMsg, downloadUrl and downloadFileName each cache their
            // own StringParser, created with true.
            if (parser_className == null) parser_className = (JohnsonParser) StringParser.instance(true, SettingsDtoVisitor.class);
            return parser_className;
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_sampleJdbcUrl() {
            if (parser_sampleJdbcUrl == null) parser_sampleJdbcUrl = (JohnsonParser) StringParser.instance(true, SettingsDtoVisitor.class);
            return parser_sampleJdbcUrl;
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_helpMsg() {
            if (parser_helpMsg == null) parser_helpMsg = (JohnsonParser) StringParser.instance(true, SettingsDtoVisitor.class);
            return parser_helpMsg;
        }

        /**
         * The elements use a StringParser created with false, cached inside this array parser and
         * separate from the one cached for name.
         */
        public final ArrayParser<String, SettingsDtoVisitor, JohnsonParser<String, SettingsDtoVisitor>> getParser_jars() {
            if (parser_jars == null)
                parser_jars = new ArrayParser<String, SettingsDtoVisitor, JohnsonParser<String, SettingsDtoVisitor>>(
                        false,
                        (JohnsonParser) StringParser.instance(false, SettingsDtoVisitor.class)
                );
            return parser_jars;
        }

        public final JohnsonParser<Boolean, SettingsDtoVisitor> getParser_userDefined() {
            // userDefined is read as a boolean by a parser created with false.
            if (parser_userDefined == null)
                parser_userDefined = (JohnsonParser) BooleanParser.instance(false, SettingsDtoVisitor.class);
            return parser_userDefined;
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_downloadUrl() {
            if (parser_downloadUrl == null) parser_downloadUrl = (JohnsonParser) StringParser.instance(true, SettingsDtoVisitor.class);
            return parser_downloadUrl;
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_downloadFileName() {
            if (parser_downloadFileName == null)
                parser_downloadFileName = (JohnsonParser) StringParser.instance(true, SettingsDtoVisitor.class);
            return parser_downloadFileName;
        }
    }


    /**
     * Maps the proxy object: mode, importStrategy and httpHost as strings and httpPort as a long.
     * All four are required.
     */
    static public class ProxyDTOParser extends JohnsonParser<ProxyDTO, SettingsDtoVisitor> {

        public static final ProxyDTOParser INSTANCE = new ProxyDTOParser(false);
        public static final ProxyDTOParser INSTANCE_NULLABLE = new ProxyDTOParser(true);

        public ProxyDTOParser(boolean nullable) {
            super(nullable);
        }

        private JohnsonParser<String, SettingsDtoVisitor> parser_mode;

        private JohnsonParser<String, SettingsDtoVisitor> parser_importStrategy;

        private JohnsonParser<String, SettingsDtoVisitor> parser_httpHost;

        /**
         * httpPort is read with LongParser, so the DTO receives a Long; no port range is enforced
         * here.
         */
        private JohnsonParser<Long, SettingsDtoVisitor> parser_httpPort;

        @Override
        protected ProxyDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry event for the proxy, sent before its keys are read.
            if (visitor != null) visitor.visit((ProxyDTO) null, null);
            // For example, {"mode":"m","importStrategy":"s","httpHost":"h","httpPort":8080} builds
            // ProxyDTO("m", "s", "h", 8080L).
            Maybe<String> val_mode = Maybe.empty();
            Maybe<String> val_importStrategy = Maybe.empty();
            Maybe<String> val_httpHost = Maybe.empty();
            Maybe<Long> val_httpPort = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("mode")) {
                    val_mode = Maybe.of(getParser_mode().parse(jp));
                } else if (fieldName.equals("importStrategy")) {
                    val_importStrategy = Maybe.of(getParser_importStrategy().parse(jp));
                } else if (fieldName.equals("httpHost")) {
                    val_httpHost = Maybe.of(getParser_httpHost().parse(jp));
                } else if (fieldName.equals("httpPort")) {
                    val_httpPort = Maybe.of(getParser_httpPort().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // Checks run in the order mode, importStrategy, httpHost, httpPort, so the first
            // absent key is the one reported.
            if (!val_mode.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: mode");
            }
            if (!val_importStrategy.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: importStrategy");
            }
            if (!val_httpHost.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: httpHost");
            }
            if (!val_httpPort.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: httpPort");
            }
            // Arguments follow the check order.
            ProxyDTO res = new ProxyDTO(
                    val_mode.get(),
                    val_importStrategy.get(),
                    val_httpHost.get(),
                    val_httpPort.get()
            );
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the four keys in check order, each through the parser that reads it.
         */
        @Override
        public void doSerialize(ProxyDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("mode");
                getParser_mode().serialize(value.mode, generator);
                generator.writeFieldName("importStrategy");
                getParser_importStrategy().serialize(value.importStrategy, generator);
                generator.writeFieldName("httpHost");
                getParser_httpHost().serialize(value.httpHost, generator);
                generator.writeFieldName("httpPort");
                getParser_httpPort().serialize(value.httpPort, generator);
            }
            generator.writeEndObject();
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_mode() {
            if (parser_mode == null) parser_mode = (JohnsonParser) StringParser.instance(false, SettingsDtoVisitor.class);
            return parser_mode;
        }

        /**
         * importStrategy's StringParser is created with true, while mode and httpHost use false.
         */
        public final JohnsonParser<String, SettingsDtoVisitor> getParser_importStrategy() {
            if (parser_importStrategy == null)
                parser_importStrategy = (JohnsonParser) StringParser.instance(true, SettingsDtoVisitor.class);
            return parser_importStrategy;
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_httpHost() {
            if (parser_httpHost == null) parser_httpHost = (JohnsonParser) StringParser.instance(false, SettingsDtoVisitor.class);
            return parser_httpHost;
        }

        /**
         * Cached on first use, like version in SettingsDTOParser.
         */
        public final JohnsonParser<Long, SettingsDtoVisitor> getParser_httpPort() {
            if (parser_httpPort == null) parser_httpPort = (JohnsonParser) LongParser.instance(false, SettingsDtoVisitor.class);
            return parser_httpPort;
        }
    }

    /**
     * Entry point for the whole settings object; its six keys fan out to the proxy, driver, locale
     * and ui-state parsers in this class.
     */
    static public class SettingsDTOParser extends JohnsonParser<SettingsDTO, SettingsDtoVisitor> {

        public static final SettingsDTOParser INSTANCE = new SettingsDTOParser(false);
        public static final SettingsDTOParser INSTANCE_NULLABLE = new SettingsDTOParser(true);

        public SettingsDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * version is a required long read like any other key; doParse does not compare it with
         * anything.
         */
        private JohnsonParser<Long, SettingsDtoVisitor> parser_version;

        private JohnsonParser<ProxyDTO, SettingsDtoVisitor> parser_proxy;

        /**
         * Array fields wrap an element parser; drivers and locales use the shared DriverDTOParser
         * and LocaleDTOParser INSTANCE objects as their elements.
         */
        private ArrayParser<DriverDTO, SettingsDtoVisitor, JohnsonParser<DriverDTO, SettingsDtoVisitor>> parser_drivers;

        private ArrayParser<String, SettingsDtoVisitor, JohnsonParser<String, SettingsDtoVisitor>> parser_recentProjects;

        private ArrayParser<LocaleDTO, SettingsDtoVisitor, JohnsonParser<LocaleDTO, SettingsDtoVisitor>> parser_locales;

        private JohnsonParser<UiStateDTO, SettingsDtoVisitor> parser_uiState;

        /**
         * Call with jp already on the root '{', which for a fresh Jackson parser means after one
         * nextToken. The tree is built bottom-up, because each nested DTO is constructed at its
         * own '}' before its parent.
         */
        @Override
        protected SettingsDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // The root's entry event comes before all nested work, and its LEAVE comes last, after
            // the nested DTOs exist.
            if (visitor != null) visitor.visit((SettingsDTO) null, null);
            // Six slots, filled in any key order and checked after the root '}'.
            Maybe<Long> val_version = Maybe.empty();
            Maybe<ProxyDTO> val_proxy = Maybe.empty();
            Maybe<List<DriverDTO>> val_drivers = Maybe.empty();
            Maybe<List<String>> val_recentProjects = Maybe.empty();
            Maybe<List<LocaleDTO>> val_locales = Maybe.empty();
            Maybe<UiStateDTO> val_uiState = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("version")) {
                    val_version = Maybe.of(getParser_version().parse(jp));
                } else if (fieldName.equals("proxy")) {
                    val_proxy = Maybe.of(getParser_proxy().parse(jp));
                } else if (fieldName.equals("drivers")) {
                    // The array parser calls DriverDTOParser for each element, so one bad driver
                    // entry aborts the whole document.
                    val_drivers = Maybe.of(getParser_drivers().parse(jp));
                } else if (fieldName.equals("recentProjects")) {
                    val_recentProjects = Maybe.of(getParser_recentProjects().parse(jp));
                } else if (fieldName.equals("locales")) {
                    // Each locale element may omit country, but language is checked inside
                    // LocaleDTOParser.
                    val_locales = Maybe.of(getParser_locales().parse(jp));
                } else if (fieldName.equals("uiState")) {
                    val_uiState = Maybe.of(getParser_uiState().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // Checks follow the order version, proxy, drivers, recentProjects, locales, uiState.
            if (!val_version.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: version");
            }
            if (!val_proxy.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: proxy");
            }
            if (!val_drivers.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: drivers");
            }
            if (!val_recentProjects.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: recentProjects");
            }
            if (!val_locales.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: locales");
            }
            if (!val_uiState.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: uiState");
            }
            // Constructed only once every nested value has parsed and every key has passed its
            // check.
            SettingsDTO res = new SettingsDTO(
                    val_version.get(),
                    val_proxy.get(),
                    val_drivers.get(),
                    val_recentProjects.get(),
                    val_locales.get(),
                    val_uiState.get()
            );
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the six keys in a fixed order. Nested values go through the same child parsers as
         * doParse, so a locale without a country, for example, is written without that key.
         */
        @Override
        public void doSerialize(SettingsDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("version");
                getParser_version().serialize(value.version, generator);
                generator.writeFieldName("proxy");
                getParser_proxy().serialize(value.proxy, generator);
                generator.writeFieldName("drivers");
                getParser_drivers().serialize(value.drivers, generator);
                generator.writeFieldName("recentProjects");
                getParser_recentProjects().serialize(value.recentProjects, generator);
                generator.writeFieldName("locales");
                getParser_locales().serialize(value.locales, generator);
                generator.writeFieldName("uiState");
                getParser_uiState().serialize(value.uiState, generator);
            }
            generator.writeEndObject();
        }

        /**
         * version is read as a long by a parser created with false.
         */
        public final JohnsonParser<Long, SettingsDtoVisitor> getParser_version() {
            if (parser_version == null) parser_version = (JohnsonParser) LongParser.instance(false, SettingsDtoVisitor.class);
            return parser_version;
        }

        public final JohnsonParser<ProxyDTO, SettingsDtoVisitor> getParser_proxy() {
            if (parser_proxy == null) parser_proxy = ProxyDTOParser.INSTANCE;
            return parser_proxy;
        }

        /**
         * The array parser is built with false and created once per SettingsDTOParser; its element
         * parser is the shared DriverDTOParser.INSTANCE.
         */
        public final ArrayParser<DriverDTO, SettingsDtoVisitor, JohnsonParser<DriverDTO, SettingsDtoVisitor>> getParser_drivers() {
            if (parser_drivers == null)
                parser_drivers = new ArrayParser<DriverDTO, SettingsDtoVisitor, JohnsonParser<DriverDTO, SettingsDtoVisitor>>(
                        false,
                        DriverDTOParser.INSTANCE
                );
            return parser_drivers;
        }

        /**
         * Each recent project entry is a string read by a StringParser created with false.
         */
        public final ArrayParser<String, SettingsDtoVisitor, JohnsonParser<String, SettingsDtoVisitor>> getParser_recentProjects() {
            if (parser_recentProjects == null)
                parser_recentProjects = new ArrayParser<String, SettingsDtoVisitor, JohnsonParser<String, SettingsDtoVisitor>>(
                        false,
                        (JohnsonParser) StringParser.instance(false, SettingsDtoVisitor.class)
                );
            return parser_recentProjects;
        }

        /**
         * Elements are read by the shared LocaleDTOParser.INSTANCE, which allows country to be
         * absent.
         */
        public final ArrayParser<LocaleDTO, SettingsDtoVisitor, JohnsonParser<LocaleDTO, SettingsDtoVisitor>> getParser_locales() {
            if (parser_locales == null)
                parser_locales = new ArrayParser<LocaleDTO, SettingsDtoVisitor, JohnsonParser<LocaleDTO, SettingsDtoVisitor>>(
                        false,
                        LocaleDTOParser.INSTANCE
                );
            return parser_locales;
        }

        /**
         * Shares UiStateDTOParser.INSTANCE, and through it all the page parsers it caches.
         */
        public final JohnsonParser<UiStateDTO, SettingsDtoVisitor> getParser_uiState() {
            if (parser_uiState == null) parser_uiState = UiStateDTOParser.INSTANCE;
            return parser_uiState;
        }
    }


    /**
     * Maps a locale object in which language is required and country may be left out; it is the
     * only parser in this file with an optional key.
     */
    static public class LocaleDTOParser extends JohnsonParser<LocaleDTO, SettingsDtoVisitor> {

        public static final LocaleDTOParser INSTANCE = new LocaleDTOParser(false);
        public static final LocaleDTOParser INSTANCE_NULLABLE = new LocaleDTOParser(true);

        public LocaleDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Both child parsers are cached on first use; country's is created with true, language's
         * with false.
         */
        private JohnsonParser<String, SettingsDtoVisitor> parser_language;

        private JohnsonParser<String, SettingsDtoVisitor> parser_country;

        @Override
        protected LocaleDTO doParse(JsonParser jp, SettingsDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Sent once for each element of the locales array.
            if (visitor != null) visitor.visit((LocaleDTO) null, null);
            Maybe<String> val_language = Maybe.empty();
            // val_country is never checked after the loop; an absent country stays Maybe.empty and
            // goes to the DTO as it is.
            Maybe<String> val_country = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("language")) {
                    val_language = Maybe.of(getParser_language().parse(jp));
                } else if (fieldName.equals("country")) {
                    // A present country is wrapped with Maybe.of here; a repeated key keeps the
                    // last value.
                    val_country = Maybe.of(getParser_country().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // Only language is checked, so {"country":"DE"} fails and names language as missing.
            if (!val_language.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: language");
            }
            // country is passed as the Maybe itself, not unwrapped, so LocaleDTO keeps whether it
            // was present. For example, {"language":"en"} gives language "en" and an empty
            // country.
            LocaleDTO res = new LocaleDTO(
                    val_language.get(),
                    val_country
            );
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Inverse of doParse: language is always written, and country only when the DTO holds one.
         */
        @Override
        public void doSerialize(LocaleDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            {
                generator.writeFieldName("language");
                getParser_language().serialize(value.language, generator);
                // The key is written only when country is present, so an empty country round-trips
                // as a missing key rather than as a value.
                if (value.country.isPresent()) {
                    generator.writeFieldName("country");
                    getParser_country().serialize(value.country.get(), generator);
                }
            }
            generator.writeEndObject();
        }

        /**
         * language uses a StringParser created with false.
         */
        public final JohnsonParser<String, SettingsDtoVisitor> getParser_language() {
            if (parser_language == null) parser_language = (JohnsonParser) StringParser.instance(false, SettingsDtoVisitor.class);
            return parser_language;
        }

        public final JohnsonParser<String, SettingsDtoVisitor> getParser_country() {
            // country uses a StringParser created with true, unlike language.
            if (parser_country == null) parser_country = (JohnsonParser) StringParser.instance(true, SettingsDtoVisitor.class);
            return parser_country;
        }
    }


}
