/*
 * Reads project JSON into JsonDto objects and writes them back, with one nested JohnsonParser
 * subclass per DTO type over Jackson's streaming JsonParser and JsonGenerator. A parser walks its
 * object key by key and hands each value to a lazily fetched child parser: a library scalar
 * parser, an ArrayParser or MapParser, or another class here through its INSTANCE or
 * INSTANCE_NULLABLE. Each doParse needs jp on '{', tells an optional visitor about entry and
 * LEAVE, and checks required keys only after '}'. Classes with named keys refuse unknown ones,
 * while value-less ones step over any key. doSerialize writes the keys back in a fixed order.
 */
package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenvetor.rdg.model.project.json.JsonDto.*;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformPadDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformRoundDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformScriptDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformSelectFieldDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformTruncateDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.UniqueConstraintDTO;
import com.github.johnson.ArrayParser;
import com.github.johnson.BooleanParser;
import com.github.johnson.DecimalParser;
import com.github.johnson.IntParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.MapParser;
import com.github.johnson.RawParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/*
 * Parsers for the project's JSON model types: reading each object from a
 * stream, reporting visits, and writing the object back out.
 */
/**
 * JSON parsers for the project DTOs.
 */
public class JsonParsers {

    /**
     * Maps a connection object to a JsonDto.ConnectionDTO and back, using the keys id, name, user,
     * password, savePassword, url, driver and timestamp. All eight keys must be present, and no
     * other key is accepted. Child parsers live in instance fields and are built on first use, so
     * INSTANCE and INSTANCE_NULLABLE each hold their own set.
     */
    public static class ConnectionDTOParser extends JohnsonParser<JsonDto.ConnectionDTO, ProjectDtoVisitor> {

        /**
         * Shared instance built with the flag false; ProjectDTOParser's getParser_connection hands
         * this one out for the project's connection key.
         */
        public static final ConnectionDTOParser INSTANCE = new ConnectionDTOParser(false);

        /**
         * Same parser built with the flag true; the flag is simply forwarded to JohnsonParser's
         * constructor.
         */
        public static final ConnectionDTOParser INSTANCE_NULLABLE = new ConnectionDTOParser(true);

        /**
         * Child parser for id. It stays null until getParser_id first runs, and is then reused for
         * every later read and write through this instance.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_id;

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;

        private JohnsonParser<String, ProjectDtoVisitor> parser_user;

        /**
         * Child parser for password; unlike the getters for user and url, its getter asks
         * StringParser for the variant built with true.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_password;

        /**
         * Child parser for the savePassword boolean.
         */
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_savePassword;

        private JohnsonParser<String, ProjectDtoVisitor> parser_url;

        /**
         * Child parser for driver, the second string key here whose parser is built with the flag
         * true.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_driver;

        /**
         * Child parser for timestamp, which is handled as plain text; no date conversion takes
         * place in this class.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_timestamp;

        /**
         * optional is forwarded to JohnsonParser unchanged; the two static instances differ only
         * in this value.
         */
        public ConnectionDTOParser(boolean optional) {
            super(optional);
        }

        /**
         * Reads one connection object. Precondition: jp is on the object's '{'. Afterwards jp is
         * on the matching '}', because the loop below only exits when nextToken yields END_OBJECT.
         * Values land in Maybe holders as their keys appear, in whatever order the input uses.
         * Once the object is closed each holder must be filled; otherwise a JsonParseException
         * names the first absent key in the order id, name, user, password, savePassword, url,
         * driver, timestamp.
         */
        @Override
        protected JsonDto.ConnectionDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            // Stops at once if jp is not on an object start; a bare string value here, for
            // example, fails with "Was expecting '{', got: VALUE_STRING".
            if (!(jp.getCurrentToken() == JsonToken.START_OBJECT)) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Tells the visitor that an object is starting, before any key is read. Casting null
            // to JsonDto.ConnectionDTO makes the compiler pick the visit overload for this type,
            // since an uncast null could match several overloads.
            if (visitor != null) visitor.visit((JsonDto.ConnectionDTO) null, (String) null);
            // An empty Maybe means the key has not been seen yet; the checks after the loop rely
            // on this to detect absent keys.
            Maybe<String> val_id = Maybe.empty();
            Maybe<String> val_name = Maybe.empty();
            Maybe<String> val_user = Maybe.empty();
            Maybe<String> val_password = Maybe.empty();
            Maybe<Boolean> val_savePassword = Maybe.empty();
            Maybe<String> val_url = Maybe.empty();
            Maybe<String> val_driver = Maybe.empty();
            Maybe<String> val_timestamp = Maybe.empty();
            // One pass per key/value pair. Each nextToken here moves off the previous value onto
            // the next key or onto the closing brace. This relies on every child parser leaving jp
            // on the last token of the value it read.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Inside an object only a key or the closing brace may follow; anything else means
                // jp is not where the loop expects it.
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                // Moves from the key onto its value, so the child parser starts on the value's
                // first token.
                jp.nextToken();
                // Key names are compared exactly, so "ID" or "Id" falls through to the
                // unknown-field error. A key that occurs twice is parsed twice, and the second
                // value replaces the first.
                if (fieldName.equals("id")) {
                    // getParser_id creates the string parser when the first connection is read;
                    // parse then consumes the value.
                    val_id = Maybe.of(getParser_id().parse(jp));
                    // continue skips the remaining tests and the throw at the end of the loop
                    // body; without it every recognised key would also reach the unknown-field
                    // error.
                    continue;
                }
                if (fieldName.equals("name")) {
                    val_name = Maybe.of(getParser_name().parse(jp));
                    continue;
                }
                if (fieldName.equals("user")) {
                    val_user = Maybe.of(getParser_user().parse(jp));
                    continue;
                }
                if (fieldName.equals("password")) {
                    // password goes through the parser built with true, the variant its getter
                    // requests for this key.
                    val_password = Maybe.of(getParser_password().parse(jp));
                    continue;
                }
                if (fieldName.equals("savePassword")) {
                    val_savePassword = Maybe.of(getParser_savePassword().parse(jp));
                    continue;
                }
                if (fieldName.equals("url")) {
                    val_url = Maybe.of(getParser_url().parse(jp));
                    continue;
                }
                if (fieldName.equals("driver")) {
                    val_driver = Maybe.of(getParser_driver().parse(jp));
                    continue;
                }
                if (fieldName.equals("timestamp")) {
                    val_timestamp = Maybe.of(getParser_timestamp().parse(jp));
                    continue;
                }
                // Reached only when no key test matched. The whole read fails instead of skipping
                // the value, so an input with an extra key such as "port" is refused.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            // Presence checks run after the closing brace, so key order in the input does not
            // matter. Only the first absent key in this fixed order is reported: {"id":"1"} fails
            // on name although six other keys are missing too.
            if (!val_id.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: id");
            }
            if (!val_name.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: name");
            }
            if (!val_user.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: user");
            }
            if (!val_password.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: password");
            }
            if (!val_savePassword.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: savePassword");
            }
            if (!val_url.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: url");
            }
            if (!val_driver.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: driver");
            }
            if (!val_timestamp.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: timestamp");
            }
            // Every holder is known to be filled here, so get() cannot fail for absence. Arguments
            // follow the ConnectionDTO constructor's parameter order; swapping two of the strings
            // would compile and put values in the wrong fields.
            JsonDto.ConnectionDTO res = new JsonDto.ConnectionDTO(val_id.get(), val_name.get(), val_user.get(), val_password.get(), val_savePassword.get(), val_url.get(), val_driver.get(), val_timestamp.get());
            // Reports the finished object as LEAVE, pairing with the visit on entry; if an
            // exception was thrown above, LEAVE is never sent for this object.
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes all eight keys in the same fixed order, each through the child parser used for
         * reading, so doParse accepts the result. value must be non-null because its fields are
         * read directly.
         */
        @Override
        public void doSerialize(JsonDto.ConnectionDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            // The key strings written here must match those tested in doParse, or written files
            // stop being readable.
            generator.writeFieldName("id");
            getParser_id().serialize(value.id, generator);
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            generator.writeFieldName("user");
            getParser_user().serialize(value.user, generator);
            generator.writeFieldName("password");
            // password is written through the parser built with true.
            getParser_password().serialize(value.password, generator);
            generator.writeFieldName("savePassword");
            getParser_savePassword().serialize(value.savePassword, generator);
            generator.writeFieldName("url");
            getParser_url().serialize(value.url, generator);
            generator.writeFieldName("driver");
            getParser_driver().serialize(value.driver, generator);
            generator.writeFieldName("timestamp");
            getParser_timestamp().serialize(value.timestamp, generator);
            // Closes the object opened at the start, so the generator is ready for whatever the
            // caller writes next, such as the following array element.
            generator.writeEndObject();
        }

        /**
         * Builds the child on the first call and caches it in the field; later calls return the
         * same object. The raw (JohnsonParser) cast turns the result of StringParser.instance into
         * the field's generic type, an unchecked conversion the compiler only warns about.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_id() {
            if (parser_id == null) {
                parser_id = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_id;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (parser_name == null) {
                parser_name = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_name;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_user() {
            if (parser_user == null) {
                parser_user = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_user;
        }

        /**
         * Requests the StringParser built with true for password, unlike the getters for id, name,
         * user, url and timestamp.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_password() {
            if (parser_password == null) {
                parser_password = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_password;
        }

        /**
         * BooleanParser built with false, cached the same way as the string children.
         */
        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_savePassword() {
            if (parser_savePassword == null) {
                parser_savePassword = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_savePassword;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_url() {
            if (parser_url == null) {
                parser_url = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_url;
        }

        /**
         * driver, like password, gets the StringParser built with true.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_driver() {
            if (parser_driver == null) {
                parser_driver = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_driver;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_timestamp() {
            if (parser_timestamp == null) {
                parser_timestamp = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_timestamp;
        }

    }

    /**
     * Maps a column object to a JsonDto.ColumnDTO and back, using the keys name, descriptor, stale
     * and generator. descriptor is a nested column-descriptor object and generator a nested
     * generator object, each handed to its own parser class. All four keys are required, and any
     * other key is refused.
     */
    public static class ColumnDTOParser extends JohnsonParser<JsonDto.ColumnDTO, ProjectDtoVisitor> {

        /**
         * Instance built with false; TableDTOParser wraps it in the ArrayParser for a table's
         * columns list.
         */
        public static final ColumnDTOParser INSTANCE = new ColumnDTOParser(false);

        public static final ColumnDTOParser INSTANCE_NULLABLE = new ColumnDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;

        /**
         * Filled on first use with the shared ColumnDescriptorDTOParser.INSTANCE rather than a new
         * parser.
         */
        private JohnsonParser<JsonDto.ColumnDescriptorDTO, ProjectDtoVisitor> parser_descriptor;

        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_stale;

        /**
         * Filled on first use with GeneratorDTOParser.INSTANCE_NULLABLE, the variant built with
         * true.
         */
        private JohnsonParser<JsonDto.GeneratorDTO, ProjectDtoVisitor> parser_generator;

        public ColumnDTOParser(boolean optional) {
            super(optional);
        }

        /**
         * Reads one column object, starting on its '{' and ending on the matching '}'. The nested
         * descriptor and generator objects are read by their own parsers, which must return with
         * jp on the nested '}' so that the next nextToken here reaches the following key. Missing
         * keys are reported in the order name, descriptor, stale, generator.
         */
        @Override
        protected JsonDto.ColumnDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (!(jp.getCurrentToken() == JsonToken.START_OBJECT)) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry notice to the visitor; the cast selects the ColumnDTO overload of visit.
            if (visitor != null) visitor.visit((JsonDto.ColumnDTO) null, (String) null);
            Maybe<String> val_name = Maybe.empty();
            Maybe<JsonDto.ColumnDescriptorDTO> val_descriptor = Maybe.empty();
            Maybe<Boolean> val_stale = Maybe.empty();
            Maybe<JsonDto.GeneratorDTO> val_generator = Maybe.empty();
            // Loops until this column's own closing brace; nested braces are consumed inside the
            // child parsers and never seen here.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                // Steps onto the value so the child parser starts on its first token.
                jp.nextToken();
                if (fieldName.equals("name")) {
                    val_name = Maybe.of(getParser_name().parse(jp));
                    continue;
                }
                if (fieldName.equals("descriptor")) {
                    // The descriptor value must be an object; ColumnDescriptorDTOParser throws
                    // otherwise.
                    val_descriptor = Maybe.of(getParser_descriptor().parse(jp));
                    continue;
                }
                if (fieldName.equals("stale")) {
                    val_stale = Maybe.of(getParser_stale().parse(jp));
                    continue;
                }
                if (fieldName.equals("generator")) {
                    // generator is parsed through the variant built with true.
                    val_generator = Maybe.of(getParser_generator().parse(jp));
                    continue;
                }
                // Any key other than the four above aborts the read of the whole column and,
                // through the callers, of the enclosing table.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            if (!val_name.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: name");
            }
            if (!val_descriptor.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: descriptor");
            }
            if (!val_stale.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: stale");
            }
            // generator must appear as a key even though its value goes through the parser built
            // with true; a column object without the key fails here.
            if (!val_generator.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: generator");
            }
            // Arguments follow ColumnDTO's parameter order: name, descriptor, stale, generator.
            JsonDto.ColumnDTO res = new JsonDto.ColumnDTO(val_name.get(), val_descriptor.get(), val_stale.get(), val_generator.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes name, descriptor, stale and generator in that order; descriptor and generator
         * become nested objects written by their own parsers.
         */
        @Override
        public void doSerialize(JsonDto.ColumnDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            generator.writeFieldName("descriptor");
            getParser_descriptor().serialize(value.descriptor, generator);
            generator.writeFieldName("stale");
            getParser_stale().serialize(value.stale, generator);
            generator.writeFieldName("generator");
            // generator is written through the same variant that reads it.
            getParser_generator().serialize(value.generator, generator);
            generator.writeEndObject();
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (parser_name == null) {
                parser_name = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_name;
        }

        /**
         * Hands out the shared descriptor parser, so every column read through this instance uses
         * one ColumnDescriptorDTOParser and its cached children.
         */
        public final JohnsonParser<JsonDto.ColumnDescriptorDTO, ProjectDtoVisitor> getParser_descriptor() {
            if (parser_descriptor == null) {
                parser_descriptor = ColumnDescriptorDTOParser.INSTANCE;
            }
            return parser_descriptor;
        }

        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_stale() {
            if (parser_stale == null) {
                parser_stale = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_stale;
        }

        /**
         * Picks the GeneratorDTO variant built with true, unlike ProjectDTOParser's generators
         * list, which wraps GeneratorDTOParser.INSTANCE.
         */
        public final JohnsonParser<JsonDto.GeneratorDTO, ProjectDtoVisitor> getParser_generator() {
            if (parser_generator == null) {
                parser_generator = GeneratorDTOParser.INSTANCE_NULLABLE;
            }
            return parser_generator;
        }

    }

    /**
     * Maps a column descriptor object to a JsonDto.ColumnDescriptorDTO and back, using the seven
     * keys typeCode, typeName, nullable, size, primaryKey, decimalDigits and position. Five of the
     * keys hold numbers read as Long, typeName is a string and primaryKey a boolean. All seven are
     * required.
     */
    public static class ColumnDescriptorDTOParser extends JohnsonParser<JsonDto.ColumnDescriptorDTO, ProjectDtoVisitor> {

        /**
         * Instance built with false; ColumnDTOParser's descriptor getter uses this one.
         */
        public static final ColumnDescriptorDTOParser INSTANCE = new ColumnDescriptorDTOParser(false);

        public static final ColumnDescriptorDTOParser INSTANCE_NULLABLE = new ColumnDescriptorDTOParser(true);

        /**
         * Long parser for typeCode, built with false.
         */
        private JohnsonParser<Long, ProjectDtoVisitor> parser_typeCode;

        private JohnsonParser<String, ProjectDtoVisitor> parser_typeName;

        /**
         * nullable is read through a LongParser, so this key holds a number, not a JSON boolean.
         */
        private JohnsonParser<Long, ProjectDtoVisitor> parser_nullable;

        private JohnsonParser<Long, ProjectDtoVisitor> parser_size;

        /**
         * primaryKey is the only boolean key in the descriptor.
         */
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_primaryKey;

        private JohnsonParser<Long, ProjectDtoVisitor> parser_decimalDigits;

        private JohnsonParser<Long, ProjectDtoVisitor> parser_position;

        public ColumnDescriptorDTOParser(boolean optional) {
            super(optional);
        }

        /**
         * Reads one descriptor object from '{' to the matching '}'. The seven values are collected
         * in any order. If keys are absent, only the first one is reported, in the order typeCode,
         * typeName, nullable, size, primaryKey, decimalDigits, position.
         */
        @Override
        protected JsonDto.ColumnDescriptorDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (!(jp.getCurrentToken() == JsonToken.START_OBJECT)) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry notice; the cast selects the ColumnDescriptorDTO overload of visit.
            if (visitor != null) visitor.visit((JsonDto.ColumnDescriptorDTO) null, (String) null);
            Maybe<Long> val_typeCode = Maybe.empty();
            Maybe<String> val_typeName = Maybe.empty();
            Maybe<Long> val_nullable = Maybe.empty();
            Maybe<Long> val_size = Maybe.empty();
            Maybe<Boolean> val_primaryKey = Maybe.empty();
            Maybe<Long> val_decimalDigits = Maybe.empty();
            Maybe<Long> val_position = Maybe.empty();
            // Runs until the descriptor's closing brace; every value here is a scalar.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // Comparisons are exact and case-sensitive, so "TypeCode" would be refused as
                // unknown.
                if (fieldName.equals("typeCode")) {
                    val_typeCode = Maybe.of(getParser_typeCode().parse(jp));
                    continue;
                }
                if (fieldName.equals("typeName")) {
                    val_typeName = Maybe.of(getParser_typeName().parse(jp));
                    continue;
                }
                if (fieldName.equals("nullable")) {
                    // Reads nullable as a Long; for example, {"nullable":1} stores 1L.
                    val_nullable = Maybe.of(getParser_nullable().parse(jp));
                    continue;
                }
                if (fieldName.equals("size")) {
                    val_size = Maybe.of(getParser_size().parse(jp));
                    continue;
                }
                if (fieldName.equals("primaryKey")) {
                    val_primaryKey = Maybe.of(getParser_primaryKey().parse(jp));
                    continue;
                }
                if (fieldName.equals("decimalDigits")) {
                    val_decimalDigits = Maybe.of(getParser_decimalDigits().parse(jp));
                    continue;
                }
                if (fieldName.equals("position")) {
                    val_position = Maybe.of(getParser_position().parse(jp));
                    continue;
                }
                // Any key other than the seven above is refused.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            // Example: a descriptor holding every key except position passes six checks and then
            // fails with "A required property is missing: position".
            if (!val_typeCode.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: typeCode");
            }
            if (!val_typeName.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: typeName");
            }
            if (!val_nullable.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: nullable");
            }
            if (!val_size.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: size");
            }
            if (!val_primaryKey.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: primaryKey");
            }
            if (!val_decimalDigits.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: decimalDigits");
            }
            if (!val_position.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: position");
            }
            // Arguments follow ColumnDescriptorDTO's parameter order. Five of them are Long, so
            // reordering among those would still compile and store values under the wrong names.
            JsonDto.ColumnDescriptorDTO res = new JsonDto.ColumnDescriptorDTO(val_typeCode.get(), val_typeName.get(), val_nullable.get(), val_size.get(), val_primaryKey.get(), val_decimalDigits.get(), val_position.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the seven keys in the same order as the presence checks.
         */
        @Override
        public void doSerialize(JsonDto.ColumnDescriptorDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("typeCode");
            getParser_typeCode().serialize(value.typeCode, generator);
            generator.writeFieldName("typeName");
            getParser_typeName().serialize(value.typeName, generator);
            generator.writeFieldName("nullable");
            // nullable is written back through the LongParser it was read with.
            getParser_nullable().serialize(value.nullable, generator);
            generator.writeFieldName("size");
            getParser_size().serialize(value.size, generator);
            generator.writeFieldName("primaryKey");
            getParser_primaryKey().serialize(value.primaryKey, generator);
            generator.writeFieldName("decimalDigits");
            getParser_decimalDigits().serialize(value.decimalDigits, generator);
            generator.writeFieldName("position");
            getParser_position().serialize(value.position, generator);
            generator.writeEndObject();
        }

        /**
         * LongParser built with false and created on first use; the getters for nullable, size,
         * decimalDigits and position repeat this pattern.
         */
        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_typeCode() {
            if (parser_typeCode == null) {
                parser_typeCode = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_typeCode;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_typeName() {
            if (parser_typeName == null) {
                parser_typeName = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_typeName;
        }

        /**
         * nullable has its own LongParser field even though it is built the same way as
         * typeCode's.
         */
        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_nullable() {
            if (parser_nullable == null) {
                parser_nullable = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_nullable;
        }

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_size() {
            if (parser_size == null) {
                parser_size = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_size;
        }

        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_primaryKey() {
            if (parser_primaryKey == null) {
                parser_primaryKey = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_primaryKey;
        }

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_decimalDigits() {
            if (parser_decimalDigits == null) {
                parser_decimalDigits = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_decimalDigits;
        }

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_position() {
            if (parser_position == null) {
                parser_position = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_position;
        }

    }

    /**
     * Maps an object holding a date string and a nested time object to a JsonDto.DateTimeDTO and
     * back. The time object is handed to TimeDTOParser.INSTANCE. Both keys are required. The
     * class-level annotation only silences compiler warnings.
     */
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static class DateTimeDTOParser extends JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> {

        // Instance built with false; MethodDateRandomDTOParser uses it for start and end.
        public static final DateTimeDTOParser INSTANCE = new DateTimeDTOParser(false);
        // Instance built with true; MethodSequenceChronologicalDTOParser uses it for startDate.
        public static final DateTimeDTOParser INSTANCE_NULLABLE = new DateTimeDTOParser(true);

        // date stays a string; nothing in this class converts it to a date type.
        private JohnsonParser<String, ProjectDtoVisitor> parser_date;
        // Filled on first use with TimeDTOParser.INSTANCE.
        private JohnsonParser<JsonDto.TimeDTO, ProjectDtoVisitor> parser_time;

        // nullable is forwarded to JohnsonParser unchanged.
        public DateTimeDTOParser(boolean nullable) {
            super(nullable);
        }

        // Reads one date-time object from '{' to the matching '}'. The nested time object is read
        // by TimeDTOParser, which ends on the inner '}' so that the loop's next nextToken reaches
        // the following key. Missing keys are reported date first, then time.
        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        protected JsonDto.DateTimeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            // Non-object input, such as a plain date string, fails here.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry notice; the cast selects the DateTimeDTO overload of visit.
            if (visitor != null) visitor.visit((JsonDto.DateTimeDTO) null, (String) null);
            
            // The holders stay empty until their key is seen.
            Maybe<String> val_date = Maybe.empty();
            Maybe<JsonDto.TimeDTO> val_time = Maybe.empty();

            // Ends on this object's own '}', after any nested time object has been consumed.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Any token other than a key at this point means jp is out of step.
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                // Moves onto the value for the child parser.
                jp.nextToken();

                // date is read by the string parser built with false.
                if (fieldName.equals("date")) {
                    val_date = Maybe.of(getParser_date().parse(jp));
                    continue;
                }
                if (fieldName.equals("time")) {
                    // time must be an object; TimeDTOParser throws otherwise.
                    val_time = Maybe.of(getParser_time().parse(jp));
                    continue;
                }
                // Any other key, for example "zone", is refused.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }

            // Example: {"date":"x"} passes this check and then fails on time.
            if (!val_date.isPresent()) throw new JsonParseException(jp, "A required property is missing: date");
            if (!val_time.isPresent()) throw new JsonParseException(jp, "A required property is missing: time");
            // Builds the result from the two filled holders, in constructor order date, time.
            JsonDto.DateTimeDTO res = new JsonDto.DateTimeDTO(
                val_date.get(),
                val_time.get()
            );

            // LEAVE pairs with the entry notice.
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        // Writes date, then time; time becomes a nested object written by TimeDTOParser.
        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        public void doSerialize(JsonDto.DateTimeDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("date");
            // The date string is written with the same parser used to read it.
            getParser_date().serialize(value.date, generator);
            generator.writeFieldName("time");
            // TimeDTOParser writes hours, minutes and seconds as a nested object.
            getParser_time().serialize(value.time, generator);
            generator.writeEndObject();
        }

        // Built on the first call. The generic assignment is accepted by suppressing the unchecked
        // warning rather than through a raw cast.
        @SuppressWarnings("unchecked")
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_date() {
            if (this.parser_date == null) {
        		this.parser_date = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_date;
        }

        // Hands out the shared TimeDTOParser.INSTANCE.
        @SuppressWarnings("unchecked")
        public final JohnsonParser<JsonDto.TimeDTO, ProjectDtoVisitor> getParser_time() {
            if (this.parser_time == null) {
        		// The fully qualified name refers to the TimeDTOParser nested in this same class.
        		this.parser_time = com.fenvetor.rdg.model.project.json.JsonParsers.TimeDTOParser.INSTANCE;
            }
            return this.parser_time;
        }

    }

    /**
     * Maps a foreign-key object to a JsonDto.ForeignKeyDTO and back. name, physical, primaryTable,
     * primaryColumns, foreignTable and foreignColumns are required. displayName, minCardinality
     * and maxCardinality may be left out and are passed to the DTO as Maybe values. The two column
     * keys hold arrays of strings.
     */
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static class ForeignKeyDTOParser extends JohnsonParser<JsonDto.ForeignKeyDTO, ProjectDtoVisitor> {

        // Instance built with false; ProjectDTOParser wraps it in the array parser for
        // foreignKeys.
        public static final ForeignKeyDTOParser INSTANCE = new ForeignKeyDTOParser(false);
        public static final ForeignKeyDTOParser INSTANCE_NULLABLE = new ForeignKeyDTOParser(true);

        // Child parser for the required name key.
        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        // Child parser for the optional displayName key, built with true.
        private JohnsonParser<String, ProjectDtoVisitor> parser_displayName;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_physical;
        private JohnsonParser<String, ProjectDtoVisitor> parser_primaryTable;
        // ArrayParser of strings for primaryColumns, created on first use.
        private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_primaryColumns;
        private JohnsonParser<String, ProjectDtoVisitor> parser_foreignTable;
        // Same shape as primaryColumns, but a separate instance.
        private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_foreignColumns;
        // Int parser for the optional minCardinality key.
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_minCardinality;
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_maxCardinality;

        public ForeignKeyDTOParser(boolean nullable) {
            super(nullable);
        }

        // Reads one foreign key from '{' to the matching '}'. Once the object closes, six keys are
        // checked for presence in the order name, physical, primaryTable, primaryColumns,
        // foreignTable, foreignColumns. The three optional keys are not checked. Unknown keys
        // abort the read.
        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        protected JsonDto.ForeignKeyDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.ForeignKeyDTO) null, (String) null);
            
            // Required and optional keys share this holder pattern; only the checks after the loop
            // tell them apart.
            Maybe<String> val_name = Maybe.empty();
            Maybe<String> val_displayName = Maybe.empty();
            Maybe<Boolean> val_physical = Maybe.empty();
            Maybe<String> val_primaryTable = Maybe.empty();
            // Holds the list produced by the ArrayParser once primaryColumns is seen.
            Maybe<List<String>> val_primaryColumns = Maybe.empty();
            Maybe<String> val_foreignTable = Maybe.empty();
            Maybe<List<String>> val_foreignColumns = Maybe.empty();
            // Remains empty when the input has no minCardinality key, and is then passed on empty.
            Maybe<Integer> val_minCardinality = Maybe.empty();
            Maybe<Integer> val_maxCardinality = Maybe.empty();

            // Ends on this object's '}'. The column arrays are consumed by the ArrayParser, which
            // must leave jp on each array's ']'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                if (fieldName.equals("name")) {
                    val_name = Maybe.of(getParser_name().parse(jp));
                    continue;
                }
                if (fieldName.equals("displayName")) {
                    val_displayName = Maybe.of(getParser_displayName().parse(jp));
                    continue;
                }
                if (fieldName.equals("physical")) {
                    val_physical = Maybe.of(getParser_physical().parse(jp));
                    continue;
                }
                if (fieldName.equals("primaryTable")) {
                    val_primaryTable = Maybe.of(getParser_primaryTable().parse(jp));
                    continue;
                }
                if (fieldName.equals("primaryColumns")) {
                    // The value must be a JSON array of strings, for example ["id","tenant_id"].
                    val_primaryColumns = Maybe.of(getParser_primaryColumns().parse(jp));
                    continue;
                }
                if (fieldName.equals("foreignTable")) {
                    val_foreignTable = Maybe.of(getParser_foreignTable().parse(jp));
                    continue;
                }
                if (fieldName.equals("foreignColumns")) {
                    val_foreignColumns = Maybe.of(getParser_foreignColumns().parse(jp));
                    continue;
                }
                if (fieldName.equals("minCardinality")) {
                    // minCardinality is an int; its holder becomes present only when the key
                    // appears.
                    val_minCardinality = Maybe.of(getParser_minCardinality().parse(jp));
                    continue;
                }
                if (fieldName.equals("maxCardinality")) {
                    val_maxCardinality = Maybe.of(getParser_maxCardinality().parse(jp));
                    continue;
                }
                // Any other key aborts the read.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }

            // Only six keys are required; displayName, minCardinality and maxCardinality have no
            // check here.
            if (!val_name.isPresent()) throw new JsonParseException(jp, "A required property is missing: name");
            if (!val_physical.isPresent()) throw new JsonParseException(jp, "A required property is missing: physical");
            if (!val_primaryTable.isPresent()) throw new JsonParseException(jp, "A required property is missing: primaryTable");
            if (!val_primaryColumns.isPresent()) throw new JsonParseException(jp, "A required property is missing: primaryColumns");
            if (!val_foreignTable.isPresent()) throw new JsonParseException(jp, "A required property is missing: foreignTable");
            if (!val_foreignColumns.isPresent()) throw new JsonParseException(jp, "A required property is missing: foreignColumns");
            // Required values are unwrapped with get(). The three optional ones are passed as
            // their Maybe holders, so an absent key reaches the DTO as an empty Maybe, not as
            // null.
            JsonDto.ForeignKeyDTO res = new JsonDto.ForeignKeyDTO(
                val_name.get(),
                val_displayName,
                val_physical.get(),
                val_primaryTable.get(),
                val_primaryColumns.get(),
                val_foreignTable.get(),
                val_foreignColumns.get(),
                val_minCardinality,
                val_maxCardinality
            );

            // LEAVE pairs with the entry notice.
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        // Always writes the six required keys, and writes each optional key only when its Maybe is
        // present. Example: a key with no displayName and maxCardinality 1 writes name, physical,
        // primaryTable, primaryColumns, foreignTable, foreignColumns, then maxCardinality. Reading
        // that output back gives an empty displayName again.
        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        public void doSerialize(JsonDto.ForeignKeyDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            // Leaving the key out entirely, rather than writing a null, keeps the round trip
            // exact: doParse then leaves the holder empty.
            if (value.displayName.isPresent()) {
            generator.writeFieldName("displayName");
            getParser_displayName().serialize(value.displayName.get(), generator);
            }
            generator.writeFieldName("physical");
            getParser_physical().serialize(value.physical, generator);
            generator.writeFieldName("primaryTable");
            getParser_primaryTable().serialize(value.primaryTable, generator);
            generator.writeFieldName("primaryColumns");
            // Writes the list as a JSON array through the same ArrayParser that reads it.
            getParser_primaryColumns().serialize(value.primaryColumns, generator);
            generator.writeFieldName("foreignTable");
            getParser_foreignTable().serialize(value.foreignTable, generator);
            generator.writeFieldName("foreignColumns");
            getParser_foreignColumns().serialize(value.foreignColumns, generator);
            // minCardinality is written only when present.
            if (value.minCardinality.isPresent()) {
            generator.writeFieldName("minCardinality");
            getParser_minCardinality().serialize(value.minCardinality.get(), generator);
            }
            if (value.maxCardinality.isPresent()) {
            generator.writeFieldName("maxCardinality");
            getParser_maxCardinality().serialize(value.maxCardinality.get(), generator);
            }
            // Closes the foreign-key object.
            generator.writeEndObject();
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (this.parser_name == null) {
        		this.parser_name = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_name;
        }

        // displayName's StringParser is built with true, unlike the one for name.
        @SuppressWarnings("unchecked")
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_displayName() {
            if (this.parser_displayName == null) {
        		this.parser_displayName = StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return this.parser_displayName;
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_physical() {
            if (this.parser_physical == null) {
        		this.parser_physical = BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_physical;
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_primaryTable() {
            if (this.parser_primaryTable == null) {
        		this.parser_primaryTable = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_primaryTable;
        }

        // Wraps a StringParser built with false in an ArrayParser built with false; both are
        // created on the first call.
        @SuppressWarnings("unchecked")
        public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_primaryColumns() {
            if (this.parser_primaryColumns == null) {
        		// The diamond infers the ArrayParser type arguments from the field; the element
        		// parser comes from StringParser.instance.
        		this.parser_primaryColumns = new ArrayParser<>(false, StringParser.instance(false, ProjectDtoVisitor.class));
            }
            return this.parser_primaryColumns;
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_foreignTable() {
            if (this.parser_foreignTable == null) {
        		this.parser_foreignTable = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_foreignTable;
        }

        @SuppressWarnings("unchecked")
        public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_foreignColumns() {
            if (this.parser_foreignColumns == null) {
        		this.parser_foreignColumns = new ArrayParser<>(false, StringParser.instance(false, ProjectDtoVisitor.class));
            }
            return this.parser_foreignColumns;
        }

        // IntParser built with false for minCardinality; maxCardinality's getter does the same.
        @SuppressWarnings("unchecked")
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_minCardinality() {
            if (this.parser_minCardinality == null) {
        		this.parser_minCardinality = IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_minCardinality;
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_maxCardinality() {
            if (this.parser_maxCardinality == null) {
        		this.parser_maxCardinality = IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_maxCardinality;
        }

    }

    /**
     * Maps a generator object to a JsonDto.GeneratorDTO and back, using the keys name, visible,
     * method, transforms, interleaveWeight and interleaveSources. method is a nested method
     * object, transforms is an array of transform objects and interleaveSources is an array of
     * interleave-source objects; each is handed to its own parser class. All six keys are
     * required.
     */
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static class GeneratorDTOParser extends JohnsonParser<JsonDto.GeneratorDTO, ProjectDtoVisitor> {

        // Instance built with false; ProjectDTOParser wraps it in the array parser for generators.
        public static final GeneratorDTOParser INSTANCE = new GeneratorDTOParser(false);
        // Instance built with true; ColumnDTOParser uses it for a column's generator.
        public static final GeneratorDTOParser INSTANCE_NULLABLE = new GeneratorDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_visible;
        // Filled with MethodDTOParser.INSTANCE_NULLABLE on first use.
        private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_method;
        // ArrayParser whose elements are read by TransformDTOParser.INSTANCE.
        private ArrayParser<JsonDto.TransformDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.TransformDTO, ProjectDtoVisitor>> parser_transforms;
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_interleaveWeight;
        // ArrayParser whose elements are read by InterleaveSourceDTOParser.INSTANCE.
        private ArrayParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor>> parser_interleaveSources;

        public GeneratorDTOParser(boolean nullable) {
            super(nullable);
        }

        // Reads one generator object from '{' to the matching '}'. Nested objects and arrays are
        // consumed by child parsers, which leave jp on their last token so the loop continues with
        // the next key. Absent keys are reported in the order name, visible, method, transforms,
        // interleaveWeight, interleaveSources.
        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        protected JsonDto.GeneratorDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.GeneratorDTO) null, (String) null);
            
            Maybe<String> val_name = Maybe.empty();
            Maybe<Boolean> val_visible = Maybe.empty();
            Maybe<JsonDto.MethodDTO> val_method = Maybe.empty();
            // Holds the parsed transforms list once the key is seen; an empty JSON array still
            // fills it.
            Maybe<List<JsonDto.TransformDTO>> val_transforms = Maybe.empty();
            Maybe<Integer> val_interleaveWeight = Maybe.empty();
            Maybe<List<JsonDto.InterleaveSourceDTO>> val_interleaveSources = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                if (fieldName.equals("name")) {
                    val_name = Maybe.of(getParser_name().parse(jp));
                    continue;
                }
                if (fieldName.equals("visible")) {
                    val_visible = Maybe.of(getParser_visible().parse(jp));
                    continue;
                }
                if (fieldName.equals("method")) {
                    // method goes through the MethodDTO variant built with true.
                    val_method = Maybe.of(getParser_method().parse(jp));
                    continue;
                }
                if (fieldName.equals("transforms")) {
                    // transforms must be a JSON array, and each element a transform object.
                    val_transforms = Maybe.of(getParser_transforms().parse(jp));
                    continue;
                }
                if (fieldName.equals("interleaveWeight")) {
                    val_interleaveWeight = Maybe.of(getParser_interleaveWeight().parse(jp));
                    continue;
                }
                if (fieldName.equals("interleaveSources")) {
                    // interleaveSources must be a JSON array of objects with weight and value
                    // keys.
                    val_interleaveSources = Maybe.of(getParser_interleaveSources().parse(jp));
                    continue;
                }
                // Any other key aborts the read.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }

            // All six keys are required, including the two lists; an empty array satisfies the
            // check, but a missing key does not.
            if (!val_name.isPresent()) throw new JsonParseException(jp, "A required property is missing: name");
            if (!val_visible.isPresent()) throw new JsonParseException(jp, "A required property is missing: visible");
            if (!val_method.isPresent()) throw new JsonParseException(jp, "A required property is missing: method");
            if (!val_transforms.isPresent()) throw new JsonParseException(jp, "A required property is missing: transforms");
            if (!val_interleaveWeight.isPresent()) throw new JsonParseException(jp, "A required property is missing: interleaveWeight");
            if (!val_interleaveSources.isPresent()) throw new JsonParseException(jp, "A required property is missing: interleaveSources");
            // Arguments follow GeneratorDTO's parameter order.
            JsonDto.GeneratorDTO res = new JsonDto.GeneratorDTO(
                val_name.get(),
                val_visible.get(),
                val_method.get(),
                val_transforms.get(),
                val_interleaveWeight.get(),
                val_interleaveSources.get()
            );

            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        // Writes the six keys in the same order as the checks, each through the parser that reads
        // it.
        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        public void doSerialize(JsonDto.GeneratorDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            generator.writeFieldName("visible");
            getParser_visible().serialize(value.visible, generator);
            generator.writeFieldName("method");
            // method is written as a nested object by the MethodDTO variant built with true.
            getParser_method().serialize(value.method, generator);
            generator.writeFieldName("transforms");
            // transforms becomes a JSON array with one object per element.
            getParser_transforms().serialize(value.transforms, generator);
            generator.writeFieldName("interleaveWeight");
            getParser_interleaveWeight().serialize(value.interleaveWeight, generator);
            generator.writeFieldName("interleaveSources");
            getParser_interleaveSources().serialize(value.interleaveSources, generator);
            generator.writeEndObject();
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (this.parser_name == null) {
        		this.parser_name = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_name;
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_visible() {
            if (this.parser_visible == null) {
        		this.parser_visible = BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_visible;
        }

        // Hands out MethodDTOParser.INSTANCE_NULLABLE, whereas InterleaveSourceDTOParser's value
        // getter uses MethodDTOParser.INSTANCE.
        @SuppressWarnings("unchecked")
        public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_method() {
            if (this.parser_method == null) {
        		// Fully qualified reference to the MethodDTOParser nested in this same class.
        		this.parser_method = com.fenvetor.rdg.model.project.json.JsonParsers.MethodDTOParser.INSTANCE_NULLABLE;
            }
            return this.parser_method;
        }

        // Builds the transforms ArrayParser on first use, around the shared
        // TransformDTOParser.INSTANCE.
        @SuppressWarnings("unchecked")
        public final ArrayParser<JsonDto.TransformDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.TransformDTO, ProjectDtoVisitor>> getParser_transforms() {
            if (this.parser_transforms == null) {
        		// ArrayParser built with false around TransformDTOParser.INSTANCE.
        		this.parser_transforms = new ArrayParser<>(false, com.fenvetor.rdg.model.project.json.JsonParsers.TransformDTOParser.INSTANCE);
            }
            return this.parser_transforms;
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_interleaveWeight() {
            if (this.parser_interleaveWeight == null) {
        		this.parser_interleaveWeight = IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_interleaveWeight;
        }

        // Builds the interleaveSources ArrayParser on first use.
        @SuppressWarnings("unchecked")
        public final ArrayParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor>> getParser_interleaveSources() {
            if (this.parser_interleaveSources == null) {
        		// Elements are read by InterleaveSourceDTOParser.INSTANCE.
        		this.parser_interleaveSources = new ArrayParser<>(false, com.fenvetor.rdg.model.project.json.JsonParsers.InterleaveSourceDTOParser.INSTANCE);
            }
            return this.parser_interleaveSources;
        }

    }

    /**
     * Maps an object with two int keys, from and to, to a JsonDto.IntRangeDTO and back. Both keys
     * are required, and any other key is refused. Values are stored as read, with no check that
     * from is at most to; for example, {"from":5,"to":2} yields from 5 and to 2.
     */
    public static class IntRangeDTOParser extends JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> {

        /**
         * Instance built with false; MethodDateRandomDTOParser uses it for all four of its range
         * keys.
         */
        public static final IntRangeDTOParser INSTANCE = new IntRangeDTOParser(false);
        public static final IntRangeDTOParser INSTANCE_NULLABLE = new IntRangeDTOParser(true);

        public IntRangeDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one range object from '{' to the matching '}'. Missing keys are reported from
         * first, then to.
         */
        @Override
        protected JsonDto.IntRangeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            // Entry notice; the cast selects the IntRangeDTO overload of visit.
            if (visitor != null) {
                visitor.visit((JsonDto.IntRangeDTO) null, (String) null);
            }

            Maybe<Integer> val_from = Maybe.empty();
            Maybe<Integer> val_to = Maybe.empty();

            // Both values are scalars, so each pass consumes exactly one key and one value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                String fieldName = jp.getCurrentName();
                jp.nextToken();

                // In this if/else-if chain each key matches at most one branch; a repeated key
                // overwrites the earlier value.
                if (fieldName.equals("from")) {
                    val_from = Maybe.of(getParser_from().parse(jp));
                } else if (fieldName.equals("to")) {
                    val_to = Maybe.of(getParser_to().parse(jp));
                } else {
                    // Any key other than from or to aborts the read.
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Example: {"to":3} fails here on from.
            if (!val_from.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: from");
            }
            if (!val_to.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: to");
            }

            // Builds the range from the two filled holders, from first.
            JsonDto.IntRangeDTO res = new JsonDto.IntRangeDTO(val_from.get(), val_to.get());

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Writes from, then to, each through the IntParser that reads it.
         */
        @Override
        public void doSerialize(JsonDto.IntRangeDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();

            generator.writeFieldName("from");
            getParser_from().serialize(value.from, generator);

            generator.writeFieldName("to");
            getParser_to().serialize(value.to, generator);

            generator.writeEndObject();
        }

        // getters for nested beans and parsers
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_from;

        /**
         * IntParser built with false, created on the first call and cached.
         */
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_from() {
            if (this.parser_from == null) {
                this.parser_from = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_from;
        }

        /**
         * Declared next to its getter; where a field sits in the class has no effect on behaviour.
         */
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_to;

        /**
         * Built the same way as getParser_from.
         */
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_to() {
            if (this.parser_to == null) {
                this.parser_to = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_to;
        }
    }

    /**
     * Maps an object holding an int weight and a nested method object value to a
     * JsonDto.InterleaveSourceDTO and back. Both keys are required. GeneratorDTOParser reads lists
     * of these through an ArrayParser.
     */
    public static class InterleaveSourceDTOParser extends JohnsonParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor> {

        /**
         * Instance built with false; GeneratorDTOParser's interleaveSources array wraps this one.
         */
        public static final InterleaveSourceDTOParser INSTANCE = new InterleaveSourceDTOParser(false);
        public static final InterleaveSourceDTOParser INSTANCE_NULLABLE = new InterleaveSourceDTOParser(true);

        public InterleaveSourceDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one interleave source from '{' to the matching '}'. The nested method object is
         * consumed by MethodDTOParser, which ends on the inner '}' so the loop goes on with the
         * next key. Missing keys are reported weight first, then value.
         */
        @Override
        protected JsonDto.InterleaveSourceDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.InterleaveSourceDTO) null, (String) null);
            }

            // Empty until weight is seen.
            Maybe<Integer> val_weight = Maybe.empty();
            // Empty until value is seen.
            Maybe<JsonDto.MethodDTO> val_value = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                String fieldName = jp.getCurrentName();
                jp.nextToken();

                // weight is read as an int.
                if (fieldName.equals("weight")) {
                    val_weight = Maybe.of(getParser_weight().parse(jp));
                } else if (fieldName.equals("value")) {
                    // value must be a method object; MethodDTOParser reads it.
                    val_value = Maybe.of(getParser_value().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Example: {"value":{}} fails here on weight.
            if (!val_weight.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: weight");
            }
            if (!val_value.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: value");
            }

            // Builds the source from the two filled holders, weight first.
            JsonDto.InterleaveSourceDTO res = new JsonDto.InterleaveSourceDTO(val_weight.get(), val_value.get());

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Writes weight, then value; value becomes a nested method object.
         */
        @Override
        public void doSerialize(JsonDto.InterleaveSourceDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();

            generator.writeFieldName("weight");
            getParser_weight().serialize(value.weight, generator);

            generator.writeFieldName("value");
            // MethodDTOParser writes only the method keys that are present in value.
            getParser_value().serialize(value.value, generator);

            generator.writeEndObject();
        }

        // getters for nested beans and parsers
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_weight;

        /**
         * IntParser built with false, created on the first call.
         */
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_weight() {
            if (this.parser_weight == null) {
                this.parser_weight = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_weight;
        }

        /**
         * Child parser for value, set on first use to the shared MethodDTOParser.INSTANCE.
         */
        private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_value;

        /**
         * Hands out MethodDTOParser.INSTANCE, the variant built with false. The getters for
         * GeneratorDTO's method, TransformJoinDTO's value and VariableDTO's value use
         * INSTANCE_NULLABLE instead.
         */
        public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_value() {
            if (this.parser_value == null) {
                this.parser_value = MethodDTOParser.INSTANCE;
            }
            return this.parser_value;
        }
    }

    /**
     * Maps a locale object, with a required language string and an optional country string, to a
     * JsonDto.LocaleDTO and back. country is carried as a Maybe, so a locale without it comes
     * through a read and a write unchanged.
     */
    public static class LocaleDTOParser extends JohnsonParser<JsonDto.LocaleDTO, ProjectDtoVisitor> {

        public static final LocaleDTOParser INSTANCE = new LocaleDTOParser(false);
        public static final LocaleDTOParser INSTANCE_NULLABLE = new LocaleDTOParser(true);

        public LocaleDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one locale from '{' to the matching '}'. Only language is checked for presence;
         * country may be absent.
         */
        @Override
        protected JsonDto.LocaleDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.LocaleDTO) null, (String) null);
            }

            // Must be filled by the end of the object.
            Maybe<String> val_language = Maybe.empty();
            // May stay empty; it is passed to the DTO as is.
            Maybe<String> val_country = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                String fieldName = jp.getCurrentName();
                jp.nextToken();

                // language is read by the StringParser built with false.
                if (fieldName.equals("language")) {
                    val_language = Maybe.of(getParser_language().parse(jp));
                } else if (fieldName.equals("country")) {
                    // country is read by the StringParser built with true.
                    val_country = Maybe.of(getParser_country().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Example: {"country":"DE"} fails here, while {"language":"de"} passes with country
            // empty.
            if (!val_language.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: language");
            }

            // language is unwrapped, but country is handed over as the Maybe itself, empty when
            // the key was absent.
            JsonDto.LocaleDTO res = new JsonDto.LocaleDTO(val_language.get(), val_country);

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Always writes language, and writes country only when present; for example, a locale with
         * language "en" and no country becomes {"language":"en"}.
         */
        @Override
        public void doSerialize(JsonDto.LocaleDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();

            // language is required, so it is written unconditionally.
            generator.writeFieldName("language");
            getParser_language().serialize(value.language, generator);

            // Leaving the key out when country is empty lets doParse rebuild the same empty Maybe.
            if (value.country.isPresent()) {
                generator.writeFieldName("country");
                getParser_country().serialize(value.country.get(), generator);
            }

            generator.writeEndObject();
        }

        // getters for nested beans and parsers
        private JohnsonParser<String, ProjectDtoVisitor> parser_language;

        /**
         * StringParser built with false, created on the first call.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_language() {
            if (this.parser_language == null) {
                this.parser_language = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_language;
        }

        /**
         * Child parser for country, set lazily by the getter below.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_country;

        /**
         * StringParser built with true for the optional country key.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_country() {
            if (this.parser_country == null) {
                this.parser_country = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return this.parser_country;
        }
    }

    /**
     * Maps the JSON object for the address building-number method to a
     * JsonDto.MethodAddressBuildingNumberDTO and back. The DTO has no values: reading checks for
     * an object and ignores its keys, and writing always produces {}.
     */
    public static class MethodAddressBuildingNumberDTOParser extends JohnsonParser<JsonDto.MethodAddressBuildingNumberDTO, ProjectDtoVisitor> {

        /**
         * Instance built with false; MethodDTOParser uses it for the addressBuildingNumber key.
         */
        public static final MethodAddressBuildingNumberDTOParser INSTANCE = new MethodAddressBuildingNumberDTOParser(false);
        public static final MethodAddressBuildingNumberDTOParser INSTANCE_NULLABLE = new MethodAddressBuildingNumberDTOParser(true);

        public MethodAddressBuildingNumberDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Confirms jp is on '{', notifies the visitor, moves through the object to its '}' without
         * storing anything, and returns a fresh DTO. Unlike the parsers with named keys, it
         * refuses no key. Example: for {"foo":1} it reads key foo and steps onto 1, and the loop's
         * next nextToken lands on '}', giving an empty DTO.
         */
        @Override
        protected JsonDto.MethodAddressBuildingNumberDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            // Entry notice; the cast selects the MethodAddressBuildingNumberDTO overload of visit.
            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressBuildingNumberDTO) null, (String) null);
            }

            // no properties: every field is skipped
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // A key is still required between values; a stray token fails here.
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                // The key name is fetched but not used, so no key triggers an error.
                jp.getCurrentName();
                // Moves onto the value, which is never read or stored.
                jp.nextToken();
            }

            // A new DTO each call; there are no values to pass.
            JsonDto.MethodAddressBuildingNumberDTO res = new JsonDto.MethodAddressBuildingNumberDTO();

            // LEAVE pairs with the entry notice.
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Writes an empty object whatever value holds.
         */
        @Override
        public void doSerialize(JsonDto.MethodAddressBuildingNumberDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the address city method object, which carries no values. Reading checks for an
     * object and discards its keys; writing gives {}.
     */
    public static class MethodAddressCityDTOParser extends JohnsonParser<JsonDto.MethodAddressCityDTO, ProjectDtoVisitor> {

        public static final MethodAddressCityDTOParser INSTANCE = new MethodAddressCityDTOParser(false);
        public static final MethodAddressCityDTOParser INSTANCE_NULLABLE = new MethodAddressCityDTOParser(true);

        public MethodAddressCityDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Same walk as the building-number parser: verify '{', notify the visitor, step over each
         * key and its value until '}', and return a new DTO. No key is rejected.
         */
        @Override
        protected JsonDto.MethodAddressCityDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressCityDTO) null, (String) null);
            }

            // Each pass reads one key and moves onto its value without keeping it.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            // New empty DTO; nothing read above affects it.
            JsonDto.MethodAddressCityDTO res = new JsonDto.MethodAddressCityDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Writes {} regardless of value.
         */
        @Override
        public void doSerialize(JsonDto.MethodAddressCityDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the address state method object, which has no values; keys in the input are
     * discarded and the output is always {}.
     */
    public static class MethodAddressStateDTOParser extends JohnsonParser<JsonDto.MethodAddressStateDTO, ProjectDtoVisitor> {

        public static final MethodAddressStateDTOParser INSTANCE = new MethodAddressStateDTOParser(false);
        public static final MethodAddressStateDTOParser INSTANCE_NULLABLE = new MethodAddressStateDTOParser(true);

        public MethodAddressStateDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Checks for '{', notifies the visitor, moves through the keys and values without storing
         * them, and returns a new DTO once '}' is reached.
         */
        @Override
        protected JsonDto.MethodAddressStateDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressStateDTO) null, (String) null);
            }

            // Stops at this object's '}'; any key name is allowed.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            // Fresh DTO with no state.
            JsonDto.MethodAddressStateDTO res = new JsonDto.MethodAddressStateDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * The output is always the two tokens '{' and '}'.
         */
        @Override
        public void doSerialize(JsonDto.MethodAddressStateDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the address street method object, which has no values; input keys are ignored and
     * the output is {}.
     */
    public static class MethodAddressStreetDTOParser extends JohnsonParser<JsonDto.MethodAddressStreetDTO, ProjectDtoVisitor> {

        public static final MethodAddressStreetDTOParser INSTANCE = new MethodAddressStreetDTOParser(false);
        public static final MethodAddressStreetDTOParser INSTANCE_NULLABLE = new MethodAddressStreetDTOParser(true);

        public MethodAddressStreetDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads an object without storing anything: '{' is required, keys are stepped over until
         * '}', and a new DTO is returned, with visitor notices before and after.
         */
        @Override
        protected JsonDto.MethodAddressStreetDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressStreetDTO) null, (String) null);
            }

            // The loop ends on '}'; for the input {} it makes zero passes.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            // The result is built with no arguments.
            JsonDto.MethodAddressStreetDTO res = new JsonDto.MethodAddressStreetDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Writes {} only.
         */
        @Override
        public void doSerialize(JsonDto.MethodAddressStreetDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the address zip-code method object, which has no values; input keys are ignored and
     * the output is {}.
     */
    public static class MethodAddressZipCodeDTOParser extends JohnsonParser<JsonDto.MethodAddressZipCodeDTO, ProjectDtoVisitor> {

        public static final MethodAddressZipCodeDTOParser INSTANCE = new MethodAddressZipCodeDTOParser(false);
        public static final MethodAddressZipCodeDTOParser INSTANCE_NULLABLE = new MethodAddressZipCodeDTOParser(true);

        public MethodAddressZipCodeDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', steps over keys and values until '}', and returns a new DTO; no key is
         * treated as unknown.
         */
        @Override
        protected JsonDto.MethodAddressZipCodeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressZipCodeDTO) null, (String) null);
            }

            // For {} the first nextToken already yields '}', so the body never runs.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            // New DTO without fields.
            JsonDto.MethodAddressZipCodeDTO res = new JsonDto.MethodAddressZipCodeDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Writes an empty object.
         */
        @Override
        public void doSerialize(JsonDto.MethodAddressZipCodeDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the constant byte-array method object, which has no values; reading ignores its
     * keys, and writing gives {}.
     */
    public static class MethodByteArrayConstantDTOParser extends JohnsonParser<JsonDto.MethodByteArrayConstantDTO, ProjectDtoVisitor> {

        public static final MethodByteArrayConstantDTOParser INSTANCE = new MethodByteArrayConstantDTOParser(false);
        public static final MethodByteArrayConstantDTOParser INSTANCE_NULLABLE = new MethodByteArrayConstantDTOParser(true);

        public MethodByteArrayConstantDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', walks to '}' keeping nothing, and returns a new DTO, with visitor notices
         * around the walk.
         */
        @Override
        protected JsonDto.MethodByteArrayConstantDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodByteArrayConstantDTO) null, (String) null);
            }

            // Only key tokens are allowed between values.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            // New DTO; no data is carried over from the input.
            JsonDto.MethodByteArrayConstantDTO res = new JsonDto.MethodByteArrayConstantDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(JsonDto.MethodByteArrayConstantDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the random byte-array method object, which has no values; input keys are ignored and
     * the output is {}.
     */
    public static class MethodByteArrayRandomDTOParser extends JohnsonParser<JsonDto.MethodByteArrayRandomDTO, ProjectDtoVisitor> {

        public static final MethodByteArrayRandomDTOParser INSTANCE = new MethodByteArrayRandomDTOParser(false);
        public static final MethodByteArrayRandomDTOParser INSTANCE_NULLABLE = new MethodByteArrayRandomDTOParser(true);

        public MethodByteArrayRandomDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', steps over each key and value until '}', and returns a new DTO.
         */
        @Override
        protected JsonDto.MethodByteArrayRandomDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodByteArrayRandomDTO) null, (String) null);
            }

            // Ends on the object's '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            // Result with no state.
            JsonDto.MethodByteArrayRandomDTO res = new JsonDto.MethodByteArrayRandomDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(JsonDto.MethodByteArrayRandomDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

	/**
	 * Handles the company-name method object, which has no values; input keys are dropped and the
	 * output is {}.
	 */
	public static class MethodCompanyNameDTOParser extends JohnsonParser<MethodCompanyNameDTO, ProjectDtoVisitor> {
		public static final MethodCompanyNameDTOParser INSTANCE = new MethodCompanyNameDTOParser(false);
		public static final MethodCompanyNameDTOParser INSTANCE_NULLABLE = new MethodCompanyNameDTOParser(true);

		public MethodCompanyNameDTOParser(boolean nullable) {
			super(nullable);
		}
		/**
		 * Requires '{', notifies the visitor, moves through the object to its '}' while discarding
		 * keys and values, then returns a new DTO.
		 */
		@Override
		protected MethodCompanyNameDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws JsonParseException, IOException {

			if (jp.getCurrentToken() != JsonToken.START_OBJECT) throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			// Here the second argument is a bare null; the cast on the first argument is what
			// selects the visit overload.
			if (null != visitor) visitor.visit((MethodCompanyNameDTO) null, null);

			// Ends on '}'; for {} it exits at once.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				jp.getCurrentName();
				// this DTO has no properties, so every field is skipped
				jp.nextToken();
			}

			// New DTO with no values.
			final MethodCompanyNameDTO res = new MethodCompanyNameDTO();
			if (null != visitor) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		/**
		 * Always writes {}.
		 */
		@Override
		public void doSerialize(MethodCompanyNameDTO value, JsonGenerator generator) throws IOException {

			generator.writeStartObject();

			generator.writeEndObject();
		}
	}

	/**
	 * Maps a method object to a JsonDto.MethodDTO and back. The object may carry any of forty
	 * keys: primitive plus thirty-nine method kinds, each read by its own parser, and none of them
	 * is required. Every key becomes a Maybe in the DTO, so absent kinds stay empty. Several kinds
	 * may be present together, as no check limits the count.
	 */
	public static class MethodDTOParser extends JohnsonParser<MethodDTO, ProjectDtoVisitor> {
		/**
		 * Instance built with false; InterleaveSourceDTOParser uses this one.
		 */
		public static final MethodDTOParser INSTANCE = new MethodDTOParser(false);
		/**
		 * Instance built with true; GeneratorDTOParser, TransformJoinDTOParser and
		 * VariableDTOParser use it.
		 */
		public static final MethodDTOParser INSTANCE_NULLABLE = new MethodDTOParser(true);
		/**
		 * Child parser for primitive, a RawParser whose result is kept as a Jackson JsonNode.
		 */
		private JohnsonParser<JsonNode, ProjectDtoVisitor> parser_primitive;
		/**
		 * Each remaining field holds the parser for one method kind, filled on first use from that
		 * kind's INSTANCE.
		 */
		private JohnsonParser<MethodListDTO, ProjectDtoVisitor> parser_list;
		private JohnsonParser<MethodStringRandomDTO, ProjectDtoVisitor> parser_stringRandom;
		private JohnsonParser<MethodStringFromRegexDTO, ProjectDtoVisitor> parser_stringFromRegex;
		private JohnsonParser<MethodPickFromListDTO, ProjectDtoVisitor> parser_pickFromList;
		private JohnsonParser<MethodPickFromListRefDTO, ProjectDtoVisitor> parser_pickFromListRef;
		private JohnsonParser<MethodRefGeneratorDTO, ProjectDtoVisitor> parser_refGenerator;
		private JohnsonParser<MethodRefColumnDTO, ProjectDtoVisitor> parser_refColumn;
		private JohnsonParser<MethodGeoCountryNameDTO, ProjectDtoVisitor> parser_geoCountryName;
		private JohnsonParser<MethodGeoLatitudeDTO, ProjectDtoVisitor> parser_geoLatitude;
		private JohnsonParser<MethodPersonFirstNameDTO, ProjectDtoVisitor> parser_personFirstName;
		private JohnsonParser<MethodPersonLastNameDTO, ProjectDtoVisitor> parser_personLastName;
		private JohnsonParser<MethodPersonFullNameDTO, ProjectDtoVisitor> parser_personFullName;
		private JohnsonParser<MethodPersonGenderDTO, ProjectDtoVisitor> parser_personGender;
		private JohnsonParser<MethodPhoneNumberDTO, ProjectDtoVisitor> parser_phoneNumber;
		private JohnsonParser<MethodInternetUrlDTO, ProjectDtoVisitor> parser_internetUrl;
		private JohnsonParser<MethodEmailAddressDTO, ProjectDtoVisitor> parser_emailAddress;
		private JohnsonParser<MethodInternetDomainNameDTO, ProjectDtoVisitor> parser_internetDomainName;
		private JohnsonParser<MethodInternetDomainSuffixDTO, ProjectDtoVisitor> parser_internetDomainSuffix;
		private JohnsonParser<MethodInternetIpAddressDTO, ProjectDtoVisitor> parser_internetIpAddress;
		private JohnsonParser<MethodSequenceNumericDTO, ProjectDtoVisitor> parser_sequenceNumeric;
		private JohnsonParser<MethodSequenceAlphanumericDTO, ProjectDtoVisitor> parser_sequenceAlphanumeric;
		private JohnsonParser<MethodSequenceChronologicalDTO, ProjectDtoVisitor> parser_sequenceChronological;
		private JohnsonParser<MethodFinanceBicDTO, ProjectDtoVisitor> parser_financeBic;
		private JohnsonParser<MethodFinanceIbanDTO, ProjectDtoVisitor> parser_financeIban;
		private JohnsonParser<MethodTextLoremIpsumDTO, ProjectDtoVisitor> parser_textLoremIpsum;
		private JohnsonParser<MethodTextShakespeareDTO, ProjectDtoVisitor> parser_textShakespeare;
		private JohnsonParser<MethodNumberRandomDTO, ProjectDtoVisitor> parser_numberRandom;
		private JohnsonParser<MethodCompanyNameDTO, ProjectDtoVisitor> parser_companyName;
		private JohnsonParser<MethodIndustryDTO, ProjectDtoVisitor> parser_industry;
		private JohnsonParser<MethodDateRandomDTO, ProjectDtoVisitor> parser_dateRandom;
		private JohnsonParser<MethodAddressBuildingNumberDTO, ProjectDtoVisitor> parser_addressBuildingNumber;
		private JohnsonParser<MethodAddressStreetDTO, ProjectDtoVisitor> parser_addressStreet;
		private JohnsonParser<MethodAddressCityDTO, ProjectDtoVisitor> parser_addressCity;
		private JohnsonParser<MethodAddressZipCodeDTO, ProjectDtoVisitor> parser_addressZipCode;
		private JohnsonParser<MethodAddressStateDTO, ProjectDtoVisitor> parser_addressState;
		private JohnsonParser<MethodByteArrayConstantDTO, ProjectDtoVisitor> parser_byteArrayConstant;
		private JohnsonParser<MethodByteArrayRandomDTO, ProjectDtoVisitor> parser_byteArrayRandom;
		private JohnsonParser<MethodDbDefaultDTO, ProjectDtoVisitor> parser_dbDefault;
		private JohnsonParser<MethodScriptDTO, ProjectDtoVisitor> parser_script;

		/**
		 * nullable is forwarded to JohnsonParser unchanged.
		 */
		public MethodDTOParser(boolean nullable) {
			super(nullable);
		}
		/**
		 * Reads one method object from '{' to the matching '}'. Each recognised key fills its own
		 * Maybe, and there is no presence check afterwards. So {} yields a MethodDTO with all
		 * forty holders empty, and {"script":{"script":"x"}} yields one with only script present.
		 * Unknown keys still abort the read.
		 */
		@Override
		protected MethodDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws JsonParseException, IOException {

			if (jp.getCurrentToken() != JsonToken.START_OBJECT) throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			// Entry notice; the cast on the first argument selects the MethodDTO overload of
			// visit.
			if (null != visitor) visitor.visit((MethodDTO) null, null);

			// All forty holders start empty and are passed to the DTO as Maybe values, whether
			// present or not.
			Maybe<JsonNode> val_primitive = Maybe.empty();
			Maybe<MethodListDTO> val_list = Maybe.empty();
			Maybe<MethodStringRandomDTO> val_stringRandom = Maybe.empty();
			Maybe<MethodStringFromRegexDTO> val_stringFromRegex = Maybe.empty();
			Maybe<MethodPickFromListDTO> val_pickFromList = Maybe.empty();
			Maybe<MethodPickFromListRefDTO> val_pickFromListRef = Maybe.empty();
			Maybe<MethodRefGeneratorDTO> val_refGenerator = Maybe.empty();
			Maybe<MethodRefColumnDTO> val_refColumn = Maybe.empty();
			Maybe<MethodGeoCountryNameDTO> val_geoCountryName = Maybe.empty();
			Maybe<MethodGeoLatitudeDTO> val_geoLatitude = Maybe.empty();
			Maybe<MethodPersonFirstNameDTO> val_personFirstName = Maybe.empty();
			Maybe<MethodPersonLastNameDTO> val_personLastName = Maybe.empty();
			Maybe<MethodPersonFullNameDTO> val_personFullName = Maybe.empty();
			Maybe<MethodPersonGenderDTO> val_personGender = Maybe.empty();
			Maybe<MethodPhoneNumberDTO> val_phoneNumber = Maybe.empty();
			Maybe<MethodInternetUrlDTO> val_internetUrl = Maybe.empty();
			Maybe<MethodEmailAddressDTO> val_emailAddress = Maybe.empty();
			Maybe<MethodInternetDomainNameDTO> val_internetDomainName = Maybe.empty();
			Maybe<MethodInternetDomainSuffixDTO> val_internetDomainSuffix = Maybe.empty();
			Maybe<MethodInternetIpAddressDTO> val_internetIpAddress = Maybe.empty();
			Maybe<MethodSequenceNumericDTO> val_sequenceNumeric = Maybe.empty();
			Maybe<MethodSequenceAlphanumericDTO> val_sequenceAlphanumeric = Maybe.empty();
			Maybe<MethodSequenceChronologicalDTO> val_sequenceChronological = Maybe.empty();
			Maybe<MethodFinanceBicDTO> val_financeBic = Maybe.empty();
			Maybe<MethodFinanceIbanDTO> val_financeIban = Maybe.empty();
			Maybe<MethodTextLoremIpsumDTO> val_textLoremIpsum = Maybe.empty();
			Maybe<MethodTextShakespeareDTO> val_textShakespeare = Maybe.empty();
			Maybe<MethodNumberRandomDTO> val_numberRandom = Maybe.empty();
			Maybe<MethodCompanyNameDTO> val_companyName = Maybe.empty();
			Maybe<MethodIndustryDTO> val_industry = Maybe.empty();
			Maybe<MethodDateRandomDTO> val_dateRandom = Maybe.empty();
			Maybe<MethodAddressBuildingNumberDTO> val_addressBuildingNumber = Maybe.empty();
			Maybe<MethodAddressStreetDTO> val_addressStreet = Maybe.empty();
			Maybe<MethodAddressCityDTO> val_addressCity = Maybe.empty();
			Maybe<MethodAddressZipCodeDTO> val_addressZipCode = Maybe.empty();
			Maybe<MethodAddressStateDTO> val_addressState = Maybe.empty();
			Maybe<MethodByteArrayConstantDTO> val_byteArrayConstant = Maybe.empty();
			Maybe<MethodByteArrayRandomDTO> val_byteArrayRandom = Maybe.empty();
			Maybe<MethodDbDefaultDTO> val_dbDefault = Maybe.empty();
			Maybe<MethodScriptDTO> val_script = Maybe.empty();

			// Ends on this object's '}'; every nested method object is consumed by its child
			// parser first.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				final String fieldName = jp.getCurrentName();
				jp.nextToken();
				// A long if/else-if chain tests the key against each name in turn. Keys later in
				// the chain take more comparisons; the order has no other effect.
				if (fieldName.equals("primitive")) {
					// primitive's value is kept as read, as a JsonNode.
					val_primitive = Maybe.of(getParser_primitive().parse(jp));

				} else if(fieldName.equals("list")) {
					// The list method's object needs both items and inputFormat.
					val_list = Maybe.of(getParser_list().parse(jp));

				} else if(fieldName.equals("stringRandom")) {
					val_stringRandom = Maybe.of(getParser_stringRandom().parse(jp));

				} else if(fieldName.equals("stringFromRegex")) {
					val_stringFromRegex = Maybe.of(getParser_stringFromRegex().parse(jp));

				} else if(fieldName.equals("pickFromList")) {
					val_pickFromList = Maybe.of(getParser_pickFromList().parse(jp));

				} else if(fieldName.equals("pickFromListRef")) {
					val_pickFromListRef = Maybe.of(getParser_pickFromListRef().parse(jp));

				} else if(fieldName.equals("refGenerator")) {
					val_refGenerator = Maybe.of(getParser_refGenerator().parse(jp));

				} else if(fieldName.equals("refColumn")) {
					val_refColumn = Maybe.of(getParser_refColumn().parse(jp));

				} else if(fieldName.equals("geoCountryName")) {
					val_geoCountryName = Maybe.of(getParser_geoCountryName().parse(jp));

				} else if(fieldName.equals("geoLatitude")) {
					val_geoLatitude = Maybe.of(getParser_geoLatitude().parse(jp));

				} else if(fieldName.equals("personFirstName")) {
					val_personFirstName = Maybe.of(getParser_personFirstName().parse(jp));

				} else if(fieldName.equals("personLastName")) {
					val_personLastName = Maybe.of(getParser_personLastName().parse(jp));

				} else if(fieldName.equals("personFullName")) {
					val_personFullName = Maybe.of(getParser_personFullName().parse(jp));

				} else if(fieldName.equals("personGender")) {
					val_personGender = Maybe.of(getParser_personGender().parse(jp));

				} else if(fieldName.equals("phoneNumber")) {
					val_phoneNumber = Maybe.of(getParser_phoneNumber().parse(jp));

				} else if(fieldName.equals("internetUrl")) {
					val_internetUrl = Maybe.of(getParser_internetUrl().parse(jp));

				} else if(fieldName.equals("emailAddress")) {
					val_emailAddress = Maybe.of(getParser_emailAddress().parse(jp));

				} else if(fieldName.equals("internetDomainName")) {
					val_internetDomainName = Maybe.of(getParser_internetDomainName().parse(jp));

				} else if(fieldName.equals("internetDomainSuffix")) {
					val_internetDomainSuffix = Maybe.of(getParser_internetDomainSuffix().parse(jp));

				} else if(fieldName.equals("internetIpAddress")) {
					val_internetIpAddress = Maybe.of(getParser_internetIpAddress().parse(jp));

				} else if(fieldName.equals("sequenceNumeric")) {
					val_sequenceNumeric = Maybe.of(getParser_sequenceNumeric().parse(jp));

				} else if(fieldName.equals("sequenceAlphanumeric")) {
					val_sequenceAlphanumeric = Maybe.of(getParser_sequenceAlphanumeric().parse(jp));

				} else if(fieldName.equals("sequenceChronological")) {
					val_sequenceChronological = Maybe.of(getParser_sequenceChronological().parse(jp));

				} else if(fieldName.equals("financeBic")) {
					val_financeBic = Maybe.of(getParser_financeBic().parse(jp));

				} else if(fieldName.equals("financeIban")) {
					val_financeIban = Maybe.of(getParser_financeIban().parse(jp));

				} else if(fieldName.equals("textLoremIpsum")) {
					val_textLoremIpsum = Maybe.of(getParser_textLoremIpsum().parse(jp));

				} else if(fieldName.equals("textShakespeare")) {
					val_textShakespeare = Maybe.of(getParser_textShakespeare().parse(jp));

				} else if(fieldName.equals("numberRandom")) {
					val_numberRandom = Maybe.of(getParser_numberRandom().parse(jp));

				} else if(fieldName.equals("companyName")) {
					val_companyName = Maybe.of(getParser_companyName().parse(jp));

				} else if(fieldName.equals("industry")) {
					val_industry = Maybe.of(getParser_industry().parse(jp));

				} else if(fieldName.equals("dateRandom")) {
					val_dateRandom = Maybe.of(getParser_dateRandom().parse(jp));

				} else if(fieldName.equals("addressBuildingNumber")) {
					val_addressBuildingNumber = Maybe.of(getParser_addressBuildingNumber().parse(jp));

				} else if(fieldName.equals("addressStreet")) {
					val_addressStreet = Maybe.of(getParser_addressStreet().parse(jp));

				} else if(fieldName.equals("addressCity")) {
					val_addressCity = Maybe.of(getParser_addressCity().parse(jp));

				} else if(fieldName.equals("addressZipCode")) {
					val_addressZipCode = Maybe.of(getParser_addressZipCode().parse(jp));

				} else if(fieldName.equals("addressState")) {
					val_addressState = Maybe.of(getParser_addressState().parse(jp));

				} else if(fieldName.equals("byteArrayConstant")) {
					val_byteArrayConstant = Maybe.of(getParser_byteArrayConstant().parse(jp));

				} else if(fieldName.equals("byteArrayRandom")) {
					val_byteArrayRandom = Maybe.of(getParser_byteArrayRandom().parse(jp));

				} else if(fieldName.equals("dbDefault")) {
					val_dbDefault = Maybe.of(getParser_dbDefault().parse(jp));

				} else if(fieldName.equals("script")) {
					// script is the last name tested; a key matching none of the forty falls
					// through to the throw below.
					val_script = Maybe.of(getParser_script().parse(jp));

				} else throw new JsonParseException(jp, "unknown field: " + fieldName);
			}

			// The forty holders are passed in MethodDTO's constructor order. Each holder has a
			// distinct element type, so the compiler rejects an argument placed in the wrong
			// position.
			final MethodDTO res = new MethodDTO(val_primitive, val_list, val_stringRandom, val_stringFromRegex, val_pickFromList, val_pickFromListRef, val_refGenerator, val_refColumn, val_geoCountryName, val_geoLatitude, val_personFirstName, val_personLastName, val_personFullName, val_personGender, val_phoneNumber, val_internetUrl, val_emailAddress, val_internetDomainName, val_internetDomainSuffix, val_internetIpAddress, val_sequenceNumeric, val_sequenceAlphanumeric, val_sequenceChronological, val_financeBic, val_financeIban, val_textLoremIpsum, val_textShakespeare, val_numberRandom, val_companyName, val_industry, val_dateRandom, val_addressBuildingNumber, val_addressStreet, val_addressCity, val_addressZipCode, val_addressState, val_byteArrayConstant, val_byteArrayRandom, val_dbDefault, val_script);
			// LEAVE pairs with the entry notice.
			if (null != visitor) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

	/*
	 * Writes each present method field of a MethodDTO and lazily creates the parser used for it.
	 */
		@Override
		public void doSerialize(JsonDto.MethodDTO value, JsonGenerator jgen) throws IOException {
			// Keys are written in the fixed order of the checks below, not in the order they were
			// read; for example, {"script":…,"list":…} is written back with list first.
			jgen.writeStartObject();
			// Absent kinds are left out entirely, matching the empty holders that doParse produces
			// for missing keys.
			if(value.primitive.isPresent()) {
				jgen.writeFieldName("primitive");
				// primitive is written through the same RawParser that reads it.
				getParser_primitive().serialize(value.primitive.get(), jgen);
			}
			if(value.list.isPresent()) {
				jgen.writeFieldName("list");
				getParser_list().serialize(value.list.get(), jgen);
			}
			if(value.stringRandom.isPresent()) {
				jgen.writeFieldName("stringRandom");
				getParser_stringRandom().serialize(value.stringRandom.get(), jgen);
			}
			if(value.stringFromRegex.isPresent()) {
				jgen.writeFieldName("stringFromRegex");
				getParser_stringFromRegex().serialize(value.stringFromRegex.get(), jgen);
			}
			if(value.pickFromList.isPresent()) {
				jgen.writeFieldName("pickFromList");
				getParser_pickFromList().serialize(value.pickFromList.get(), jgen);
			}
			if(value.pickFromListRef.isPresent()) {
				jgen.writeFieldName("pickFromListRef");
				getParser_pickFromListRef().serialize(value.pickFromListRef.get(), jgen);
			}
			if(value.refGenerator.isPresent()) {
				jgen.writeFieldName("refGenerator");
				getParser_refGenerator().serialize(value.refGenerator.get(), jgen);
			}
			if(value.refColumn.isPresent()) {
				jgen.writeFieldName("refColumn");
				getParser_refColumn().serialize(value.refColumn.get(), jgen);
			}
			if(value.geoCountryName.isPresent()) {
				jgen.writeFieldName("geoCountryName");
				getParser_geoCountryName().serialize(value.geoCountryName.get(), jgen);
			}
			if(value.geoLatitude.isPresent()) {
				jgen.writeFieldName("geoLatitude");
				getParser_geoLatitude().serialize(value.geoLatitude.get(), jgen);
			}
			if(value.personFirstName.isPresent()) {
				jgen.writeFieldName("personFirstName");
				getParser_personFirstName().serialize(value.personFirstName.get(), jgen);
			}
			if(value.personLastName.isPresent()) {
				jgen.writeFieldName("personLastName");
				getParser_personLastName().serialize(value.personLastName.get(), jgen);
			}
			if(value.personFullName.isPresent()) {
				jgen.writeFieldName("personFullName");
				getParser_personFullName().serialize(value.personFullName.get(), jgen);
			}
			if(value.personGender.isPresent()) {
				jgen.writeFieldName("personGender");
				getParser_personGender().serialize(value.personGender.get(), jgen);
			}
			if(value.phoneNumber.isPresent()) {
				jgen.writeFieldName("phoneNumber");
				getParser_phoneNumber().serialize(value.phoneNumber.get(), jgen);
			}
			if(value.internetUrl.isPresent()) {
				jgen.writeFieldName("internetUrl");
				getParser_internetUrl().serialize(value.internetUrl.get(), jgen);
			}
			if(value.emailAddress.isPresent()) {
				jgen.writeFieldName("emailAddress");
				getParser_emailAddress().serialize(value.emailAddress.get(), jgen);
			}
			if(value.internetDomainName.isPresent()) {
				jgen.writeFieldName("internetDomainName");
				getParser_internetDomainName().serialize(value.internetDomainName.get(), jgen);
			}
			if(value.internetDomainSuffix.isPresent()) {
				jgen.writeFieldName("internetDomainSuffix");
				getParser_internetDomainSuffix().serialize(value.internetDomainSuffix.get(), jgen);
			}
			if(value.internetIpAddress.isPresent()) {
				jgen.writeFieldName("internetIpAddress");
				getParser_internetIpAddress().serialize(value.internetIpAddress.get(), jgen);
			}
			if(value.sequenceNumeric.isPresent()) {
				jgen.writeFieldName("sequenceNumeric");
				getParser_sequenceNumeric().serialize(value.sequenceNumeric.get(), jgen);
			}
			if(value.sequenceAlphanumeric.isPresent()) {
				jgen.writeFieldName("sequenceAlphanumeric");
				getParser_sequenceAlphanumeric().serialize(value.sequenceAlphanumeric.get(), jgen);
			}
			if(value.sequenceChronological.isPresent()) {
				jgen.writeFieldName("sequenceChronological");
				getParser_sequenceChronological().serialize(value.sequenceChronological.get(), jgen);
			}
			if(value.financeBic.isPresent()) {
				jgen.writeFieldName("financeBic");
				getParser_financeBic().serialize(value.financeBic.get(), jgen);
			}
			if(value.financeIban.isPresent()) {
				jgen.writeFieldName("financeIban");
				getParser_financeIban().serialize(value.financeIban.get(), jgen);
			}
			if(value.textLoremIpsum.isPresent()) {
				jgen.writeFieldName("textLoremIpsum");
				getParser_textLoremIpsum().serialize(value.textLoremIpsum.get(), jgen);
			}
			if(value.textShakespeare.isPresent()) {
				jgen.writeFieldName("textShakespeare");
				getParser_textShakespeare().serialize(value.textShakespeare.get(), jgen);
			}
			if(value.numberRandom.isPresent()) {
				jgen.writeFieldName("numberRandom");
				getParser_numberRandom().serialize(value.numberRandom.get(), jgen);
			}
			if(value.companyName.isPresent()) {
				jgen.writeFieldName("companyName");
				getParser_companyName().serialize(value.companyName.get(), jgen);
			}
			if(value.industry.isPresent()) {
				jgen.writeFieldName("industry");
				getParser_industry().serialize(value.industry.get(), jgen);
			}
			if(value.dateRandom.isPresent()) {
				jgen.writeFieldName("dateRandom");
				getParser_dateRandom().serialize(value.dateRandom.get(), jgen);
			}
			if(value.addressBuildingNumber.isPresent()) {
				jgen.writeFieldName("addressBuildingNumber");
				getParser_addressBuildingNumber().serialize(value.addressBuildingNumber.get(), jgen);
			}
			if(value.addressStreet.isPresent()) {
				jgen.writeFieldName("addressStreet");
				getParser_addressStreet().serialize(value.addressStreet.get(), jgen);
			}
			if(value.addressCity.isPresent()) {
				jgen.writeFieldName("addressCity");
				getParser_addressCity().serialize(value.addressCity.get(), jgen);
			}
			if(value.addressZipCode.isPresent()) {
				jgen.writeFieldName("addressZipCode");
				getParser_addressZipCode().serialize(value.addressZipCode.get(), jgen);
			}
			if(value.addressState.isPresent()) {
				jgen.writeFieldName("addressState");
				getParser_addressState().serialize(value.addressState.get(), jgen);
			}
			if(value.byteArrayConstant.isPresent()) {
				jgen.writeFieldName("byteArrayConstant");
				getParser_byteArrayConstant().serialize(value.byteArrayConstant.get(), jgen);
			}
			if(value.byteArrayRandom.isPresent()) {
				jgen.writeFieldName("byteArrayRandom");
				getParser_byteArrayRandom().serialize(value.byteArrayRandom.get(), jgen);
			}
			if(value.dbDefault.isPresent()) {
				jgen.writeFieldName("dbDefault");
				getParser_dbDefault().serialize(value.dbDefault.get(), jgen);
			}
			if(value.script.isPresent()) {
				jgen.writeFieldName("script");
				getParser_script().serialize(value.script.get(), jgen);
			}
			// Closes the method object; {} is written when no holder is present.
			jgen.writeEndObject();
		}

		/**
		 * RawParser built with true, cast raw to the JsonNode field type.
		 */
		public final JohnsonParser<JsonNode, ProjectDtoVisitor> getParser_primitive() {
			if(parser_primitive == null) {
				parser_primitive = (JohnsonParser) RawParser.instance(true, ProjectDtoVisitor.class);
			}
			return parser_primitive;
		}

		/**
		 * Uses the shared MethodListDTOParser.INSTANCE.
		 */
		public final JohnsonParser<JsonDto.MethodListDTO, ProjectDtoVisitor> getParser_list() {
			if(parser_list == null) {
				parser_list = MethodListDTOParser.INSTANCE;
			}
			return parser_list;
		}

		public final JohnsonParser<JsonDto.MethodStringRandomDTO, ProjectDtoVisitor> getParser_stringRandom() {
			if(parser_stringRandom == null) {
				parser_stringRandom = MethodStringRandomDTOParser.INSTANCE;
			}
			return parser_stringRandom;
		}

		public final JohnsonParser<JsonDto.MethodStringFromRegexDTO, ProjectDtoVisitor> getParser_stringFromRegex() {
			if(parser_stringFromRegex == null) {
				parser_stringFromRegex = MethodStringFromRegexDTOParser.INSTANCE;
			}
			return parser_stringFromRegex;
		}

		public final JohnsonParser<JsonDto.MethodPickFromListDTO, ProjectDtoVisitor> getParser_pickFromList() {
			if(parser_pickFromList == null) {
				parser_pickFromList = MethodPickFromListDTOParser.INSTANCE;
			}
			return parser_pickFromList;
		}

		public final JohnsonParser<JsonDto.MethodPickFromListRefDTO, ProjectDtoVisitor> getParser_pickFromListRef() {
			if(parser_pickFromListRef == null) {
				parser_pickFromListRef = MethodPickFromListRefDTOParser.INSTANCE;
			}
			return parser_pickFromListRef;
		}

		public final JohnsonParser<JsonDto.MethodRefGeneratorDTO, ProjectDtoVisitor> getParser_refGenerator() {
			if(parser_refGenerator == null) {
				parser_refGenerator = MethodRefGeneratorDTOParser.INSTANCE;
			}
			return parser_refGenerator;
		}

		public final JohnsonParser<JsonDto.MethodRefColumnDTO, ProjectDtoVisitor> getParser_refColumn() {
			if(parser_refColumn == null) {
				parser_refColumn = MethodRefColumnDTOParser.INSTANCE;
			}
			return parser_refColumn;
		}

		public final JohnsonParser<JsonDto.MethodGeoCountryNameDTO, ProjectDtoVisitor> getParser_geoCountryName() {
			if(parser_geoCountryName == null) {
				parser_geoCountryName = MethodGeoCountryNameDTOParser.INSTANCE;
			}
			return parser_geoCountryName;
		}

		public final JohnsonParser<JsonDto.MethodGeoLatitudeDTO, ProjectDtoVisitor> getParser_geoLatitude() {
			if(parser_geoLatitude == null) {
				parser_geoLatitude = MethodGeoLatitudeDTOParser.INSTANCE;
			}
			return parser_geoLatitude;
		}

		public final JohnsonParser<JsonDto.MethodPersonFirstNameDTO, ProjectDtoVisitor> getParser_personFirstName() {
			if(parser_personFirstName == null) {
				parser_personFirstName = MethodPersonFirstNameDTOParser.INSTANCE;
			}
			return parser_personFirstName;
		}

		public final JohnsonParser<JsonDto.MethodPersonLastNameDTO, ProjectDtoVisitor> getParser_personLastName() {
			if(parser_personLastName == null) {
				parser_personLastName = MethodPersonLastNameDTOParser.INSTANCE;
			}
			return parser_personLastName;
		}

		public final JohnsonParser<JsonDto.MethodPersonFullNameDTO, ProjectDtoVisitor> getParser_personFullName() {
			if(parser_personFullName == null) {
				parser_personFullName = MethodPersonFullNameDTOParser.INSTANCE;
			}
			return parser_personFullName;
		}

		public final JohnsonParser<JsonDto.MethodPersonGenderDTO, ProjectDtoVisitor> getParser_personGender() {
			if(parser_personGender == null) {
				parser_personGender = MethodPersonGenderDTOParser.INSTANCE;
			}
			return parser_personGender;
		}

		public final JohnsonParser<JsonDto.MethodPhoneNumberDTO, ProjectDtoVisitor> getParser_phoneNumber() {
			if(parser_phoneNumber == null) {
				parser_phoneNumber = MethodPhoneNumberDTOParser.INSTANCE;
			}
			return parser_phoneNumber;
		}

		public final JohnsonParser<JsonDto.MethodInternetUrlDTO, ProjectDtoVisitor> getParser_internetUrl() {
			if(parser_internetUrl == null) {
				parser_internetUrl = MethodInternetUrlDTOParser.INSTANCE;
			}
			return parser_internetUrl;
		}

		public final JohnsonParser<JsonDto.MethodEmailAddressDTO, ProjectDtoVisitor> getParser_emailAddress() {
			if(parser_emailAddress == null) {
				parser_emailAddress = MethodEmailAddressDTOParser.INSTANCE;
			}
			return parser_emailAddress;
		}

		public final JohnsonParser<JsonDto.MethodInternetDomainNameDTO, ProjectDtoVisitor> getParser_internetDomainName() {
			if(parser_internetDomainName == null) {
				parser_internetDomainName = MethodInternetDomainNameDTOParser.INSTANCE;
			}
			return parser_internetDomainName;
		}

		public final JohnsonParser<JsonDto.MethodInternetDomainSuffixDTO, ProjectDtoVisitor> getParser_internetDomainSuffix() {
			if(parser_internetDomainSuffix == null) {
				parser_internetDomainSuffix = MethodInternetDomainSuffixDTOParser.INSTANCE;
			}
			return parser_internetDomainSuffix;
		}

		public final JohnsonParser<JsonDto.MethodInternetIpAddressDTO, ProjectDtoVisitor> getParser_internetIpAddress() {
			if(parser_internetIpAddress == null) {
				parser_internetIpAddress = MethodInternetIpAddressDTOParser.INSTANCE;
			}
			return parser_internetIpAddress;
		}

		public final JohnsonParser<JsonDto.MethodSequenceNumericDTO, ProjectDtoVisitor> getParser_sequenceNumeric() {
			if(parser_sequenceNumeric == null) {
				parser_sequenceNumeric = MethodSequenceNumericDTOParser.INSTANCE;
			}
			return parser_sequenceNumeric;
		}

		public final JohnsonParser<JsonDto.MethodSequenceAlphanumericDTO, ProjectDtoVisitor> getParser_sequenceAlphanumeric() {
			if(parser_sequenceAlphanumeric == null) {
				parser_sequenceAlphanumeric = MethodSequenceAlphanumericDTOParser.INSTANCE;
			}
			return parser_sequenceAlphanumeric;
		}

		public final JohnsonParser<JsonDto.MethodSequenceChronologicalDTO, ProjectDtoVisitor> getParser_sequenceChronological() {
			if(parser_sequenceChronological == null) {
				parser_sequenceChronological = MethodSequenceChronologicalDTOParser.INSTANCE;
			}
			return parser_sequenceChronological;
		}

		public final JohnsonParser<JsonDto.MethodFinanceBicDTO, ProjectDtoVisitor> getParser_financeBic() {
			if(parser_financeBic == null) {
				parser_financeBic = MethodFinanceBicDTOParser.INSTANCE;
			}
			return parser_financeBic;
		}

		public final JohnsonParser<JsonDto.MethodFinanceIbanDTO, ProjectDtoVisitor> getParser_financeIban() {
			if(parser_financeIban == null) {
				parser_financeIban = MethodFinanceIbanDTOParser.INSTANCE;
			}
			return parser_financeIban;
		}

		public final JohnsonParser<JsonDto.MethodTextLoremIpsumDTO, ProjectDtoVisitor> getParser_textLoremIpsum() {
			if(parser_textLoremIpsum == null) {
				parser_textLoremIpsum = MethodTextLoremIpsumDTOParser.INSTANCE;
			}
			return parser_textLoremIpsum;
		}

		public final JohnsonParser<JsonDto.MethodTextShakespeareDTO, ProjectDtoVisitor> getParser_textShakespeare() {
			if(parser_textShakespeare == null) {
				parser_textShakespeare = MethodTextShakespeareDTOParser.INSTANCE;
			}
			return parser_textShakespeare;
		}

		public final JohnsonParser<JsonDto.MethodNumberRandomDTO, ProjectDtoVisitor> getParser_numberRandom() {
			if(parser_numberRandom == null) {
				parser_numberRandom = MethodNumberRandomDTOParser.INSTANCE;
			}
			return parser_numberRandom;
		}

		/**
		 * Company-name objects carry no values, so their parser discards any input keys.
		 */
		public final JohnsonParser<JsonDto.MethodCompanyNameDTO, ProjectDtoVisitor> getParser_companyName() {
			if(parser_companyName == null) {
				parser_companyName = MethodCompanyNameDTOParser.INSTANCE;
			}
			return parser_companyName;
		}

		public final JohnsonParser<JsonDto.MethodIndustryDTO, ProjectDtoVisitor> getParser_industry() {
			if(parser_industry == null) {
				parser_industry = MethodIndustryDTOParser.INSTANCE;
			}
			return parser_industry;
		}

        /**
         * The address, byte-array, date-random, db-default and script getters below follow the
         * same lazy pattern in one-line form.
         */
        public final JohnsonParser<JsonDto.MethodAddressBuildingNumberDTO, ProjectDtoVisitor> getParser_addressBuildingNumber() {
            if (parser_addressBuildingNumber == null) parser_addressBuildingNumber = MethodAddressBuildingNumberDTOParser.INSTANCE;
            return parser_addressBuildingNumber;
        }

        public final JohnsonParser<JsonDto.MethodAddressStreetDTO, ProjectDtoVisitor> getParser_addressStreet() {
            if (parser_addressStreet == null) parser_addressStreet = MethodAddressStreetDTOParser.INSTANCE;
            return parser_addressStreet;
        }

        public final JohnsonParser<JsonDto.MethodAddressCityDTO, ProjectDtoVisitor> getParser_addressCity() {
            if (parser_addressCity == null) parser_addressCity = MethodAddressCityDTOParser.INSTANCE;
            return parser_addressCity;
        }

        public final JohnsonParser<JsonDto.MethodAddressZipCodeDTO, ProjectDtoVisitor> getParser_addressZipCode() {
            if (parser_addressZipCode == null) parser_addressZipCode = MethodAddressZipCodeDTOParser.INSTANCE;
            return parser_addressZipCode;
        }

        public final JohnsonParser<JsonDto.MethodAddressStateDTO, ProjectDtoVisitor> getParser_addressState() {
            if (parser_addressState == null) parser_addressState = MethodAddressStateDTOParser.INSTANCE;
            return parser_addressState;
        }

        public final JohnsonParser<JsonDto.MethodByteArrayConstantDTO, ProjectDtoVisitor> getParser_byteArrayConstant() {
            if (parser_byteArrayConstant == null) parser_byteArrayConstant = MethodByteArrayConstantDTOParser.INSTANCE;
            return parser_byteArrayConstant;
        }

        public final JohnsonParser<JsonDto.MethodByteArrayRandomDTO, ProjectDtoVisitor> getParser_byteArrayRandom() {
            if (parser_byteArrayRandom == null) parser_byteArrayRandom = MethodByteArrayRandomDTOParser.INSTANCE;
            return parser_byteArrayRandom;
        }

        /**
         * Uses MethodDateRandomDTOParser.INSTANCE, whose objects need seven keys.
         */
        public final JohnsonParser<JsonDto.MethodDateRandomDTO, ProjectDtoVisitor> getParser_dateRandom() {
            if (parser_dateRandom == null) parser_dateRandom = MethodDateRandomDTOParser.INSTANCE;
            return parser_dateRandom;
        }

        public final JohnsonParser<JsonDto.MethodDbDefaultDTO, ProjectDtoVisitor> getParser_dbDefault() {
            if (parser_dbDefault == null) parser_dbDefault = MethodDbDefaultDTOParser.INSTANCE;
            return parser_dbDefault;
        }

        /**
         * Uses MethodScriptDTOParser.INSTANCE, which needs a script key inside the nested object.
         */
        public final JohnsonParser<JsonDto.MethodScriptDTO, ProjectDtoVisitor> getParser_script() {
            if (parser_script == null) parser_script = MethodScriptDTOParser.INSTANCE;
            return parser_script;
        }
	}

    /**
     * Maps a random-date method object to a JsonDto.MethodDateRandomDTO and back. It needs seven
     * keys: subtype as a string, start and end as date-time objects, and dayOfMonthRange,
     * hourRange, minuteRange and secondRange as from/to range objects. Each nested value is handed
     * to DateTimeDTOParser or IntRangeDTOParser.
     */
    public static class MethodDateRandomDTOParser extends JohnsonParser<JsonDto.MethodDateRandomDTO, ProjectDtoVisitor> {

        /**
         * Instance built with false; MethodDTOParser uses it for the dateRandom key.
         */
        public static final MethodDateRandomDTOParser INSTANCE = new MethodDateRandomDTOParser(false);
        public static final MethodDateRandomDTOParser INSTANCE_NULLABLE = new MethodDateRandomDTOParser(true);
        /**
         * nullable is forwarded to JohnsonParser.
         */
        public MethodDateRandomDTOParser(final boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one random-date object from '{' to the matching '}'. Nested objects are consumed
         * by their parsers, which leave jp on their '}' for the loop's next nextToken. Absent keys
         * are reported in the order subtype, start, end, dayOfMonthRange, hourRange, minuteRange,
         * secondRange.
         */
        @Override
        protected JsonDto.MethodDateRandomDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            // Entry notice. Both arguments are cast, and the first cast selects the
            // MethodDateRandomDTO overload.
            if (visitor != null)visitor.visit((JsonDto.MethodDateRandomDTO)null, (java.lang.String)null);
            // The seven holders start empty.
            Maybe<java.lang.String> val_subtype = Maybe.empty();
            // start and end both hold date-time objects read by the same
            // DateTimeDTOParser.INSTANCE.
            Maybe<JsonDto.DateTimeDTO> val_start = Maybe.empty();
            Maybe<JsonDto.DateTimeDTO> val_end = Maybe.empty();
            // Four range holders, each filled by IntRangeDTOParser.INSTANCE.
            Maybe<JsonDto.IntRangeDTO> val_dayOfMonthRange = Maybe.empty();
            Maybe<JsonDto.IntRangeDTO> val_hourRange = Maybe.empty();
            Maybe<JsonDto.IntRangeDTO> val_minuteRange = Maybe.empty();
            Maybe<JsonDto.IntRangeDTO> val_secondRange = Maybe.empty();
            // Ends on this object's '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                final String fieldName = jp.getCurrentName();
                jp.nextToken();// move to value
                // Each nested else block tests one name. The effect is the same as a flat else-if
                // chain: the first match wins, and nothing else is tested.
                if (fieldName.equals("subtype")) {
                    // The cast matches the declared type already and changes nothing.
                    val_subtype = Maybe.of((java.lang.String)getParser_subtype().parse(jp));
                } else {
                    // start must be a date-time object with date and time keys.
                    if (fieldName.equals("start")) {
                        val_start = Maybe.of((JsonDto.DateTimeDTO)getParser_start().parse(jp));
                    } else {
                        if (fieldName.equals("end")) {
                            val_end = Maybe.of((JsonDto.DateTimeDTO)getParser_end().parse(jp));
                        } else {
                            if (fieldName.equals("dayOfMonthRange")) {
                                val_dayOfMonthRange = Maybe.of((JsonDto.IntRangeDTO)getParser_dayOfMonthRange().parse(jp));
                            } else {
                                if (fieldName.equals("hourRange")) {
                                    val_hourRange = Maybe.of((JsonDto.IntRangeDTO)getParser_hourRange().parse(jp));
                                } else {
                                    if (fieldName.equals("minuteRange")) {
                                        val_minuteRange = Maybe.of((JsonDto.IntRangeDTO)getParser_minuteRange().parse(jp));
                                    } else {
                                        if (fieldName.equals("secondRange")) {
                                            val_secondRange = Maybe.of((JsonDto.IntRangeDTO)getParser_secondRange().parse(jp));
                                        } else {
                                            // Reached only when none of the seven names matches.
                                            throw new JsonParseException(jp, "unknown field: " + fieldName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: an object with subtype, start and end but no ranges fails on
            // dayOfMonthRange.
            if (!val_subtype.isPresent())
                throw new JsonParseException(jp, "A required property is missing: subtype");
            if (!val_start.isPresent())
                throw new JsonParseException(jp, "A required property is missing: start");
            if (!val_end.isPresent())
                throw new JsonParseException(jp, "A required property is missing: end");
            if (!val_dayOfMonthRange.isPresent())
                throw new JsonParseException(jp, "A required property is missing: dayOfMonthRange");
            if (!val_hourRange.isPresent())
                throw new JsonParseException(jp, "A required property is missing: hourRange");
            if (!val_minuteRange.isPresent())
                throw new JsonParseException(jp, "A required property is missing: minuteRange");
            if (!val_secondRange.isPresent())
                throw new JsonParseException(jp, "A required property is missing: secondRange");
            // Arguments are in constructor order. The four IntRangeDTO values share a type, so
            // swapping two of them would compile and mix up the ranges.
            final JsonDto.MethodDateRandomDTO res = new JsonDto.MethodDateRandomDTO(val_subtype.get(), val_start.get(), val_end.get(), val_dayOfMonthRange.get(), val_hourRange.get(), val_minuteRange.get(), val_secondRange.get());
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the seven keys in the order of the checks.
         */
        @Override
        public void doSerialize(final JsonDto.MethodDateRandomDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("subtype");
            // subtype is written as a plain string.
            getParser_subtype().serialize(value.subtype, generator);
            generator.writeFieldName("start");
            getParser_start().serialize(value.start, generator);
            generator.writeFieldName("end");
            getParser_end().serialize(value.end, generator);
            generator.writeFieldName("dayOfMonthRange");
            getParser_dayOfMonthRange().serialize(value.dayOfMonthRange, generator);
            generator.writeFieldName("hourRange");
            getParser_hourRange().serialize(value.hourRange, generator);
            generator.writeFieldName("minuteRange");
            getParser_minuteRange().serialize(value.minuteRange, generator);
            generator.writeFieldName("secondRange");
            getParser_secondRange().serialize(value.secondRange, generator);
            generator.writeEndObject();
        }

        /**
         * The field sits beside its getter and starts explicitly at null.
         */
        private JohnsonParser<java.lang.String, ProjectDtoVisitor> parser_subtype = null;
        /**
         * StringParser built with false, raw-cast and cached on the first call.
         */
        public final JohnsonParser<java.lang.String, ProjectDtoVisitor> getParser_subtype() {
            if (parser_subtype == null) parser_subtype = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            return parser_subtype;
        }

        /**
         * Parser for the start date, set on first use.
         */
        private JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> parser_start = null;
        public final JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> getParser_start() {
            // start and end use the same shared DateTimeDTOParser.INSTANCE.
            if (parser_start == null) parser_start = DateTimeDTOParser.INSTANCE;
            return parser_start;
        }

        private JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> parser_end = null;
        public final JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> getParser_end() {
            if (parser_end == null) parser_end = DateTimeDTOParser.INSTANCE;
            return parser_end;
        }

        /**
         * Parser for dayOfMonthRange, set on first use.
         */
        private JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> parser_dayOfMonthRange = null;
        public final JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> getParser_dayOfMonthRange() {
            // All four range getters hand out the same IntRangeDTOParser.INSTANCE.
            if (parser_dayOfMonthRange == null) parser_dayOfMonthRange = IntRangeDTOParser.INSTANCE;
            return parser_dayOfMonthRange;
        }

        private JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> parser_hourRange = null;
        public final JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> getParser_hourRange() {
            if (parser_hourRange == null) parser_hourRange = IntRangeDTOParser.INSTANCE;
            return parser_hourRange;
        }

        private JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> parser_minuteRange = null;
        public final JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> getParser_minuteRange() {
            if (parser_minuteRange == null) parser_minuteRange = IntRangeDTOParser.INSTANCE;
            return parser_minuteRange;
        }

        private JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> parser_secondRange = null;
        public final JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> getParser_secondRange() {
            if (parser_secondRange == null) parser_secondRange = IntRangeDTOParser.INSTANCE;
            return parser_secondRange;
        }
    }

    /**
     * Handles the e-mail address method object, which has no values. Reading checks for '{' and
     * drops the keys; writing gives {}.
     */
    public static class MethodEmailAddressDTOParser extends JohnsonParser<JsonDto.MethodEmailAddressDTO, ProjectDtoVisitor> {

        public static final MethodEmailAddressDTOParser INSTANCE = new MethodEmailAddressDTOParser(false);
        public static final MethodEmailAddressDTOParser INSTANCE_NULLABLE = new MethodEmailAddressDTOParser(true);
        public MethodEmailAddressDTOParser(final boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', notifies the visitor, steps over keys and values until '}', and returns a
         * new DTO; no key is refused.
         */
        @Override
        protected JsonDto.MethodEmailAddressDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            // Entry notice, with both arguments cast.
            if (visitor != null)visitor.visit((JsonDto.MethodEmailAddressDTO)null, (java.lang.String)null);
            // For {} this exits on the first nextToken.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                // The name is read and thrown away.
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            // New DTO without state.
            final JsonDto.MethodEmailAddressDTO res = new JsonDto.MethodEmailAddressDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(final JsonDto.MethodEmailAddressDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the country-name method object, which has no values; keys in the input are dropped
     * and the output is {}.
     */
    public static class MethodGeoCountryNameDTOParser extends JohnsonParser<JsonDto.MethodGeoCountryNameDTO, ProjectDtoVisitor> {

        public static final MethodGeoCountryNameDTOParser INSTANCE = new MethodGeoCountryNameDTOParser(false);
        public static final MethodGeoCountryNameDTOParser INSTANCE_NULLABLE = new MethodGeoCountryNameDTOParser(true);
        public MethodGeoCountryNameDTOParser(final boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', walks to '}' while discarding keys and values, and returns a new DTO, with
         * visitor notices around the walk.
         */
        @Override
        protected JsonDto.MethodGeoCountryNameDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodGeoCountryNameDTO)null, (java.lang.String)null);
            // Ends on the object's '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            // Result with no data.
            final JsonDto.MethodGeoCountryNameDTO res = new JsonDto.MethodGeoCountryNameDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes {} only.
         */
        @Override
        public void doSerialize(final JsonDto.MethodGeoCountryNameDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the BIC method object, which has no values; input keys are dropped and the output is
     * {}.
     */
    public static class MethodFinanceBicDTOParser extends JohnsonParser<JsonDto.MethodFinanceBicDTO, ProjectDtoVisitor> {

        public static final MethodFinanceBicDTOParser INSTANCE = new MethodFinanceBicDTOParser(false);
        public static final MethodFinanceBicDTOParser INSTANCE_NULLABLE = new MethodFinanceBicDTOParser(true);
        public MethodFinanceBicDTOParser(final boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', steps over every key and value until '}', and returns a new DTO.
         */
        @Override
        protected JsonDto.MethodFinanceBicDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodFinanceBicDTO)null, (java.lang.String)null);
            // Any key name passes.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            // New DTO, independent of the input.
            final JsonDto.MethodFinanceBicDTO res = new JsonDto.MethodFinanceBicDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(final JsonDto.MethodFinanceBicDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the IBAN method object, which has no values; input keys are ignored and the output
     * is {}.
     */
    public static class MethodFinanceIbanDTOParser extends JohnsonParser<JsonDto.MethodFinanceIbanDTO, ProjectDtoVisitor> {

        public static final MethodFinanceIbanDTOParser INSTANCE = new MethodFinanceIbanDTOParser(false);
        public static final MethodFinanceIbanDTOParser INSTANCE_NULLABLE = new MethodFinanceIbanDTOParser(true);
        public MethodFinanceIbanDTOParser(final boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', walks to '}' without storing anything, and returns a new DTO.
         */
        @Override
        protected JsonDto.MethodFinanceIbanDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodFinanceIbanDTO)null, (java.lang.String)null);
            // Loops over keys until '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            // Result without fields.
            final JsonDto.MethodFinanceIbanDTO res = new JsonDto.MethodFinanceIbanDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes {}.
         */
        @Override
        public void doSerialize(final JsonDto.MethodFinanceIbanDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Handles the database-default method object, which has no values; input keys are ignored and
     * the output is {}.
     */
    public static class MethodDbDefaultDTOParser extends JohnsonParser<JsonDto.MethodDbDefaultDTO, ProjectDtoVisitor> {

        public static final MethodDbDefaultDTOParser INSTANCE = new MethodDbDefaultDTOParser(false);
        public static final MethodDbDefaultDTOParser INSTANCE_NULLABLE = new MethodDbDefaultDTOParser(true);

        public MethodDbDefaultDTOParser(final boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', discards keys and values up to '}', and returns a new DTO.
         */
        @Override
        protected JsonDto.MethodDbDefaultDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)
                visitor.visit((JsonDto.MethodDbDefaultDTO) null, (java.lang.String) null);
            // Stops at the object's '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            // New DTO with nothing to copy.
            final JsonDto.MethodDbDefaultDTO res = new JsonDto.MethodDbDefaultDTO();
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(final JsonDto.MethodDbDefaultDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

  /**
   * Handles the latitude method object, which has no values; input keys are ignored and the output
   * is {}. The annotation silences every compiler warning in the class.
   */
  @SuppressWarnings("all")
  public static class MethodGeoLatitudeDTOParser extends JohnsonParser<JsonDto.MethodGeoLatitudeDTO, ProjectDtoVisitor> {
    public final static MethodGeoLatitudeDTOParser INSTANCE = new MethodGeoLatitudeDTOParser(false);
    public final static MethodGeoLatitudeDTOParser INSTANCE_NULLABLE = new MethodGeoLatitudeDTOParser(true);
    
    public MethodGeoLatitudeDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Same walk as the other value-less method parsers: require '{', step over each key and value
     * until '}', and return a new DTO between the two visitor notices.
     */
    @Override
    protected JsonDto.MethodGeoLatitudeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      // The cast on the first argument selects the visit overload.
      if (visitor != null) visitor.visit((JsonDto.MethodGeoLatitudeDTO)null, null);
      
      // Ends on the object's '}'.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        // The name is fetched and dropped.
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      // New DTO with no arguments.
      JsonDto.MethodGeoLatitudeDTO res = new JsonDto.MethodGeoLatitudeDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Writes {}.
     */
    @Override
    public void doSerialize(JsonDto.MethodGeoLatitudeDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  /**
   * Handles the industry method object, which has no values; input keys are ignored and the output
   * is {}.
   */
  @SuppressWarnings("all")
  public static class MethodIndustryDTOParser extends JohnsonParser<JsonDto.MethodIndustryDTO, ProjectDtoVisitor> {
    public final static MethodIndustryDTOParser INSTANCE = new MethodIndustryDTOParser(false);
    public final static MethodIndustryDTOParser INSTANCE_NULLABLE = new MethodIndustryDTOParser(true);
    
    public MethodIndustryDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Requires '{', walks to '}' storing nothing, and returns a new DTO.
     */
    @Override
    protected JsonDto.MethodIndustryDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodIndustryDTO)null, null);
      
      // For {} no pass is made.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      // Result without state.
      JsonDto.MethodIndustryDTO res = new JsonDto.MethodIndustryDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Always writes {}.
     */
    @Override
    public void doSerialize(JsonDto.MethodIndustryDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  /**
   * Handles the domain-name method object, which has no values; input keys are ignored and the
   * output is {}.
   */
  @SuppressWarnings("all")
  public static class MethodInternetDomainNameDTOParser extends JohnsonParser<JsonDto.MethodInternetDomainNameDTO, ProjectDtoVisitor> {
    public final static MethodInternetDomainNameDTOParser INSTANCE = new MethodInternetDomainNameDTOParser(false);
    public final static MethodInternetDomainNameDTOParser INSTANCE_NULLABLE = new MethodInternetDomainNameDTOParser(true);
    
    public MethodInternetDomainNameDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Requires '{', steps over keys and values until '}', and returns a new DTO; no key is
     * refused.
     */
    @Override
    protected JsonDto.MethodInternetDomainNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetDomainNameDTO)null, null);
      
      // Ends on '}'.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      // The result is built with no arguments.
      JsonDto.MethodInternetDomainNameDTO res = new JsonDto.MethodInternetDomainNameDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Writes {}.
     */
    @Override
    public void doSerialize(JsonDto.MethodInternetDomainNameDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  /**
   * Handles the domain-suffix method object, which has no values; input keys are ignored and the
   * output is {}.
   */
  @SuppressWarnings("all")
  public static class MethodInternetDomainSuffixDTOParser extends JohnsonParser<JsonDto.MethodInternetDomainSuffixDTO, ProjectDtoVisitor> {
    public final static MethodInternetDomainSuffixDTOParser INSTANCE = new MethodInternetDomainSuffixDTOParser(false);
    public final static MethodInternetDomainSuffixDTOParser INSTANCE_NULLABLE = new MethodInternetDomainSuffixDTOParser(true);
    
    public MethodInternetDomainSuffixDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Requires '{', walks to '}' without storing anything, and returns a new DTO.
     */
    @Override
    protected JsonDto.MethodInternetDomainSuffixDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetDomainSuffixDTO)null, null);
      
      // The loop ends on '}'.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      // Fresh DTO.
      JsonDto.MethodInternetDomainSuffixDTO res = new JsonDto.MethodInternetDomainSuffixDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Always writes {}.
     */
    @Override
    public void doSerialize(JsonDto.MethodInternetDomainSuffixDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  /**
   * Maps the IP-address method object, whose only key is ipVersion, to a
   * JsonDto.MethodInternetIpAddressDTO and back. ipVersion is required, and any other key is
   * refused.
   */
  @SuppressWarnings("all")
  public static class MethodInternetIpAddressDTOParser extends JohnsonParser<JsonDto.MethodInternetIpAddressDTO, ProjectDtoVisitor> {
    public final static MethodInternetIpAddressDTOParser INSTANCE = new MethodInternetIpAddressDTOParser(false);
    public final static MethodInternetIpAddressDTOParser INSTANCE_NULLABLE = new MethodInternetIpAddressDTOParser(true);
    
    /**
     * StringParser for ipVersion, created on first use.
     */
    private JohnsonParser<String, ProjectDtoVisitor> parser_ipVersion;
    
    public MethodInternetIpAddressDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Reads one object from '{' to the matching '}'; it must contain ipVersion and nothing else.
     * Example: {} fails with "A required property is missing: ipVersion".
     */
    @Override
    protected JsonDto.MethodInternetIpAddressDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetIpAddressDTO)null, null);
      
      // Empty until ipVersion is seen.
      Maybe<String> val_ipVersion = Maybe.empty();
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        String fieldName = jp.getCurrentName();
        
        // move to value
        jp.nextToken();
        
        // The comparison is exact, so "IpVersion" would be refused.
        if (fieldName.equals("ipVersion")) {
          // ipVersion is read as a string, so the version is stored as text.
          val_ipVersion = Maybe.of(getParser_ipVersion().parse(jp));
          continue;
        }
        
        // field doesn't match any known property
        throw new JsonParseException(jp, "unknown field: " + fieldName);
      }
      
      // Checked after the object closes.
      if (!val_ipVersion.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: ipVersion");
      
      // The single value goes to the DTO constructor.
      JsonDto.MethodInternetIpAddressDTO res = new JsonDto.MethodInternetIpAddressDTO
        (val_ipVersion.get());
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Writes the single ipVersion key.
     */
    @Override
    public void doSerialize(JsonDto.MethodInternetIpAddressDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      // The key string matches the one doParse tests.
      generator.writeFieldName("ipVersion");
      getParser_ipVersion().serialize(value.ipVersion, generator);
    
      generator.writeEndObject();
    }
    
    /**
     * StringParser built with false, assigned without a cast under the class-wide warning
     * suppression.
     */
    public final JohnsonParser<String, 
                         ProjectDtoVisitor> getParser_ipVersion() {
      if (parser_ipVersion == null) {
        // Created on the first call and reused afterwards.
        parser_ipVersion = StringParser.instance(false, ProjectDtoVisitor.class);
      }

      return parser_ipVersion;
    }
  }
  
  /**
   * Handles the URL method object, which has no values; input keys are ignored and the output is
   * {}.
   */
  @SuppressWarnings("all")
  public static class MethodInternetUrlDTOParser extends JohnsonParser<JsonDto.MethodInternetUrlDTO, ProjectDtoVisitor> {
    public final static MethodInternetUrlDTOParser INSTANCE = new MethodInternetUrlDTOParser(false);
    public final static MethodInternetUrlDTOParser INSTANCE_NULLABLE = new MethodInternetUrlDTOParser(true);
    
    public MethodInternetUrlDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Requires '{', steps over keys and values until '}', and returns a new DTO.
     */
    @Override
    protected JsonDto.MethodInternetUrlDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetUrlDTO)null, null);
      
      // Ends on '}'.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      // Fresh DTO.
      JsonDto.MethodInternetUrlDTO res = new JsonDto.MethodInternetUrlDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Always writes {}.
     */
    @Override
    public void doSerialize(JsonDto.MethodInternetUrlDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  /**
   * Maps the list method object, with a string array items and a string inputFormat, to a
   * JsonDto.MethodListDTO and back. Both keys are required, and no other key is accepted.
   */
  @SuppressWarnings("all")
  public static class MethodListDTOParser extends JohnsonParser<JsonDto.MethodListDTO, ProjectDtoVisitor> {
    public final static MethodListDTOParser INSTANCE = new MethodListDTOParser(false);
    public final static MethodListDTOParser INSTANCE_NULLABLE = new MethodListDTOParser(true);
    
    /**
     * ArrayParser of strings for items, built on first use.
     */
    private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_items;
    
    /**
     * StringParser for inputFormat.
     */
    private JohnsonParser<String, ProjectDtoVisitor> parser_inputFormat;
    
    public MethodListDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Reads one list-method object from '{' to the matching '}'. items is consumed by the
     * ArrayParser up to its ']'. Missing keys are reported items first, then inputFormat.
     */
    @Override
    protected JsonDto.MethodListDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodListDTO)null, null);
      
      // Holds the list once items is seen; [] still counts as present.
      Maybe<List<String>> val_items = Maybe.empty();
      
      Maybe<String> val_inputFormat = Maybe.empty();
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        String fieldName = jp.getCurrentName();
        
        // move to value
        jp.nextToken();
        
        // items must be a JSON array of strings, for example ["a","b","c"].
        if (fieldName.equals("items")) {
          // The ArrayParser reads the array into a List<String>.
          val_items = Maybe.of(getParser_items().parse(jp));
          continue;
        }
        
        // inputFormat is read as a string.
        if (fieldName.equals("inputFormat")) {
          val_inputFormat = Maybe.of(getParser_inputFormat().parse(jp));
          continue;
        }
        
        // field doesn't match any known property
        throw new JsonParseException(jp, "unknown field: " + fieldName);
      }
      
      // Example: {"inputFormat":"csv"} fails here on items.
      if (!val_items.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: items");
      
      if (!val_inputFormat.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: inputFormat");
      
      // Builds the DTO from items, then inputFormat.
      JsonDto.MethodListDTO res = new JsonDto.MethodListDTO
        (val_items.get(),
         val_inputFormat.get());
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Writes items as an array, then inputFormat.
     */
    @Override
    public void doSerialize(JsonDto.MethodListDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeFieldName("items");
      // Uses the same ArrayParser as reading.
      getParser_items().serialize(value.items, generator);
      
      generator.writeFieldName("inputFormat");
      getParser_inputFormat().serialize(value.inputFormat, generator);
    
      generator.writeEndObject();
    }
    
    /**
     * Creates the ArrayParser, with explicit type arguments, around a StringParser built with
     * false; both flags are false.
     */
    public final ArrayParser<String, 
                         ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_items() {
      if (parser_items == null) {
        // Built on the first call only.
        parser_items = new ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String,ProjectDtoVisitor>>(false,
          StringParser.instance(false, ProjectDtoVisitor.class));
      }

      return parser_items;
    }
    
    /**
     * StringParser built with false, cached.
     */
    public final JohnsonParser<String, 
                         ProjectDtoVisitor> getParser_inputFormat() {
      if (parser_inputFormat == null) {
        parser_inputFormat = StringParser.instance(false, ProjectDtoVisitor.class);
      }

      return parser_inputFormat;
    }
  }
  
  /**
   * Maps the random-number method object, with a string distributionType and an array params of
   * name/value objects, to a JsonDto.MethodNumberRandomDTO and back. Both keys are required.
   */
  @SuppressWarnings("all")
  public static class MethodNumberRandomDTOParser extends JohnsonParser<JsonDto.MethodNumberRandomDTO, ProjectDtoVisitor> {
    public final static MethodNumberRandomDTOParser INSTANCE = new MethodNumberRandomDTOParser(false);
    public final static MethodNumberRandomDTOParser INSTANCE_NULLABLE = new MethodNumberRandomDTOParser(true);
    
    /**
     * StringParser for distributionType.
     */
    private JohnsonParser<String, ProjectDtoVisitor> parser_distributionType;
    
    /**
     * ArrayParser whose elements are read by ProbabilityDistributionParamDTOParser.INSTANCE.
     */
    private ArrayParser<JsonDto.ProbabilityDistributionParamDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ProbabilityDistributionParamDTO, ProjectDtoVisitor>> parser_params;
    
    public MethodNumberRandomDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Reads one object from '{' to the matching '}'. params is an array of objects: the element
     * parser consumes each element up to its '}', and the ArrayParser consumes the array up to its
     * ']'. Missing keys are reported distributionType first, then params.
     */
    @Override
    protected JsonDto.MethodNumberRandomDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodNumberRandomDTO)null, null);
      
      Maybe<String> val_distributionType = Maybe.empty();
      
      // Holds the list of parameters once params is seen; [] counts as present.
      Maybe<List<JsonDto.ProbabilityDistributionParamDTO>> val_params = Maybe.empty();
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        String fieldName = jp.getCurrentName();
        
        // move to value
        jp.nextToken();
        
        // distributionType is stored as a string; its text is not checked here.
        if (fieldName.equals("distributionType")) {
          val_distributionType = Maybe.of(getParser_distributionType().parse(jp));
          continue;
        }
        
        // Example value: [{"name":"mean","value":0.5}].
        if (fieldName.equals("params")) {
          // Each element must have both a name key and a value key.
          val_params = Maybe.of(getParser_params().parse(jp));
          continue;
        }
        
        // field doesn't match any known property
        throw new JsonParseException(jp, "unknown field: " + fieldName);
      }
      
      // Checked after the closing brace.
      if (!val_distributionType.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: distributionType");
      
      if (!val_params.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: params");
      
      // Builds the DTO from distributionType, then params.
      JsonDto.MethodNumberRandomDTO res = new JsonDto.MethodNumberRandomDTO
        (val_distributionType.get(),
         val_params.get());
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Writes distributionType, then params as an array of objects.
     */
    @Override
    public void doSerialize(JsonDto.MethodNumberRandomDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeFieldName("distributionType");
      getParser_distributionType().serialize(value.distributionType, generator);
      
      generator.writeFieldName("params");
      // Uses the same ArrayParser as reading.
      getParser_params().serialize(value.params, generator);
    
      generator.writeEndObject();
    }
    
    /**
     * StringParser built with false, cached on the first call.
     */
    public final JohnsonParser<String, 
                         ProjectDtoVisitor> getParser_distributionType() {
      if (parser_distributionType == null) {
        parser_distributionType = StringParser.instance(false, ProjectDtoVisitor.class);
      }

      return parser_distributionType;
    }
    
    /**
     * Builds the params ArrayParser on first use, around the shared element parser.
     */
    public final ArrayParser<JsonDto.ProbabilityDistributionParamDTO, 
                         ProjectDtoVisitor, JohnsonParser<JsonDto.ProbabilityDistributionParamDTO, 
                                           ProjectDtoVisitor>> getParser_params() {
      if (parser_params == null) {
        // ArrayParser built with false around ProbabilityDistributionParamDTOParser.INSTANCE.
        parser_params = new ArrayParser<JsonDto.ProbabilityDistributionParamDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ProbabilityDistributionParamDTO,ProjectDtoVisitor>>(false,
          ProbabilityDistributionParamDTOParser.INSTANCE);
      }

      return parser_params;
    }
  }
  
  /**
   * Handles the first-name method object, which has no values; input keys are ignored and the
   * output is {}.
   */
  @SuppressWarnings("all")
  public static class MethodPersonFirstNameDTOParser extends JohnsonParser<JsonDto.MethodPersonFirstNameDTO, ProjectDtoVisitor> {
    public final static MethodPersonFirstNameDTOParser INSTANCE = new MethodPersonFirstNameDTOParser(false);
    public final static MethodPersonFirstNameDTOParser INSTANCE_NULLABLE = new MethodPersonFirstNameDTOParser(true);
    
    public MethodPersonFirstNameDTOParser(boolean nullable) {
      super(nullable);
    }
    
    /**
     * Requires '{', walks to '}' without storing anything, and returns a new DTO.
     */
    @Override
    protected JsonDto.MethodPersonFirstNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodPersonFirstNameDTO)null, null);
      
      // Ends on '}'.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      // Fresh DTO.
      JsonDto.MethodPersonFirstNameDTO res = new JsonDto.MethodPersonFirstNameDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    /**
     * Always writes {}.
     */
    @Override
    public void doSerialize(JsonDto.MethodPersonFirstNameDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
    /**
     * Handles the full-name method object, which has no values; input keys are ignored and the
     * output is {}.
     */
    public static class MethodPersonFullNameDTOParser
            extends JohnsonParser<JsonDto.MethodPersonFullNameDTO, ProjectDtoVisitor> {

        public static final MethodPersonFullNameDTOParser INSTANCE = new MethodPersonFullNameDTOParser(false);

        public static final MethodPersonFullNameDTOParser INSTANCE_NULLABLE = new MethodPersonFullNameDTOParser(true);

        public MethodPersonFullNameDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', steps over keys and values until '}', and returns a new DTO between the
         * visitor notices.
         */
        @Override
        protected JsonDto.MethodPersonFullNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            // Entry notice; the cast on the first argument selects the overload.
            if (visitor != null) {
                visitor.visit((JsonDto.MethodPersonFullNameDTO) null, null);
            }
            
            // For {} the body never runs.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                // Moves onto the value, which is left unread.
                jp.nextToken();

            }


            // Result without data.
            JsonDto.MethodPersonFullNameDTO res = new JsonDto.MethodPersonFullNameDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Writes {}.
         */
        @Override
        public void doSerialize(JsonDto.MethodPersonFullNameDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    /**
     * Handles the gender method object, which has no values; input keys are ignored and the output
     * is {}.
     */
    public static class MethodPersonGenderDTOParser
            extends JohnsonParser<JsonDto.MethodPersonGenderDTO, ProjectDtoVisitor> {

        public static final MethodPersonGenderDTOParser INSTANCE = new MethodPersonGenderDTOParser(false);

        public static final MethodPersonGenderDTOParser INSTANCE_NULLABLE = new MethodPersonGenderDTOParser(true);

        public MethodPersonGenderDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', discards keys and values until '}', and returns a new DTO.
         */
        @Override
        protected JsonDto.MethodPersonGenderDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPersonGenderDTO) null, null);
            }
            
            // Ends on '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                jp.nextToken();

            }


            // New DTO.
            JsonDto.MethodPersonGenderDTO res = new JsonDto.MethodPersonGenderDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(JsonDto.MethodPersonGenderDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    /**
     * Handles the last-name method object, which has no values; input keys are ignored and the
     * output is {}.
     */
    public static class MethodPersonLastNameDTOParser
            extends JohnsonParser<JsonDto.MethodPersonLastNameDTO, ProjectDtoVisitor> {

        public static final MethodPersonLastNameDTOParser INSTANCE = new MethodPersonLastNameDTOParser(false);

        public static final MethodPersonLastNameDTOParser INSTANCE_NULLABLE = new MethodPersonLastNameDTOParser(true);

        public MethodPersonLastNameDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', walks to '}' storing nothing, and returns a new DTO.
         */
        @Override
        protected JsonDto.MethodPersonLastNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPersonLastNameDTO) null, null);
            }
            
            // The loop ends on '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                jp.nextToken();

            }


            // New DTO.
            JsonDto.MethodPersonLastNameDTO res = new JsonDto.MethodPersonLastNameDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Writes {}.
         */
        @Override
        public void doSerialize(JsonDto.MethodPersonLastNameDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    /**
     * Handles the phone-number method object, which has no values; input keys are ignored and the
     * output is {}.
     */
    public static class MethodPhoneNumberDTOParser
            extends JohnsonParser<JsonDto.MethodPhoneNumberDTO, ProjectDtoVisitor> {

        public static final MethodPhoneNumberDTOParser INSTANCE = new MethodPhoneNumberDTOParser(false);

        public static final MethodPhoneNumberDTOParser INSTANCE_NULLABLE = new MethodPhoneNumberDTOParser(true);

        public MethodPhoneNumberDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Requires '{', steps over keys and values until '}', and returns a new DTO.
         */
        @Override
        protected JsonDto.MethodPhoneNumberDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPhoneNumberDTO) null, null);
            }
            
            // Ends on '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                jp.nextToken();

            }


            // Fresh DTO.
            JsonDto.MethodPhoneNumberDTO res = new JsonDto.MethodPhoneNumberDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(JsonDto.MethodPhoneNumberDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    /**
     * Maps the pick-from-list method object, with a string array items and a string inputFormat,
     * to a JsonDto.MethodPickFromListDTO and back. It has the same two keys as the list method,
     * and both are required.
     */
    public static class MethodPickFromListDTOParser
            extends JohnsonParser<JsonDto.MethodPickFromListDTO, ProjectDtoVisitor> {

        public static final MethodPickFromListDTOParser INSTANCE = new MethodPickFromListDTOParser(false);

        public static final MethodPickFromListDTOParser INSTANCE_NULLABLE = new MethodPickFromListDTOParser(true);

        /**
         * ArrayParser of strings for items.
         */
        private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_items;

        /**
         * StringParser for inputFormat.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_inputFormat;

        public MethodPickFromListDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one object from '{' to the matching '}'. Missing keys are reported items first,
         * then inputFormat, and any other key is refused.
         */
        @Override
        protected JsonDto.MethodPickFromListDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPickFromListDTO) null, null);
            }
            
            // Both holders start empty.
            Maybe<List<String>> val_items = Maybe.empty();
            Maybe<String> val_inputFormat = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                String fieldName = jp.getCurrentName();
                
                jp.nextToken();

                // items must be a JSON array of strings.
                if (fieldName.equals("items")) {
                    val_items = Maybe.of(getParser_items().parse(jp));
                } else 
                if (fieldName.equals("inputFormat")) {
                    // inputFormat is read as a string.
                    val_inputFormat = Maybe.of(getParser_inputFormat().parse(jp));
                } else {
                    // Any key other than items or inputFormat aborts the read.
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Example: {"items":[]} passes this check, then fails on inputFormat.
            if (!val_items.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: items");
            }
            if (!val_inputFormat.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: inputFormat");
            }

            // Builds the DTO from items, then inputFormat.
            JsonDto.MethodPickFromListDTO res = new JsonDto.MethodPickFromListDTO(val_items.get(), val_inputFormat.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Writes items, then inputFormat.
         */
        @Override
        public void doSerialize(JsonDto.MethodPickFromListDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("items");
            getParser_items().serialize(value.items, generator);
            generator.writeFieldName("inputFormat");
            getParser_inputFormat().serialize(value.inputFormat, generator);
            generator.writeEndObject();
        }
        

        /**
         * Builds the ArrayParser on first use, around a StringParser built with false.
         */
        public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_items() {
            if (parser_items == null) {
                // The double cast, first raw and then generic, adapts the result of
                // StringParser.instance to the element type the ArrayParser expects.
                parser_items = new ArrayParser<>(false, (JohnsonParser<String, ProjectDtoVisitor>) (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class));
            }
            
            return parser_items;
        }

        /**
         * StringParser built with false, raw-cast and cached.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_inputFormat() {
            if (parser_inputFormat == null) {
                parser_inputFormat =  (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            
            return parser_inputFormat;
        }
    }

    /**
     * Maps the pick-from-list-by-reference method object, whose only key is selector, to a
     * JsonDto.MethodPickFromListRefDTO and back. selector is required.
     */
    public static class MethodPickFromListRefDTOParser
            extends JohnsonParser<JsonDto.MethodPickFromListRefDTO, ProjectDtoVisitor> {

        public static final MethodPickFromListRefDTOParser INSTANCE = new MethodPickFromListRefDTOParser(false);

        public static final MethodPickFromListRefDTOParser INSTANCE_NULLABLE = new MethodPickFromListRefDTOParser(true);

        /**
         * StringParser for selector.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_selector;

        public MethodPickFromListRefDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one object that must contain selector and nothing else; {} fails with the
         * missing-selector message.
         */
        @Override
        protected JsonDto.MethodPickFromListRefDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPickFromListRefDTO) null, null);
            }
            
            // Empty until selector is seen.
            Maybe<String> val_selector = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                String fieldName = jp.getCurrentName();
                
                jp.nextToken();

                // selector is read as a string.
                if (fieldName.equals("selector")) {
                    val_selector = Maybe.of(getParser_selector().parse(jp));
                } else {
                    // Any other key aborts the read.
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Checked after the closing brace.
            if (!val_selector.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: selector");
            }

            // Passes the single value to the DTO.
            JsonDto.MethodPickFromListRefDTO res = new JsonDto.MethodPickFromListRefDTO(val_selector.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Writes the selector key only.
         */
        @Override
        public void doSerialize(JsonDto.MethodPickFromListRefDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("selector");
            getParser_selector().serialize(value.selector, generator);
            generator.writeEndObject();
        }
        

        /**
         * StringParser built with false, raw-cast and cached.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_selector() {
            if (parser_selector == null) {
                // Created on the first call.
                parser_selector =  (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            
            return parser_selector;
        }
    }

    /**
     * Maps the column-reference method object, whose only key is column, to a
     * JsonDto.MethodRefColumnDTO and back. The key is required, though its parser is the
     * StringParser built with true.
     */
    public static class MethodRefColumnDTOParser
            extends JohnsonParser<JsonDto.MethodRefColumnDTO, ProjectDtoVisitor> {

        public static final MethodRefColumnDTOParser INSTANCE = new MethodRefColumnDTOParser(false);

        public static final MethodRefColumnDTOParser INSTANCE_NULLABLE = new MethodRefColumnDTOParser(true);

        /**
         * StringParser for column, built with true.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_column;

        public MethodRefColumnDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one object that must hold column and nothing else. Example: {"column":"orders.id"}
         * gives a DTO holding that string.
         */
        @Override
        protected JsonDto.MethodRefColumnDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodRefColumnDTO) null, null);
            }
            
            Maybe<String> val_column = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                String fieldName = jp.getCurrentName();
                
                jp.nextToken();

                // column is read through the parser built with true.
                if (fieldName.equals("column")) {
                    val_column = Maybe.of(getParser_column().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // The key must appear even though its parser is the variant built with true.
            if (!val_column.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: column");
            }

            // Single-argument constructor.
            JsonDto.MethodRefColumnDTO res = new JsonDto.MethodRefColumnDTO(val_column.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Writes the column key only.
         */
        @Override
        public void doSerialize(JsonDto.MethodRefColumnDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("column");
            getParser_column().serialize(value.column, generator);
            generator.writeEndObject();
        }
        

        /**
         * Requests the StringParser built with true, unlike the selector and script getters.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_column() {
            if (parser_column == null) {
                // Raw-cast and cached on the first call.
                parser_column =  (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            
            return parser_column;
        }
    }

    /**
     * Maps the generator-reference method object, whose only key is generator, to a
     * JsonDto.MethodRefGeneratorDTO and back. The key is required; its parser is the StringParser
     * built with true.
     */
    public static class MethodRefGeneratorDTOParser
            extends JohnsonParser<JsonDto.MethodRefGeneratorDTO, ProjectDtoVisitor> {

        public static final MethodRefGeneratorDTOParser INSTANCE = new MethodRefGeneratorDTOParser(false);

        public static final MethodRefGeneratorDTOParser INSTANCE_NULLABLE = new MethodRefGeneratorDTOParser(true);

        /**
         * StringParser for generator, built with true.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_generator;

        public MethodRefGeneratorDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one object that must hold generator and nothing else.
         */
        @Override
        protected JsonDto.MethodRefGeneratorDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodRefGeneratorDTO) null, null);
            }
            
            Maybe<String> val_generator = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                String fieldName = jp.getCurrentName();
                
                jp.nextToken();

                // The value is a string, not a nested generator object.
                if (fieldName.equals("generator")) {
                    val_generator = Maybe.of(getParser_generator().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Example: {} fails here.
            if (!val_generator.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: generator");
            }

            // Single-argument constructor.
            JsonDto.MethodRefGeneratorDTO res = new JsonDto.MethodRefGeneratorDTO(val_generator.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Here the parameter named generator is the JsonGenerator, while value.generator is the
         * DTO's string.
         */
        @Override
        public void doSerialize(JsonDto.MethodRefGeneratorDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("generator");
            getParser_generator().serialize(value.generator, generator);
            generator.writeEndObject();
        }
        

        /**
         * Requests the StringParser built with true.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_generator() {
            if (parser_generator == null) {
                // Raw-cast and cached.
                parser_generator =  (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            
            return parser_generator;
        }
    }

    /**
     * Maps the script method object, whose only key is script, to a JsonDto.MethodScriptDTO and
     * back. script is required and is read by a StringParser built with false.
     */
    public static class MethodScriptDTOParser
            extends JohnsonParser<JsonDto.MethodScriptDTO, ProjectDtoVisitor> {

        public static final MethodScriptDTOParser INSTANCE = new MethodScriptDTOParser(false);

        public static final MethodScriptDTOParser INSTANCE_NULLABLE = new MethodScriptDTOParser(true);

        /**
         * StringParser for script.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_script;

        public MethodScriptDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one object that must hold script and nothing else.
         */
        @Override
        protected JsonDto.MethodScriptDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodScriptDTO) null, null);
            }
            
            Maybe<String> val_script = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                String fieldName = jp.getCurrentName();
                
                jp.nextToken();

                // The script text is kept as read.
                if (fieldName.equals("script")) {
                    val_script = Maybe.of(getParser_script().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Example: {"code":"x"} fails earlier, at the unknown-field check, before this check
            // is reached.
            if (!val_script.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: script");
            }

            // Single-argument constructor.
            JsonDto.MethodScriptDTO res = new JsonDto.MethodScriptDTO(val_script.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        /**
         * Writes the script key only.
         */
        @Override
        public void doSerialize(JsonDto.MethodScriptDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("script");
            getParser_script().serialize(value.script, generator);
            generator.writeEndObject();
        }
        

        /**
         * StringParser built with false, raw-cast and cached.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_script() {
            if (parser_script == null) {
                // Created on the first call.
                parser_script =  (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            
            return parser_script;
        }
    }

    /**
     * Maps the alphanumeric sequence method object, whose only key is startValue, to a
     * JsonDto.MethodSequenceAlphanumericDTO and back. startValue is a required string.
     */
    public static class MethodSequenceAlphanumericDTOParser extends JohnsonParser<JsonDto.MethodSequenceAlphanumericDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodSequenceAlphanumericDTO
         */
        public static final MethodSequenceAlphanumericDTOParser INSTANCE = new MethodSequenceAlphanumericDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodSequenceAlphanumericDTO
         */
        public static final MethodSequenceAlphanumericDTOParser INSTANCE_NULLABLE = new MethodSequenceAlphanumericDTOParser(true);



        /**
         * StringParser for startValue.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_startValue;



        /**
         * nullable is forwarded to JohnsonParser.
         */
        public MethodSequenceAlphanumericDTOParser(boolean nullable) {
            super(nullable);
        }

    
        /**
         * Reads one object from '{' to the matching '}'; it must contain startValue and no other
         * key.
         */
        @Override
        protected JsonDto.MethodSequenceAlphanumericDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            // Entry notice; the cast on the first argument selects the overload.
            if (visitor != null) {visitor.visit((JsonDto.MethodSequenceAlphanumericDTO) null, null);}
        
            // Maybe is written fully qualified here; it is the same class as the imported Maybe.
            com.github.johnson.util.Maybe<String> val_startValue = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                // startValue is read as a string, for example "A001".
                if (fieldName.equals("startValue")) {
                    val_startValue = com.github.johnson.util.Maybe.of(getParser_startValue().parse(jp));
                }
            
                else {
                    // Any other key aborts the read.
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            // Checked after the closing brace.
            if (!val_startValue.isPresent()) {throw new JsonParseException(jp, "A required property is missing: startValue");
            }
        
            // Single-argument constructor.
            JsonDto.MethodSequenceAlphanumericDTO res = new JsonDto.MethodSequenceAlphanumericDTO(
                val_startValue.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        /**
         * Writes the startValue key only.
         */
        @Override
        public void doSerialize(JsonDto.MethodSequenceAlphanumericDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("startValue");
            getParser_startValue().serialize(value.startValue, generator);
        
            generator.writeEndObject();
        }


    

        /**
         * StringParser built with false, created on the first call.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_startValue() {
            if (parser_startValue == null) {
                // Assigned without a cast.
                parser_startValue = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_startValue;
        }
    

    }
    /**
     * Maps the chronological sequence method object to a JsonDto.MethodSequenceChronologicalDTO
     * and back. It needs startDate as a date-time object, step as a Long and unit as a string. All
     * three keys are required, although each is read by a parser built with true.
     */
    public static class MethodSequenceChronologicalDTOParser extends JohnsonParser<JsonDto.MethodSequenceChronologicalDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodSequenceChronologicalDTO
         */
        public static final MethodSequenceChronologicalDTOParser INSTANCE = new MethodSequenceChronologicalDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodSequenceChronologicalDTO
         */
        public static final MethodSequenceChronologicalDTOParser INSTANCE_NULLABLE = new MethodSequenceChronologicalDTOParser(true);



        /**
         * Set to DateTimeDTOParser.INSTANCE_NULLABLE on first use.
         */
        private JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> parser_startDate;
        /**
         * LongParser built with true, for step.
         */
        private JohnsonParser<Long, ProjectDtoVisitor> parser_step;
        /**
         * StringParser built with true, for unit.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_unit;



        public MethodSequenceChronologicalDTOParser(boolean nullable) {
            super(nullable);
        }

    
        /**
         * Reads one object from '{' to the matching '}'. startDate is consumed by
         * DateTimeDTOParser up to its own '}'. Absent keys are reported in the order startDate,
         * step, unit.
         */
        @Override
        protected JsonDto.MethodSequenceChronologicalDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodSequenceChronologicalDTO) null, null);}
        
            // Three holders, all starting empty.
            com.github.johnson.util.Maybe<JsonDto.DateTimeDTO> val_startDate = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<Long> val_step = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<String> val_unit = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                // startDate goes through the DateTimeDTO variant built with true.
                if (fieldName.equals("startDate")) {
                    val_startDate = com.github.johnson.util.Maybe.of(getParser_startDate().parse(jp));
                }
            
                else if (fieldName.equals("step")) {
                    // step is read as a Long, for example 1.
                    val_step = com.github.johnson.util.Maybe.of(getParser_step().parse(jp));
                }
            
                else if (fieldName.equals("unit")) {
                    // unit is stored as a string; its text is not checked here.
                    val_unit = com.github.johnson.util.Maybe.of(getParser_unit().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            // The key must appear even though its parser is the variant built with true.
            if (!val_startDate.isPresent()) {throw new JsonParseException(jp, "A required property is missing: startDate");
            }
            if (!val_step.isPresent()) {throw new JsonParseException(jp, "A required property is missing: step");
            }
            if (!val_unit.isPresent()) {throw new JsonParseException(jp, "A required property is missing: unit");
            }
        
            // Builds the DTO from startDate, step and unit, in that order.
            JsonDto.MethodSequenceChronologicalDTO res = new JsonDto.MethodSequenceChronologicalDTO(
                val_startDate.get(),
                val_step.get(),
                val_unit.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        /**
         * Writes startDate as a nested object, then step and unit.
         */
        @Override
        public void doSerialize(JsonDto.MethodSequenceChronologicalDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("startDate");
            // DateTimeDTOParser writes date and time inside the nested object.
            getParser_startDate().serialize(value.startDate, generator);
        
            generator.writeFieldName("step");
            getParser_step().serialize(value.step, generator);
        
            generator.writeFieldName("unit");
            getParser_unit().serialize(value.unit, generator);
        
            generator.writeEndObject();
        }


    

        /**
         * Hands out DateTimeDTOParser.INSTANCE_NULLABLE, whereas MethodDateRandomDTOParser uses
         * INSTANCE.
         */
        public final JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> getParser_startDate() {
            if (parser_startDate == null) {
                // Set on the first call.
                parser_startDate = DateTimeDTOParser.INSTANCE_NULLABLE;
            }
            return parser_startDate;
        }
    

        /**
         * LongParser built with true.
         */
        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_step() {
            if (parser_step == null) {
                // Created on the first call.
                parser_step = LongParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_step;
        }
    

        /**
         * StringParser built with true, created on the first call.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_unit() {
            if (parser_unit == null) {
                parser_unit = StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_unit;
        }
    

    }
    /**
     * Maps the numeric sequence method object, with startValue and step as decimals, to a
     * JsonDto.MethodSequenceNumericDTO and back. Both keys are required.
     */
    public static class MethodSequenceNumericDTOParser extends JohnsonParser<JsonDto.MethodSequenceNumericDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodSequenceNumericDTO
         */
        public static final MethodSequenceNumericDTOParser INSTANCE = new MethodSequenceNumericDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodSequenceNumericDTO
         */
        public static final MethodSequenceNumericDTOParser INSTANCE_NULLABLE = new MethodSequenceNumericDTOParser(true);



        /**
         * DecimalParser for startValue; its values are BigDecimal.
         */
        private JohnsonParser<BigDecimal, ProjectDtoVisitor> parser_startValue;
        /**
         * A separate DecimalParser for step.
         */
        private JohnsonParser<BigDecimal, ProjectDtoVisitor> parser_step;



        public MethodSequenceNumericDTOParser(boolean nullable) {
            super(nullable);
        }

    
        /**
         * Reads one object from '{' to the matching '}'. Missing keys are reported startValue
         * first, then step.
         */
        @Override
        protected JsonDto.MethodSequenceNumericDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodSequenceNumericDTO) null, null);}
        
            // Both holders start empty.
            com.github.johnson.util.Maybe<BigDecimal> val_startValue = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<BigDecimal> val_step = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                // startValue is stored as a BigDecimal.
                if (fieldName.equals("startValue")) {
                    val_startValue = com.github.johnson.util.Maybe.of(getParser_startValue().parse(jp));
                }
            
                else if (fieldName.equals("step")) {
                    // step is read the same way.
                    val_step = com.github.johnson.util.Maybe.of(getParser_step().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            // Checked after the closing brace.
            if (!val_startValue.isPresent()) {throw new JsonParseException(jp, "A required property is missing: startValue");
            }
            if (!val_step.isPresent()) {throw new JsonParseException(jp, "A required property is missing: step");
            }
        
            // Builds the DTO from startValue, then step. Both are BigDecimal, so swapping them
            // would still compile.
            JsonDto.MethodSequenceNumericDTO res = new JsonDto.MethodSequenceNumericDTO(
                val_startValue.get(),
                val_step.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        /**
         * Writes startValue, then step, through the decimal parsers.
         */
        @Override
        public void doSerialize(JsonDto.MethodSequenceNumericDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("startValue");
            getParser_startValue().serialize(value.startValue, generator);
        
            generator.writeFieldName("step");
            getParser_step().serialize(value.step, generator);
        
            generator.writeEndObject();
        }


    

        /**
         * DecimalParser built with false, created on the first call.
         */
        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_startValue() {
            if (parser_startValue == null) {
                // Assigned without a cast.
                parser_startValue = DecimalParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_startValue;
        }
    

        /**
         * Built the same way as getParser_startValue.
         */
        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_step() {
            if (parser_step == null) {
                parser_step = DecimalParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_step;
        }
    

    }
    /**
     * Maps the regex method object, whose only key is regex, to a JsonDto.MethodStringFromRegexDTO
     * and back. regex is a required string.
     */
    public static class MethodStringFromRegexDTOParser extends JohnsonParser<JsonDto.MethodStringFromRegexDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodStringFromRegexDTO
         */
        public static final MethodStringFromRegexDTOParser INSTANCE = new MethodStringFromRegexDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodStringFromRegexDTO
         */
        public static final MethodStringFromRegexDTOParser INSTANCE_NULLABLE = new MethodStringFromRegexDTOParser(true);



        /**
         * StringParser for regex.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_regex;



        public MethodStringFromRegexDTOParser(boolean nullable) {
            super(nullable);
        }

    
        /**
         * Reads one object that must hold regex and nothing else; the pattern text is not compiled
         * or checked here.
         */
        @Override
        protected JsonDto.MethodStringFromRegexDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodStringFromRegexDTO) null, null);}
        
            com.github.johnson.util.Maybe<String> val_regex = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                // regex is stored as a plain string.
                if (fieldName.equals("regex")) {
                    val_regex = com.github.johnson.util.Maybe.of(getParser_regex().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            // Example: {} fails here.
            if (!val_regex.isPresent()) {throw new JsonParseException(jp, "A required property is missing: regex");
            }
        
            // Single-argument constructor.
            JsonDto.MethodStringFromRegexDTO res = new JsonDto.MethodStringFromRegexDTO(
                val_regex.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        /**
         * Writes the regex key only.
         */
        @Override
        public void doSerialize(JsonDto.MethodStringFromRegexDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("regex");
            getParser_regex().serialize(value.regex, generator);
        
            generator.writeEndObject();
        }


    

        /**
         * StringParser built with false, created on the first call.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_regex() {
            if (parser_regex == null) {
                parser_regex = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_regex;
        }
    

    }
    /**
     * Maps the random-string method object to a JsonDto.MethodStringRandomDTO and back. It needs
     * minLength and maxLength as Long values, includeCharacters and excludeCharacters as strings,
     * and charRanges as an array of strings. All five keys are required.
     */
    public static class MethodStringRandomDTOParser extends JohnsonParser<JsonDto.MethodStringRandomDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodStringRandomDTO
         */
        public static final MethodStringRandomDTOParser INSTANCE = new MethodStringRandomDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodStringRandomDTO
         */
        public static final MethodStringRandomDTOParser INSTANCE_NULLABLE = new MethodStringRandomDTOParser(true);



        /**
         * LongParser for minLength.
         */
        private JohnsonParser<Long, ProjectDtoVisitor> parser_minLength;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_maxLength;
        /**
         * StringParser for includeCharacters.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_includeCharacters;
        private JohnsonParser<String, ProjectDtoVisitor> parser_excludeCharacters;

        /**
         * ArrayParser of strings for charRanges, written with its fully qualified class name.
         */
        private com.github.johnson.ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_charRanges;



        public MethodStringRandomDTOParser(boolean nullable) {
            super(nullable);
        }

    
        /**
         * Reads one object from '{' to the matching '}'. Absent keys are reported in the order
         * minLength, maxLength, includeCharacters, excludeCharacters, charRanges. The values are
         * not compared with each other; for example, minLength 10 with maxLength 3 is stored as
         * given.
         */
        @Override
        protected JsonDto.MethodStringRandomDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodStringRandomDTO) null, null);}
        
            // Five holders, all starting empty.
            com.github.johnson.util.Maybe<Long> val_minLength = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<Long> val_maxLength = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<String> val_includeCharacters = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<String> val_excludeCharacters = com.github.johnson.util.Maybe.empty();
            // Holds the charRanges list once the key is seen; [] counts as present.
            com.github.johnson.util.Maybe<List<String>> val_charRanges = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                // minLength is read as a Long.
                if (fieldName.equals("minLength")) {
                    val_minLength = com.github.johnson.util.Maybe.of(getParser_minLength().parse(jp));
                }
            
                else if (fieldName.equals("maxLength")) {
                    val_maxLength = com.github.johnson.util.Maybe.of(getParser_maxLength().parse(jp));
                }
            
                else if (fieldName.equals("includeCharacters")) {
                    val_includeCharacters = com.github.johnson.util.Maybe.of(getParser_includeCharacters().parse(jp));
                }
            
                else if (fieldName.equals("excludeCharacters")) {
                    val_excludeCharacters = com.github.johnson.util.Maybe.of(getParser_excludeCharacters().parse(jp));
                }
            
                else if (fieldName.equals("charRanges")) {
                    // charRanges must be a JSON array of strings.
                    val_charRanges = com.github.johnson.util.Maybe.of(getParser_charRanges().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            // Checked after the closing brace.
            if (!val_minLength.isPresent()) {throw new JsonParseException(jp, "A required property is missing: minLength");
            }
            if (!val_maxLength.isPresent()) {throw new JsonParseException(jp, "A required property is missing: maxLength");
            }
            if (!val_includeCharacters.isPresent()) {throw new JsonParseException(jp, "A required property is missing: includeCharacters");
            }
            if (!val_excludeCharacters.isPresent()) {throw new JsonParseException(jp, "A required property is missing: excludeCharacters");
            }
            if (!val_charRanges.isPresent()) {throw new JsonParseException(jp, "A required property is missing: charRanges");
            }
        
            // Arguments are in constructor order. minLength and maxLength share a type, as do the
            // two character strings, so swapping within either pair would compile.
            JsonDto.MethodStringRandomDTO res = new JsonDto.MethodStringRandomDTO(
                val_minLength.get(),
                val_maxLength.get(),
                val_includeCharacters.get(),
                val_excludeCharacters.get(),
                val_charRanges.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        /**
         * Writes the five keys in the order of the checks.
         */
        @Override
        public void doSerialize(JsonDto.MethodStringRandomDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("minLength");
            getParser_minLength().serialize(value.minLength, generator);
        
            generator.writeFieldName("maxLength");
            getParser_maxLength().serialize(value.maxLength, generator);
        
            generator.writeFieldName("includeCharacters");
            getParser_includeCharacters().serialize(value.includeCharacters, generator);
        
            generator.writeFieldName("excludeCharacters");
            getParser_excludeCharacters().serialize(value.excludeCharacters, generator);
        
            generator.writeFieldName("charRanges");
            // charRanges is written as an array through the ArrayParser that reads it.
            getParser_charRanges().serialize(value.charRanges, generator);
        
            generator.writeEndObject();
        }


    

        /**
         * LongParser built with false, created on the first call.
         */
        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_minLength() {
            if (parser_minLength == null) {
                parser_minLength = LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_minLength;
        }
    

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_maxLength() {
            if (parser_maxLength == null) {
                parser_maxLength = LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_maxLength;
        }
    

        /**
         * StringParser built with false, created on the first call.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_includeCharacters() {
            if (parser_includeCharacters == null) {
                parser_includeCharacters = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_includeCharacters;
        }
    

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_excludeCharacters() {
            if (parser_excludeCharacters == null) {
                parser_excludeCharacters = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_excludeCharacters;
        }
    

        /**
         * Builds the charRanges ArrayParser on first use.
         */
        public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_charRanges() {
            if (parser_charRanges == null) {
                // A raw new ArrayParser, with no type arguments, wraps the StringParser; the
                // assignment to the generic field is unchecked.
                parser_charRanges = new ArrayParser(false, StringParser.instance(false, ProjectDtoVisitor.class));
            }
            return parser_charRanges;
        }
    

    }
    /**
     * Handles the lorem-ipsum text method object, which has no values; input keys are ignored and
     * the output is {}.
     */
    public static class MethodTextLoremIpsumDTOParser extends JohnsonParser<JsonDto.MethodTextLoremIpsumDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodTextLoremIpsumDTO
         */
        public static final MethodTextLoremIpsumDTOParser INSTANCE = new MethodTextLoremIpsumDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodTextLoremIpsumDTO
         */
        public static final MethodTextLoremIpsumDTOParser INSTANCE_NULLABLE = new MethodTextLoremIpsumDTOParser(true);





        /**
         * nullable is forwarded to JohnsonParser.
         */
        public MethodTextLoremIpsumDTOParser(boolean nullable) {
            super(nullable);
        }

    
        /**
         * Requires '{', steps over keys and values until '}', and returns a new DTO between the
         * visitor notices.
         */
        @Override
        protected JsonDto.MethodTextLoremIpsumDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodTextLoremIpsumDTO) null, null);}
        
        
            // No properties: every field is skipped
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // A stray non-key token fails here.
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                // The name is read and dropped.
                jp.getCurrentName();
                jp.nextToken();
            
            }
        
            // Constructor with no arguments.
            JsonDto.MethodTextLoremIpsumDTO res = new JsonDto.MethodTextLoremIpsumDTO(
                );
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        /**
         * Writes {}.
         */
        @Override
        public void doSerialize(JsonDto.MethodTextLoremIpsumDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeEndObject();
        }


    

    }

    /**
     * Handles the Shakespeare text method object, which has no values; input keys are ignored and
     * the output is {}.
     */
    public static class MethodTextShakespeareDTOParser extends JohnsonParser<MethodTextShakespeareDTO, ProjectDtoVisitor> {


        public static final MethodTextShakespeareDTOParser INSTANCE = new MethodTextShakespeareDTOParser(false);
        public static final MethodTextShakespeareDTOParser INSTANCE_NULLABLE = new MethodTextShakespeareDTOParser(true);
        
        public MethodTextShakespeareDTOParser(boolean nullable) {
            super(nullable);
        }
        
        /**
         * Requires '{', walks to '}' while discarding keys and values, and returns a new DTO.
         */
        @Override
        protected MethodTextShakespeareDTO doParse(JsonParser jp, ProjectDtoVisitor visitor)
                throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {
                visitor.visit((MethodTextShakespeareDTO) null, null);
            }
            
            // Ends on '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                jp.getCurrentName();
                jp.nextToken();
            }
            
            // Fresh DTO.
            MethodTextShakespeareDTO res = new MethodTextShakespeareDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        /**
         * Always writes {}.
         */
        @Override
        public void doSerialize(MethodTextShakespeareDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    /**
     * Maps a name/value pair, with name a string and value a decimal, to a
     * ProbabilityDistributionParamDTO and back. Both keys are required.
     * MethodNumberRandomDTOParser reads arrays of these.
     */
    public static class ProbabilityDistributionParamDTOParser extends JohnsonParser<ProbabilityDistributionParamDTO, ProjectDtoVisitor> {


        public static final ProbabilityDistributionParamDTOParser INSTANCE = new ProbabilityDistributionParamDTOParser(false);
        public static final ProbabilityDistributionParamDTOParser INSTANCE_NULLABLE = new ProbabilityDistributionParamDTOParser(true);
        
        /**
         * StringParser for name.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        /**
         * DecimalParser for value.
         */
        private JohnsonParser<BigDecimal, ProjectDtoVisitor> parser_value;
        
        public ProbabilityDistributionParamDTOParser(boolean nullable) {
            super(nullable);
        }
        
        /**
         * Reads one parameter object from '{' to the matching '}'. Missing keys are reported name
         * first, then value.
         */
        @Override
        protected ProbabilityDistributionParamDTO doParse(JsonParser jp, ProjectDtoVisitor visitor)
                throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {
                visitor.visit((ProbabilityDistributionParamDTO) null, null);
            }
            // Property: name
            Maybe<String> val_name = Maybe.empty();
            // Holds the decimal once value is seen.
            Maybe<BigDecimal> val_value = Maybe.empty();
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // Example: {"name":"mean","value":2.5} fills both holders.
                if (fieldName.equals("name")){
                    //this is a field to parse
                    val_name = Maybe.of(getParser_name().parse(jp));
                    continue;
                }
                // value is read through the DecimalParser as a BigDecimal.
                if (fieldName.equals("value")){
                    //this is a field to parse
                    val_value = Maybe.of(getParser_value().parse(jp));
                    continue;
                }
                // Any other key aborts the read of this element and of the whole params array.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            
            // Check all required fields have been provided.
            if (!val_name.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: name");
            }
            // Example: {"name":"mean"} fails here on value.
            if (!val_value.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: value");
            }

            // Builds the parameter from name, then value.
            ProbabilityDistributionParamDTO res = new ProbabilityDistributionParamDTO(val_name.get(),val_value.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        /**
         * Writes name, then value.
         */
        @Override
        public void doSerialize(ProbabilityDistributionParamDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            
            generator.writeFieldName("value");
            // value is written through the DecimalParser.
            getParser_value().serialize(value.value, generator);
            
            generator.writeEndObject();
        }
        
        /**
         * StringParser built with false, created on the first call.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (parser_name == null) {
                parser_name = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_name;
        }
        
        /**
         * DecimalParser built with false, created on the first call.
         */
        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_value() {
            if (parser_value == null) {
                // Assigned without a cast.
                parser_value = DecimalParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_value;
        }
    }

    /**
     * Maps the top-level project object to a ProjectDTO and back. It needs version, connection and
     * settings, plus the five lists generators, tables, foreignKeys, uniqueConstraints and
     * variables. Each nested value is handed to the parser class for its type, so one call here
     * reads or writes the whole project tree.
     */
    public static class ProjectDTOParser extends JohnsonParser<ProjectDTO, ProjectDtoVisitor> {

        /**
         * Instance built with false.
         */
        public static final ProjectDTOParser INSTANCE = new ProjectDTOParser(false);
        public static final ProjectDTOParser INSTANCE_NULLABLE = new ProjectDTOParser(true);

        /**
         * LongParser for version.
         */
        private JohnsonParser<Long, ProjectDtoVisitor> parser_version;
        /**
         * Set to ConnectionDTOParser.INSTANCE on first use.
         */
        private JohnsonParser<ConnectionDTO, ProjectDtoVisitor> parser_connection;
        /**
         * Set to SettingsDTOParser.INSTANCE on first use.
         */
        private JohnsonParser<SettingsDTO, ProjectDtoVisitor> parser_settings;
        /**
         * ArrayParser around GeneratorDTOParser.INSTANCE.
         */
        private ArrayParser<GeneratorDTO, ProjectDtoVisitor, JohnsonParser<GeneratorDTO, ProjectDtoVisitor>> parser_generators;
        private ArrayParser<TableDTO, ProjectDtoVisitor, JohnsonParser<TableDTO, ProjectDtoVisitor>> parser_tables;
        private ArrayParser<ForeignKeyDTO, ProjectDtoVisitor, JohnsonParser<ForeignKeyDTO, ProjectDtoVisitor>> parser_foreignKeys;
        private ArrayParser<UniqueConstraintDTO, ProjectDtoVisitor, JohnsonParser<UniqueConstraintDTO, ProjectDtoVisitor>> parser_uniqueConstraints;
        /**
         * ArrayParser around VariableDTOParser.INSTANCE.
         */
        private ArrayParser<VariableDTO, ProjectDtoVisitor, JohnsonParser<VariableDTO, ProjectDtoVisitor>> parser_variables;

        public ProjectDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads the whole project object from '{' to the matching '}'. Each nested object or array
         * is consumed by its child parser before the loop moves on. Once the object closes, all
         * eight keys are checked in the order version, connection, settings, generators, tables,
         * foreignKeys, uniqueConstraints, variables. An error deep inside a nested table therefore
         * aborts the read before any presence check here runs.
         */
        @Override
        protected ProjectDTO doParse(JsonParser jp, ProjectDtoVisitor visitor)
                throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {
                visitor.visit((ProjectDTO) null, null);
            }
            // Property: version
            Maybe<Long> val_version = Maybe.empty();
            // Holders for the two nested objects.
            Maybe<ConnectionDTO> val_connection = Maybe.empty();
            Maybe<SettingsDTO> val_settings = Maybe.empty();
            // Holders for the five lists; an empty array still counts as present.
            Maybe<List<GeneratorDTO>> val_generators = Maybe.empty();
            Maybe<List<TableDTO>> val_tables = Maybe.empty();
            Maybe<List<ForeignKeyDTO>> val_foreignKeys = Maybe.empty();
            Maybe<List<UniqueConstraintDTO>> val_uniqueConstraints = Maybe.empty();
            Maybe<List<VariableDTO>> val_variables = Maybe.empty();
            
            // Ends on the project's own '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // version is read as a Long; this class does not compare it with any expected
                // value.
                if (fieldName.equals("version")){
                    //this is a field to parse
                    val_version = Maybe.of(getParser_version().parse(jp));
                    continue;
                }
                if (fieldName.equals("connection")){
                    //this is a field to parse
                    val_connection = Maybe.of(getParser_connection().parse(jp));
                    continue;
                }
                if (fieldName.equals("settings")){
                    //this is a field to parse
                    val_settings = Maybe.of(getParser_settings().parse(jp));
                    continue;
                }
                // generators must be a JSON array of generator objects.
                if (fieldName.equals("generators")){
                    //this is a field to parse
                    val_generators = Maybe.of(getParser_generators().parse(jp));
                    continue;
                }
                if (fieldName.equals("tables")){
                    //this is a field to parse
                    val_tables = Maybe.of(getParser_tables().parse(jp));
                    continue;
                }
                if (fieldName.equals("foreignKeys")){
                    //this is a field to parse
                    val_foreignKeys = Maybe.of(getParser_foreignKeys().parse(jp));
                    continue;
                }
                if (fieldName.equals("uniqueConstraints")){
                    //this is a field to parse
                    val_uniqueConstraints = Maybe.of(getParser_uniqueConstraints().parse(jp));
                    continue;
                }
                if (fieldName.equals("variables")){
                    //this is a field to parse
                    val_variables = Maybe.of(getParser_variables().parse(jp));
                    continue;
                }
                // Any other top-level key aborts the read of the whole project.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            
            // Check all required fields have been provided.
            if (!val_version.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: version");
            }
            // Example: a project with only version fails here on connection.
            if (!val_connection.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: connection");
            }
            if (!val_settings.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: settings");
            }
            if (!val_generators.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: generators");
            }
            if (!val_tables.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: tables");
            }
            if (!val_foreignKeys.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: foreignKeys");
            }
            if (!val_uniqueConstraints.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: uniqueConstraints");
            }
            if (!val_variables.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: variables");
            }

            // Builds the project in constructor order. The five lists have different element
            // types, so the compiler rejects a misplaced list.
            ProjectDTO res = new ProjectDTO(val_version.get(),val_connection.get(),val_settings.get(),val_generators.get(),val_tables.get(),val_foreignKeys.get(),val_uniqueConstraints.get(),val_variables.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        /**
         * Writes the eight keys in the order of the checks, each nested value through the parser
         * that reads it, producing a document that doParse accepts.
         */
        @Override
        public void doSerialize(ProjectDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("version");
            // version is written as a number.
            getParser_version().serialize(value.version, generator);
            
            generator.writeFieldName("connection");
            getParser_connection().serialize(value.connection, generator);
            
            generator.writeFieldName("settings");
            getParser_settings().serialize(value.settings, generator);
            
            generator.writeFieldName("generators");
            getParser_generators().serialize(value.generators, generator);
            
            generator.writeFieldName("tables");
            getParser_tables().serialize(value.tables, generator);
            
            generator.writeFieldName("foreignKeys");
            getParser_foreignKeys().serialize(value.foreignKeys, generator);
            
            generator.writeFieldName("uniqueConstraints");
            getParser_uniqueConstraints().serialize(value.uniqueConstraints, generator);
            
            generator.writeFieldName("variables");
            getParser_variables().serialize(value.variables, generator);
            
            // Closes the top-level object.
            generator.writeEndObject();
        }
        
        /**
         * LongParser built with false, created on the first call.
         */
        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_version() {
            if (parser_version == null) {
                parser_version = LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_version;
        }
        
        /**
         * Hands out the shared ConnectionDTOParser.INSTANCE.
         */
        public final JohnsonParser<ConnectionDTO, ProjectDtoVisitor> getParser_connection() {
            if (parser_connection == null) {
                parser_connection = ConnectionDTOParser.INSTANCE;
            }
            return parser_connection;
        }
        
        public final JohnsonParser<SettingsDTO, ProjectDtoVisitor> getParser_settings() {
            if (parser_settings == null) {
                parser_settings = SettingsDTOParser.INSTANCE;
            }
            return parser_settings;
        }
        
        /**
         * Builds the generators ArrayParser on first use.
         */
        public final ArrayParser<GeneratorDTO, ProjectDtoVisitor, JohnsonParser<GeneratorDTO, ProjectDtoVisitor>> getParser_generators() {
            if (parser_generators == null) {
                // Elements go through GeneratorDTOParser.INSTANCE, whereas ColumnDTOParser uses
                // INSTANCE_NULLABLE.
                parser_generators = new ArrayParser<>(false, GeneratorDTOParser.INSTANCE);
            }
            return parser_generators;
        }
        
        public final ArrayParser<TableDTO, ProjectDtoVisitor, JohnsonParser<TableDTO, ProjectDtoVisitor>> getParser_tables() {
            if (parser_tables == null) {
                parser_tables = new ArrayParser<>(false, TableDTOParser.INSTANCE);
            }
            return parser_tables;
        }
        
        public final ArrayParser<ForeignKeyDTO, ProjectDtoVisitor, JohnsonParser<ForeignKeyDTO, ProjectDtoVisitor>> getParser_foreignKeys() {
            if (parser_foreignKeys == null) {
                parser_foreignKeys = new ArrayParser<>(false, ForeignKeyDTOParser.INSTANCE);
            }
            return parser_foreignKeys;
        }
        
        public final ArrayParser<UniqueConstraintDTO, ProjectDtoVisitor, JohnsonParser<UniqueConstraintDTO, ProjectDtoVisitor>> getParser_uniqueConstraints() {
            if (parser_uniqueConstraints == null) {
                parser_uniqueConstraints = new ArrayParser<>(false, UniqueConstraintDTOParser.INSTANCE);
            }
            return parser_uniqueConstraints;
        }
        
        /**
         * Builds the variables ArrayParser around VariableDTOParser.INSTANCE.
         */
        public final ArrayParser<VariableDTO, ProjectDtoVisitor, JohnsonParser<VariableDTO, ProjectDtoVisitor>> getParser_variables() {
            if (parser_variables == null) {
                parser_variables = new ArrayParser<>(false, VariableDTOParser.INSTANCE);
            }
            return parser_variables;
        }
    }

    /**
     * Maps the UI state object, whose only key is diagramPage, to a ProjectUiStateDTO and back.
     * diagramPage is required and is itself an object read by ProjectUiStateDiagramPageDTOParser.
     */
    public static class ProjectUiStateDTOParser extends JohnsonParser<ProjectUiStateDTO, ProjectDtoVisitor> {


        public static final ProjectUiStateDTOParser INSTANCE = new ProjectUiStateDTOParser(false);
        public static final ProjectUiStateDTOParser INSTANCE_NULLABLE = new ProjectUiStateDTOParser(true);
        
        /**
         * Set to ProjectUiStateDiagramPageDTOParser.INSTANCE on first use.
         */
        private JohnsonParser<ProjectUiStateDiagramPageDTO, ProjectDtoVisitor> parser_diagramPage;
        
        public ProjectUiStateDTOParser(boolean nullable) {
            super(nullable);
        }
        
        /**
         * Reads one UI state object that must hold diagramPage and nothing else.
         */
        @Override
        protected ProjectUiStateDTO doParse(JsonParser jp, ProjectDtoVisitor visitor)
                throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {
                visitor.visit((ProjectUiStateDTO) null, null);
            }
            // Property: diagramPage
            Maybe<ProjectUiStateDiagramPageDTO> val_diagramPage = Maybe.empty();
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // diagramPage must be an object with tables and fks keys.
                if (fieldName.equals("diagramPage")){
                    //this is a field to parse
                    val_diagramPage = Maybe.of(getParser_diagramPage().parse(jp));
                    continue;
                }
                // Any other key aborts the read.
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            
            // Check all required fields have been provided.
            if (!val_diagramPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: diagramPage");
            }

            // Single-argument constructor.
            ProjectUiStateDTO res = new ProjectUiStateDTO(val_diagramPage.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        /**
         * Writes diagramPage as a nested object.
         */
        @Override
        public void doSerialize(ProjectUiStateDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("diagramPage");
            getParser_diagramPage().serialize(value.diagramPage, generator);
            
            generator.writeEndObject();
        }
        
        /**
         * Hands out the shared diagram-page parser.
         */
        public final JohnsonParser<ProjectUiStateDiagramPageDTO, ProjectDtoVisitor> getParser_diagramPage() {
            if (parser_diagramPage == null) {
                parser_diagramPage = ProjectUiStateDiagramPageDTOParser.INSTANCE;
            }
            return parser_diagramPage;
        }
    }

    /**
     * Maps the diagram page object to a ProjectUiStateDiagramPageDTO and back; its keys tables and
     * fks are each a JSON object from names to x/y positions. Both keys are required. Example:
     * {"tables":{"orders":{"x":10,"y":20}},"fks":{}} gives a tables map with one entry and an
     * empty fks map.
     */
    public static class ProjectUiStateDiagramPageDTOParser extends JohnsonParser<ProjectUiStateDiagramPageDTO, ProjectDtoVisitor> {


        public static final ProjectUiStateDiagramPageDTOParser INSTANCE = new ProjectUiStateDiagramPageDTOParser(false);
        public static final ProjectUiStateDiagramPageDTOParser INSTANCE_NULLABLE = new ProjectUiStateDiagramPageDTOParser(true);
        
        /**
         * MapParser whose values are read by Vec2DTOParser.INSTANCE; the map keys are the JSON
         * object's field names.
         */
        private MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> parser_tables;
        /**
         * A second MapParser of the same shape, for fks.
         */
        private MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> parser_fks;
        
        public ProjectUiStateDiagramPageDTOParser(boolean nullable) {
            super(nullable);
        }
        
        /**
         * Reads one diagram page from '{' to the matching '}'. Each map value is consumed by its
         * MapParser up to the map's own '}'. Missing keys are reported tables first, then fks.
         */
        @Override
        protected ProjectUiStateDiagramPageDTO doParse(JsonParser jp, ProjectDtoVisitor visitor)
                throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {
                visitor.visit((ProjectUiStateDiagramPageDTO) null, null);
            }
            // Property: tables
            Maybe<Map<String, Vec2DTO>> val_tables = Maybe.empty();
            // Holds the fks map once the key is seen; {} counts as present.
            Maybe<Map<String, Vec2DTO>> val_fks = Maybe.empty();
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // tables must be a JSON object whose values are x/y objects.
                if (fieldName.equals("tables")){
                    //this is a field to parse
                    val_tables = Maybe.of(getParser_tables().parse(jp));
                    continue;
                }
                // fks has the same shape as tables.
                if (fieldName.equals("fks")){
                    //this is a field to parse
                    val_fks = Maybe.of(getParser_fks().parse(jp));
                    continue;
                }
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            
            // Check all required fields have been provided.
            if (!val_tables.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: tables");
            }
            // Checked after the closing brace.
            if (!val_fks.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: fks");
            }

            // Both maps share a type, so swapping tables and fks here would compile.
            ProjectUiStateDiagramPageDTO res = new ProjectUiStateDiagramPageDTO(val_tables.get(),val_fks.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        /**
         * Writes tables, then fks, as objects of x/y entries.
         */
        @Override
        public void doSerialize(ProjectUiStateDiagramPageDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("tables");
            // Uses the MapParser that reads tables.
            getParser_tables().serialize(value.tables, generator);
            
            generator.writeFieldName("fks");
            getParser_fks().serialize(value.fks, generator);
            
            generator.writeEndObject();
        }
        
        /**
         * Builds the tables MapParser on first use.
         */
        public final MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> getParser_tables() {
            if (parser_tables == null) {
                // MapParser built with false around the shared Vec2DTOParser.INSTANCE.
                parser_tables = new MapParser<>(false, Vec2DTOParser.INSTANCE);
            }
            return parser_tables;
        }
        
        /**
         * Builds a separate MapParser for fks around the same Vec2DTOParser.INSTANCE.
         */
        public final MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> getParser_fks() {
            if (parser_fks == null) {
                parser_fks = new MapParser<>(false, Vec2DTOParser.INSTANCE);
            }
            return parser_fks;
        }
    }

    /**
     * Maps the settings object to a JsonDto.SettingsDTO and back. It needs randomGeneratorSeed,
     * randomGenerationTradeoff, defaultRowCount, locale, timeZone, commitEveryNRows,
     * commitEveryNRowsEnabled and uiState. locale and uiState are nested objects handed to their
     * own parsers.
     */
    public static class SettingsDTOParser extends JohnsonParser<JsonDto.SettingsDTO, ProjectDtoVisitor> {
        public static final SettingsDTOParser INSTANCE = new SettingsDTOParser(false);
        public static final SettingsDTOParser INSTANCE_NULLABLE = new SettingsDTOParser(true);

        /**
         * LongParser for randomGeneratorSeed.
         */
        private JohnsonParser<Long, ProjectDtoVisitor> parser_randomGeneratorSeed;
        /**
         * StringParser for randomGenerationTradeoff.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_randomGenerationTradeoff;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_defaultRowCount;
        /**
         * Set to LocaleDTOParser.INSTANCE on first use.
         */
        private JohnsonParser<JsonDto.LocaleDTO, ProjectDtoVisitor> parser_locale;
        /**
         * StringParser for timeZone, built with true.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_timeZone;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_commitEveryNRows;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_commitEveryNRowsEnabled;
        /**
         * Set to ProjectUiStateDTOParser.INSTANCE on first use.
         */
        private JohnsonParser<JsonDto.ProjectUiStateDTO, ProjectDtoVisitor> parser_uiState;

        public SettingsDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one settings object from '{' to the matching '}'. All eight keys are required and
         * are checked in declaration order after the object closes. The nested locale and uiState
         * objects are consumed by their own parsers before the loop continues.
         */
        @Override
        protected JsonDto.SettingsDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.SettingsDTO) null, (String) null);
            // Eight holders, all starting empty.
            Maybe<Long> val_randomGeneratorSeed = Maybe.empty();
            Maybe<String> val_randomGenerationTradeoff = Maybe.empty();
            Maybe<Long> val_defaultRowCount = Maybe.empty();
            Maybe<JsonDto.LocaleDTO> val_locale = Maybe.empty();
            Maybe<String> val_timeZone = Maybe.empty();
            Maybe<Long> val_commitEveryNRows = Maybe.empty();
            Maybe<Boolean> val_commitEveryNRowsEnabled = Maybe.empty();
            Maybe<JsonDto.ProjectUiStateDTO> val_uiState = Maybe.empty();
            // Ends on the settings object's '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to the token after the field name

                // An if/else-if chain, so each key matches at most one branch.
                if (fieldName.equals("randomGeneratorSeed")) {
                    // The casts repeat the declared types and change nothing.
                    val_randomGeneratorSeed = Maybe.of((Long) getParser_randomGeneratorSeed().parse(jp));
                } else if (fieldName.equals("randomGenerationTradeoff")) {
                    val_randomGenerationTradeoff = Maybe.of((String) getParser_randomGenerationTradeoff().parse(jp));
                } else if (fieldName.equals("defaultRowCount")) {
                    val_defaultRowCount = Maybe.of((Long) getParser_defaultRowCount().parse(jp));
                } else if (fieldName.equals("locale")) {
                    val_locale = Maybe.of((JsonDto.LocaleDTO) getParser_locale().parse(jp));
                } else if (fieldName.equals("timeZone")) {
                    val_timeZone = Maybe.of((String) getParser_timeZone().parse(jp));
                } else if (fieldName.equals("commitEveryNRows")) {
                    val_commitEveryNRows = Maybe.of((Long) getParser_commitEveryNRows().parse(jp));
                } else if (fieldName.equals("commitEveryNRowsEnabled")) {
                    val_commitEveryNRowsEnabled = Maybe.of((Boolean) getParser_commitEveryNRowsEnabled().parse(jp));
                } else if (fieldName.equals("uiState")) {
                    val_uiState = Maybe.of((JsonDto.ProjectUiStateDTO) getParser_uiState().parse(jp));
                } else {
                    // Any other key aborts the read.
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // Example: settings without commitEveryNRowsEnabled pass six checks and then fail on
            // it.
            if (!val_randomGeneratorSeed.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: randomGeneratorSeed");
            }
            if (!val_randomGenerationTradeoff.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: randomGenerationTradeoff");
            }
            if (!val_defaultRowCount.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: defaultRowCount");
            }
            if (!val_locale.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: locale");
            }
            if (!val_timeZone.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: timeZone");
            }
            if (!val_commitEveryNRows.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: commitEveryNRows");
            }
            if (!val_commitEveryNRowsEnabled.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: commitEveryNRowsEnabled");
            }
            if (!val_uiState.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: uiState");
            }
            // Arguments are in constructor order. Three Long values (randomGeneratorSeed,
            // defaultRowCount, commitEveryNRows) share a type, as do the two strings, so a swap
            // within either group would compile.
            JsonDto.SettingsDTO res = new JsonDto.SettingsDTO(val_randomGeneratorSeed.get(), val_randomGenerationTradeoff.get(), val_defaultRowCount.get(), val_locale.get(), val_timeZone.get(), val_commitEveryNRows.get(), val_commitEveryNRowsEnabled.get(), val_uiState.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the eight keys in the order of the checks.
         */
        @Override
        public void doSerialize(JsonDto.SettingsDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("randomGeneratorSeed");
            getParser_randomGeneratorSeed().serialize(value.randomGeneratorSeed, generator);
            generator.writeFieldName("randomGenerationTradeoff");
            getParser_randomGenerationTradeoff().serialize(value.randomGenerationTradeoff, generator);
            generator.writeFieldName("defaultRowCount");
            getParser_defaultRowCount().serialize(value.defaultRowCount, generator);
            generator.writeFieldName("locale");
            // locale is written as a nested object; LocaleDTOParser leaves out country when it is
            // empty.
            getParser_locale().serialize(value.locale, generator);
            generator.writeFieldName("timeZone");
            getParser_timeZone().serialize(value.timeZone, generator);
            generator.writeFieldName("commitEveryNRows");
            getParser_commitEveryNRows().serialize(value.commitEveryNRows, generator);
            generator.writeFieldName("commitEveryNRowsEnabled");
            getParser_commitEveryNRowsEnabled().serialize(value.commitEveryNRowsEnabled, generator);
            generator.writeFieldName("uiState");
            // uiState is written as a nested object holding diagramPage.
            getParser_uiState().serialize(value.uiState, generator);
            generator.writeEndObject();
        }

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_randomGeneratorSeed() {
            if (parser_randomGeneratorSeed == null) {
                parser_randomGeneratorSeed = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_randomGeneratorSeed;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_randomGenerationTradeoff() {
            if (parser_randomGenerationTradeoff == null) {
                parser_randomGenerationTradeoff = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_randomGenerationTradeoff;
        }

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_defaultRowCount() {
            if (parser_defaultRowCount == null) {
                parser_defaultRowCount = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_defaultRowCount;
        }

        /**
         * Hands out the shared LocaleDTOParser.INSTANCE.
         */
        public final JohnsonParser<JsonDto.LocaleDTO, ProjectDtoVisitor> getParser_locale() {
            if (parser_locale == null) {
                parser_locale = LocaleDTOParser.INSTANCE;
            }
            return parser_locale;
        }

        /**
         * Requests the StringParser built with true, the only settings child built that way.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_timeZone() {
            if (parser_timeZone == null) {
                // Raw-cast and cached.
                parser_timeZone = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_timeZone;
        }

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_commitEveryNRows() {
            if (parser_commitEveryNRows == null) {
                parser_commitEveryNRows = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_commitEveryNRows;
        }

        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_commitEveryNRowsEnabled() {
            if (parser_commitEveryNRowsEnabled == null) {
                parser_commitEveryNRowsEnabled = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_commitEveryNRowsEnabled;
        }

        /**
         * Hands out the shared ProjectUiStateDTOParser.INSTANCE.
         */
        public final JohnsonParser<JsonDto.ProjectUiStateDTO, ProjectDtoVisitor> getParser_uiState() {
            if (parser_uiState == null) {
                parser_uiState = ProjectUiStateDTOParser.INSTANCE;
            }
            return parser_uiState;
        }

    }
    /**
     * Maps a table object with name, type, stale, rootSubset and columns to a JsonDto.TableDTO and
     * back. rootSubset is a nested enabled/rowCount object and columns is an array of column
     * objects. All five keys are required.
     */
    public static class TableDTOParser extends JohnsonParser<JsonDto.TableDTO, ProjectDtoVisitor> {
        public static final TableDTOParser INSTANCE = new TableDTOParser(false);
        public static final TableDTOParser INSTANCE_NULLABLE = new TableDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        /**
         * StringParser for type, built with true.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_type;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_stale;
        /**
         * Set to TableSubsetDTOParser.INSTANCE on first use.
         */
        private JohnsonParser<JsonDto.TableSubsetDTO, ProjectDtoVisitor> parser_rootSubset;
        /**
         * ArrayParser around ColumnDTOParser.INSTANCE.
         */
        private ArrayParser<JsonDto.ColumnDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ColumnDTO, ProjectDtoVisitor>> parser_columns;

        public TableDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one table from '{' to the matching '}'. The columns array is consumed element by
         * element through ColumnDTOParser, which in turn reads each column's descriptor and
         * generator. Absent keys are reported in the order name, type, stale, rootSubset, columns.
         */
        @Override
        protected JsonDto.TableDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.TableDTO) null, (String) null);
            Maybe<String> val_name = Maybe.empty();
            Maybe<String> val_type = Maybe.empty();
            Maybe<Boolean> val_stale = Maybe.empty();
            Maybe<JsonDto.TableSubsetDTO> val_rootSubset = Maybe.empty();
            Maybe<List<JsonDto.ColumnDTO>> val_columns = Maybe.empty();
            // Ends on this table's '}'.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to the token after the field name

                // A chain of name tests; the casts repeat the declared types.
                if (fieldName.equals("name")) {
                    val_name = Maybe.of((String) getParser_name().parse(jp));
                } else if (fieldName.equals("type")) {
                    val_type = Maybe.of((String) getParser_type().parse(jp));
                } else if (fieldName.equals("stale")) {
                    val_stale = Maybe.of((Boolean) getParser_stale().parse(jp));
                } else if (fieldName.equals("rootSubset")) {
                    val_rootSubset = Maybe.of((JsonDto.TableSubsetDTO) getParser_rootSubset().parse(jp));
                } else if (fieldName.equals("columns")) {
                    // The cast repeats the expected list type.
                    val_columns = Maybe.of((List<JsonDto.ColumnDTO>) getParser_columns().parse(jp));
                } else {
                    // Any other key aborts the table and the enclosing project.
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            if (!val_name.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: name");
            }
            if (!val_type.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: type");
            }
            if (!val_stale.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: stale");
            }
            // Example: a table without rootSubset fails here even if columns follows.
            if (!val_rootSubset.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: rootSubset");
            }
            if (!val_columns.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: columns");
            }
            // Builds the table in constructor order.
            JsonDto.TableDTO res = new JsonDto.TableDTO(val_name.get(), val_type.get(), val_stale.get(), val_rootSubset.get(), val_columns.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes the five keys in the order of the checks.
         */
        @Override
        public void doSerialize(JsonDto.TableDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            generator.writeFieldName("type");
            getParser_type().serialize(value.type, generator);
            generator.writeFieldName("stale");
            getParser_stale().serialize(value.stale, generator);
            generator.writeFieldName("rootSubset");
            getParser_rootSubset().serialize(value.rootSubset, generator);
            generator.writeFieldName("columns");
            // columns is written as an array of column objects.
            getParser_columns().serialize(value.columns, generator);
            generator.writeEndObject();
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (parser_name == null) {
                parser_name = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_name;
        }

        /**
         * Requests the StringParser built with true for type.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_type() {
            if (parser_type == null) {
                parser_type = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_type;
        }

        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_stale() {
            if (parser_stale == null) {
                parser_stale = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_stale;
        }

        /**
         * Hands out the shared TableSubsetDTOParser.INSTANCE.
         */
        public final JohnsonParser<JsonDto.TableSubsetDTO, ProjectDtoVisitor> getParser_rootSubset() {
            if (parser_rootSubset == null) {
                parser_rootSubset = TableSubsetDTOParser.INSTANCE;
            }
            return parser_rootSubset;
        }

        /**
         * Builds the columns ArrayParser on first use.
         */
        public final ArrayParser<JsonDto.ColumnDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ColumnDTO, ProjectDtoVisitor>> getParser_columns() {
            if (parser_columns == null) {
                // A raw new ArrayParser; the generic field is assigned unchecked.
                parser_columns = new ArrayParser(false, ColumnDTOParser.INSTANCE);
            }
            return parser_columns;
        }

    }
    /**
     * Maps a subset object, with a boolean enabled and a Long rowCount, to a
     * JsonDto.TableSubsetDTO and back. Both keys are required.
     */
    public static class TableSubsetDTOParser extends JohnsonParser<JsonDto.TableSubsetDTO, ProjectDtoVisitor> {
        public static final TableSubsetDTOParser INSTANCE = new TableSubsetDTOParser(false);
        public static final TableSubsetDTOParser INSTANCE_NULLABLE = new TableSubsetDTOParser(true);

        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_enabled;
        /**
         * LongParser for rowCount.
         */
        private JohnsonParser<Long, ProjectDtoVisitor> parser_rowCount;

        public TableSubsetDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Reads one subset object from '{' to the matching '}'. Missing keys are reported enabled
         * first, then rowCount. Example: {"enabled":true,"rowCount":100} gives enabled true and
         * rowCount 100.
         */
        @Override
        protected JsonDto.TableSubsetDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.TableSubsetDTO) null, (String) null);
            Maybe<Boolean> val_enabled = Maybe.empty();
            Maybe<Long> val_rowCount = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to the token after the field name

                // enabled is read as a boolean.
                if (fieldName.equals("enabled")) {
                    val_enabled = Maybe.of((Boolean) getParser_enabled().parse(jp));
                } else if (fieldName.equals("rowCount")) {
                    val_rowCount = Maybe.of((Long) getParser_rowCount().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            // Checked after the closing brace.
            if (!val_enabled.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: enabled");
            }
            if (!val_rowCount.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: rowCount");
            }
            // Builds the subset from enabled, then rowCount.
            JsonDto.TableSubsetDTO res = new JsonDto.TableSubsetDTO(val_enabled.get(), val_rowCount.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        /**
         * Writes enabled, then rowCount.
         */
        @Override
        public void doSerialize(JsonDto.TableSubsetDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("enabled");
            getParser_enabled().serialize(value.enabled, generator);
            generator.writeFieldName("rowCount");
            getParser_rowCount().serialize(value.rowCount, generator);
            generator.writeEndObject();
        }

        public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_enabled() {
            if (parser_enabled == null) {
                parser_enabled = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_enabled;
        }

        /**
         * LongParser built with false, raw-cast and cached.
         */
        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_rowCount() {
            if (parser_rowCount == null) {
                parser_rowCount = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_rowCount;
        }

    }

    /**
     * Maps a time object, with int hours, int minutes and decimal seconds, to a JsonDto.TimeDTO
     * and back. All three keys are required. DateTimeDTOParser reads its time key through this
     * class.
     */
    public static class TimeDTOParser extends JohnsonParser<JsonDto.TimeDTO, ProjectDtoVisitor> {
        public static final TimeDTOParser INSTANCE = new TimeDTOParser(false);
        public static final TimeDTOParser INSTANCE_NULLABLE = new TimeDTOParser(true);

        /**
         * IntParser for hours.
         */
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_hours;
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_minutes;
        /**
         * DecimalParser for seconds, so a value with a fraction, such as 30.5, is accepted.
         */
        private JohnsonParser<BigDecimal, ProjectDtoVisitor> parser_seconds;

        public TimeDTOParser(boolean nullable) {
            super(nullable);
        }

        protected JsonDto.TimeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)
                visitor.visit((JsonDto.TimeDTO) null,  (String) null);

            Maybe<Integer> val_hours = Maybe.empty();
            Maybe<Integer> val_minutes = Maybe.empty();
            Maybe<BigDecimal> val_seconds = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // switch to the field value

                // hours is read as an int.
                if (fieldName.equals("hours")) {
                    val_hours = Maybe.of(getParser_hours().parse(jp));
                } else if (fieldName.equals("minutes")) {
                    val_minutes = Maybe.of(getParser_minutes().parse(jp));
                } else if (fieldName.equals("seconds")) {
                    // seconds is read as a BigDecimal.
                    val_seconds = Maybe.of(getParser_seconds().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Missing keys are reported hours first, then minutes, then seconds.
            if (!(val_hours.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: hours");
            if (!(val_minutes.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: minutes");
            if (!(val_seconds.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: seconds");

            // Builds the time from hours, minutes and seconds.
            JsonDto.TimeDTO res = new JsonDto.TimeDTO(val_hours.get(), val_minutes.get(), val_seconds.get());
            if (visitor != null)
                visitor.event(VisitEvent.LEAVE, res);
            return res;

        }
        public void doSerialize(JsonDto.TimeDTO value, JsonGenerator generator) throws IOException {
                generator.writeStartObject();
                generator.writeFieldName("hours");
                getParser_hours().serialize(value.hours, generator);
                generator.writeFieldName("minutes");
                getParser_minutes().serialize(value.minutes, generator);
                generator.writeFieldName("seconds");
                // seconds is written through the DecimalParser.
                getParser_seconds().serialize(value.seconds, generator);
                generator.writeEndObject();
        }

        /**
         * IntParser built with false, raw-cast and cached; the body of the if has no braces.
         */
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_hours() {
            if (parser_hours == null)
                parser_hours = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            return parser_hours;
        }
        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_minutes() {
            if (parser_minutes == null)
                parser_minutes = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            return parser_minutes;
        }
        /**
         * DecimalParser built with false, raw-cast and cached.
         */
        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_seconds() {
            if (parser_seconds == null)
                parser_seconds = (JohnsonParser) DecimalParser.instance(false, ProjectDtoVisitor.class);
            return parser_seconds;
        }
    }
    /**
     * Maps the change-case transform object, whose only key is caseType, to a
     * JsonDto.TransformChangeCaseDTO and back. caseType is a required string.
     */
    public static class TransformChangeCaseDTOParser extends JohnsonParser<JsonDto.TransformChangeCaseDTO, ProjectDtoVisitor> {
        public static final TransformChangeCaseDTOParser INSTANCE = new TransformChangeCaseDTOParser(false);
        public static final TransformChangeCaseDTOParser INSTANCE_NULLABLE = new TransformChangeCaseDTOParser(true);

        /**
         * StringParser for caseType.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_caseType;

        public TransformChangeCaseDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Overrides doParse without the annotation. Reads one object that must hold caseType and
         * nothing else; the string's text is not checked here.
         */
        protected JsonDto.TransformChangeCaseDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)
                visitor.visit((JsonDto.TransformChangeCaseDTO) null,  (String) null);

            Maybe<String> val_caseType = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // switch to the field value

                // caseType is stored as a string.
                if (fieldName.equals("caseType")) {
                    val_caseType = Maybe.of(getParser_caseType().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Checked after the closing brace.
            if (!(val_caseType.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: caseType");

            // Single-argument constructor.
            JsonDto.TransformChangeCaseDTO res = new JsonDto.TransformChangeCaseDTO(val_caseType.get());
            if (visitor != null)
                visitor.event(VisitEvent.LEAVE, res);
            return res;

        }
        /**
         * Writes caseType only.
         */
        public void doSerialize(JsonDto.TransformChangeCaseDTO value, JsonGenerator generator) throws IOException {
                generator.writeStartObject();
                generator.writeFieldName("caseType");
                getParser_caseType().serialize(value.caseType, generator);
                generator.writeEndObject();
        }

        /**
         * StringParser built with false, raw-cast and cached.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_caseType() {
            if (parser_caseType == null)
                parser_caseType = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            return parser_caseType;
        }
    }
    /**
     * Maps a transform object to a JsonDto.TransformDTO and back. type is required. The seven
     * payload keys transformJoin, transformChangeCase, transformPad, transformRound,
     * transformTruncate, transformSelectField and transformScript are optional, and each is read
     * by its own parser class. No check ties type to the payload that is present.
     */
    public static class TransformDTOParser extends JohnsonParser<JsonDto.TransformDTO, ProjectDtoVisitor> {
        public static final TransformDTOParser INSTANCE = new TransformDTOParser(false);
        public static final TransformDTOParser INSTANCE_NULLABLE = new TransformDTOParser(true);

        /**
         * StringParser for type, built with true.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_type;
        /**
         * Set to TransformJoinDTOParser.INSTANCE on first use; the other payload fields follow the
         * same pattern.
         */
        private JohnsonParser<JsonDto.TransformJoinDTO, ProjectDtoVisitor> parser_transformJoin;
        private JohnsonParser<JsonDto.TransformChangeCaseDTO, ProjectDtoVisitor> parser_transformChangeCase;
        private JohnsonParser<JsonDto.TransformPadDTO, ProjectDtoVisitor> parser_transformPad;
        private JohnsonParser<JsonDto.TransformRoundDTO, ProjectDtoVisitor> parser_transformRound;
        private JohnsonParser<JsonDto.TransformTruncateDTO, ProjectDtoVisitor> parser_transformTruncate;
        private JohnsonParser<JsonDto.TransformSelectFieldDTO, ProjectDtoVisitor> parser_transformSelectField;
        private JohnsonParser<JsonDto.TransformScriptDTO, ProjectDtoVisitor> parser_transformScript;

        public TransformDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Overrides doParse without the annotation. Reads one transform from '{' to the matching
         * '}'. Only type is checked for presence, so {"type":"pad"} yields a transform with all
         * seven payloads empty.
         */
        protected JsonDto.TransformDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)
                visitor.visit((JsonDto.TransformDTO) null,  (String) null);

            // Must be filled by the end of the object.
            Maybe<String> val_type = Maybe.empty();
            // The payload holders may stay empty and are passed on as Maybe values.
            Maybe<JsonDto.TransformJoinDTO> val_transformJoin = Maybe.empty();
            Maybe<JsonDto.TransformChangeCaseDTO> val_transformChangeCase = Maybe.empty();
            Maybe<JsonDto.TransformPadDTO> val_transformPad = Maybe.empty();
            Maybe<JsonDto.TransformRoundDTO> val_transformRound = Maybe.empty();
            Maybe<JsonDto.TransformTruncateDTO> val_transformTruncate = Maybe.empty();
            Maybe<JsonDto.TransformSelectFieldDTO> val_transformSelectField = Maybe.empty();
            Maybe<JsonDto.TransformScriptDTO> val_transformScript = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // switch to the field value

                // type is read through the parser built with true.
                if (fieldName.equals("type")) {
                    val_type = Maybe.of(getParser_type().parse(jp));
                } else if (fieldName.equals("transformJoin")) {
                    val_transformJoin = Maybe.of(getParser_transformJoin().parse(jp));
                } else if (fieldName.equals("transformChangeCase")) {
                    val_transformChangeCase = Maybe.of(getParser_transformChangeCase().parse(jp));
                } else if (fieldName.equals("transformPad")) {
                    val_transformPad = Maybe.of(getParser_transformPad().parse(jp));
                } else if (fieldName.equals("transformRound")) {
                    val_transformRound = Maybe.of(getParser_transformRound().parse(jp));
                } else if (fieldName.equals("transformTruncate")) {
                    val_transformTruncate = Maybe.of(getParser_transformTruncate().parse(jp));
                } else if (fieldName.equals("transformSelectField")) {
                    val_transformSelectField = Maybe.of(getParser_transformSelectField().parse(jp));
                } else if (fieldName.equals("transformScript")) {
                    val_transformScript = Maybe.of(getParser_transformScript().parse(jp));
                } else {
                    // Any other key aborts the transform and the generator's transforms array.
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // The only presence check.
            if (!(val_type.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: type");

            // type is unwrapped. The seven payload holders are handed over as Maybe values, so
            // absent payloads arrive empty rather than null.
            JsonDto.TransformDTO res = new JsonDto.TransformDTO(val_type.get(), val_transformJoin, val_transformChangeCase, val_transformPad, val_transformRound, val_transformTruncate, val_transformSelectField, val_transformScript);
            if (visitor != null)
                visitor.event(VisitEvent.LEAVE, res);
            return res;

        }
        /**
         * Always writes type, and writes each payload only when present, in the fixed order join,
         * changeCase, pad, round, truncate, selectField, script.
         */
        public void doSerialize(JsonDto.TransformDTO value, JsonGenerator generator) throws IOException {
                generator.writeStartObject();
                generator.writeFieldName("type");
                // type is written unconditionally because reading requires it.
                getParser_type().serialize(value.type, generator);
                // Leaving absent payloads out lets doParse rebuild the same empty holders.
                if (value.transformJoin.isPresent()) {
                    generator.writeFieldName("transformJoin");
                    getParser_transformJoin().serialize(value.transformJoin.get(), generator);
                }
                if (value.transformChangeCase.isPresent()) {
                    generator.writeFieldName("transformChangeCase");
                    getParser_transformChangeCase().serialize(value.transformChangeCase.get(), generator);
                }
                if (value.transformPad.isPresent()) {
                    generator.writeFieldName("transformPad");
                    getParser_transformPad().serialize(value.transformPad.get(), generator);
                }
                if (value.transformRound.isPresent()) {
                    generator.writeFieldName("transformRound");
                    getParser_transformRound().serialize(value.transformRound.get(), generator);
                }
                if (value.transformTruncate.isPresent()) {
                    generator.writeFieldName("transformTruncate");
                    getParser_transformTruncate().serialize(value.transformTruncate.get(), generator);
                }
                if (value.transformSelectField.isPresent()) {
                    generator.writeFieldName("transformSelectField");
                    getParser_transformSelectField().serialize(value.transformSelectField.get(), generator);
                }
                // The script payload is written last when present.
                if (value.transformScript.isPresent()) {
                    generator.writeFieldName("transformScript");
                    getParser_transformScript().serialize(value.transformScript.get(), generator);
                }
                generator.writeEndObject();
        }

        /**
         * Requests the StringParser built with true for type.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_type() {
            if (parser_type == null)
                parser_type = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            return parser_type;
        }
        /**
         * Hands out TransformJoinDTOParser.INSTANCE; each payload getter below hands out its
         * class's INSTANCE.
         */
        public final JohnsonParser<JsonDto.TransformJoinDTO, ProjectDtoVisitor> getParser_transformJoin() {
            if (parser_transformJoin == null)
                parser_transformJoin = TransformJoinDTOParser.INSTANCE;
            return parser_transformJoin;
        }
        public final JohnsonParser<JsonDto.TransformChangeCaseDTO, ProjectDtoVisitor> getParser_transformChangeCase() {
            if (parser_transformChangeCase == null)
                parser_transformChangeCase = TransformChangeCaseDTOParser.INSTANCE;
            return parser_transformChangeCase;
        }
        public final JohnsonParser<JsonDto.TransformPadDTO, ProjectDtoVisitor> getParser_transformPad() {
            if (parser_transformPad == null)
                parser_transformPad = TransformPadDTOParser.INSTANCE;
            return parser_transformPad;
        }
        public final JohnsonParser<JsonDto.TransformRoundDTO, ProjectDtoVisitor> getParser_transformRound() {
            if (parser_transformRound == null)
                parser_transformRound = TransformRoundDTOParser.INSTANCE;
            return parser_transformRound;
        }
        public final JohnsonParser<JsonDto.TransformTruncateDTO, ProjectDtoVisitor> getParser_transformTruncate() {
            if (parser_transformTruncate == null)
                parser_transformTruncate = TransformTruncateDTOParser.INSTANCE;
            return parser_transformTruncate;
        }
        public final JohnsonParser<JsonDto.TransformSelectFieldDTO, ProjectDtoVisitor> getParser_transformSelectField() {
            if (parser_transformSelectField == null)
                parser_transformSelectField = TransformSelectFieldDTOParser.INSTANCE;
            return parser_transformSelectField;
        }
        public final JohnsonParser<JsonDto.TransformScriptDTO, ProjectDtoVisitor> getParser_transformScript() {
            if (parser_transformScript == null)
                parser_transformScript = TransformScriptDTOParser.INSTANCE;
            return parser_transformScript;
        }
    }
    /**
     * Maps the join transform object, with a string position and a nested method object value, to
     * a JsonDto.TransformJoinDTO and back. Both keys are required.
     */
    public static class TransformJoinDTOParser extends JohnsonParser<JsonDto.TransformJoinDTO, ProjectDtoVisitor> {
        public static final TransformJoinDTOParser INSTANCE = new TransformJoinDTOParser(false);
        public static final TransformJoinDTOParser INSTANCE_NULLABLE = new TransformJoinDTOParser(true);

        /**
         * StringParser for position.
         */
        private JohnsonParser<String, ProjectDtoVisitor> parser_position;
        /**
         * Set to MethodDTOParser.INSTANCE_NULLABLE on first use.
         */
        private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_value;

        public TransformJoinDTOParser(boolean nullable) {
            super(nullable);
        }

        /**
         * Overrides doParse without the annotation. Reads one join object from '{' to the matching
         * '}'; value is consumed by MethodDTOParser up to its own '}'. Missing keys are reported
         * position first, then value.
         */
        protected JsonDto.TransformJoinDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)
                visitor.visit((JsonDto.TransformJoinDTO) null,  (String) null);

            Maybe<String> val_position = Maybe.empty();
            Maybe<JsonDto.MethodDTO> val_value = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // switch to the field value

                // position is stored as a string.
                if (fieldName.equals("position")) {
                    val_position = Maybe.of(getParser_position().parse(jp));
                } else if (fieldName.equals("value")) {
                    // value must be a method object; {} is accepted and yields a method with every
                    // kind empty.
                    val_value = Maybe.of(getParser_value().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            // Checked after the closing brace.
            if (!(val_position.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: position");
            if (!(val_value.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: value");

            // Builds the join from position, then value.
            JsonDto.TransformJoinDTO res = new JsonDto.TransformJoinDTO(val_position.get(), val_value.get());
            if (visitor != null)
                visitor.event(VisitEvent.LEAVE, res);
            return res;

        }
        /**
         * Writes position, then value as a nested method object.
         */
        public void doSerialize(JsonDto.TransformJoinDTO value, JsonGenerator generator) throws IOException {
                generator.writeStartObject();
                generator.writeFieldName("position");
                getParser_position().serialize(value.position, generator);
                generator.writeFieldName("value");
                getParser_value().serialize(value.value, generator);
                generator.writeEndObject();
        }

        /**
         * StringParser built with false, raw-cast and cached.
         */
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_position() {
            if (parser_position == null)
                parser_position = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            return parser_position;
        }
        /**
         * Hands out MethodDTOParser.INSTANCE_NULLABLE.
         */
        public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_value() {
            // Set on the first call.
            if (parser_value == null)
                parser_value = MethodDTOParser.INSTANCE_NULLABLE;
            return parser_value;
        }
    }

	/**
	 * Maps the pad transform object, with direction, length and paddingString, to a
	 * TransformPadDTO and back. All three keys are required; length is a Long and the other two
	 * are strings.
	 */
	public static class TransformPadDTOParser extends JohnsonParser<TransformPadDTO, ProjectDtoVisitor> {

		public static final TransformPadDTOParser INSTANCE = new TransformPadDTOParser(false);
		public static final TransformPadDTOParser INSTANCE_NULLABLE = new TransformPadDTOParser(true);

		/**
		 * StringParser for direction.
		 */
		private JohnsonParser<String, ProjectDtoVisitor> parser_direction;

		/**
		 * LongParser for length.
		 */
		private JohnsonParser<Long, ProjectDtoVisitor> parser_length;

		/**
		 * StringParser for paddingString.
		 */
		private JohnsonParser<String, ProjectDtoVisitor> parser_paddingString;

		public TransformPadDTOParser(boolean nullable) {
			super(nullable);
		}

		/**
		 * Reads one pad object from '{' to the matching '}'. Example:
		 * {"direction":"left","length":5,"paddingString":"0"} fills all three holders.
		 */
		@Override
		protected TransformPadDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((TransformPadDTO) null, (String) null);

			// Three holders, all starting empty.
			Maybe<String> val_direction = Maybe.empty();
			Maybe<Long> val_length = Maybe.empty();
			Maybe<String> val_paddingString = Maybe.empty();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
					throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				}
				String fieldName = jp.getCurrentName();
				jp.nextToken();
				// direction is stored as a string.
				if (fieldName.equals("direction")) {
					val_direction = Maybe.of(getParser_direction().parse(jp));

				} else if (fieldName.equals("length")) {
					val_length = Maybe.of(getParser_length().parse(jp));

				} else if (fieldName.equals("paddingString")) {
					val_paddingString = Maybe.of(getParser_paddingString().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			// An else-if chain of checks: only the first absent key is reported, in the order
			// direction, length, paddingString.
			if (!val_direction.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: direction");
			} else if (!val_length.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: length");
			} else if (!val_paddingString.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: paddingString");
			}
			// Builds the pad from direction, length and paddingString.
			TransformPadDTO res = new TransformPadDTO(val_direction.get(), val_length.get(), val_paddingString.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		/**
		 * Writes the three keys in the order of the checks.
		 */
		@Override
		public void doSerialize(TransformPadDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("direction");
			getParser_direction().serialize(value.direction, generator);
			generator.writeFieldName("length");
			getParser_length().serialize(value.length, generator);
			generator.writeFieldName("paddingString");
			getParser_paddingString().serialize(value.paddingString, generator);
			generator.writeEndObject();
		}

		/**
		 * StringParser built with false, raw-cast and cached.
		 */
		public final JohnsonParser<String, ProjectDtoVisitor> getParser_direction() {
			if (this.parser_direction == null)
				this.parser_direction = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			// Returns the field directly; this.parser_direction and parser_direction name the same
			// field.
			return parser_direction;
		}

		public final JohnsonParser<Long, ProjectDtoVisitor> getParser_length() {
			if (this.parser_length == null)
				this.parser_length = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
			return parser_length;
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_paddingString() {
			if (this.parser_paddingString == null)
				this.parser_paddingString = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_paddingString;
		}

	}

	/**
	 * Maps the round transform object, with roundingMode and digitMode strings and a Long
	 * digitCount, to a TransformRoundDTO and back. All three keys are required.
	 */
	public static class TransformRoundDTOParser extends JohnsonParser<TransformRoundDTO, ProjectDtoVisitor> {

		public static final TransformRoundDTOParser INSTANCE = new TransformRoundDTOParser(false);
		public static final TransformRoundDTOParser INSTANCE_NULLABLE = new TransformRoundDTOParser(true);

		/**
		 * StringParser for roundingMode.
		 */
		private JohnsonParser<String, ProjectDtoVisitor> parser_roundingMode;

		private JohnsonParser<String, ProjectDtoVisitor> parser_digitMode;

		/**
		 * LongParser for digitCount.
		 */
		private JohnsonParser<Long, ProjectDtoVisitor> parser_digitCount;

		public TransformRoundDTOParser(boolean nullable) {
			super(nullable);
		}

		/**
		 * Reads one round object from '{' to the matching '}'. The mode strings are stored as
		 * text; their values are not checked here.
		 */
		@Override
		protected TransformRoundDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((TransformRoundDTO) null, (String) null);

			Maybe<String> val_roundingMode = Maybe.empty();
			Maybe<String> val_digitMode = Maybe.empty();
			Maybe<Long> val_digitCount = Maybe.empty();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
					throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				}
				String fieldName = jp.getCurrentName();
				jp.nextToken();
				// roundingMode is stored as a string.
				if (fieldName.equals("roundingMode")) {
					val_roundingMode = Maybe.of(getParser_roundingMode().parse(jp));

				} else if (fieldName.equals("digitMode")) {
					val_digitMode = Maybe.of(getParser_digitMode().parse(jp));

				} else if (fieldName.equals("digitCount")) {
					val_digitCount = Maybe.of(getParser_digitCount().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			// Only the first absent key is reported, in the order roundingMode, digitMode,
			// digitCount.
			if (!val_roundingMode.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: roundingMode");
			} else if (!val_digitMode.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: digitMode");
			} else if (!val_digitCount.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: digitCount");
			}
			// roundingMode and digitMode share a type, so swapping them here would compile.
			TransformRoundDTO res = new TransformRoundDTO(val_roundingMode.get(), val_digitMode.get(), val_digitCount.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		/**
		 * Writes the three keys in the order of the checks.
		 */
		@Override
		public void doSerialize(TransformRoundDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("roundingMode");
			getParser_roundingMode().serialize(value.roundingMode, generator);
			generator.writeFieldName("digitMode");
			getParser_digitMode().serialize(value.digitMode, generator);
			generator.writeFieldName("digitCount");
			getParser_digitCount().serialize(value.digitCount, generator);
			generator.writeEndObject();
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_roundingMode() {
			if (this.parser_roundingMode == null)
				this.parser_roundingMode = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_roundingMode;
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_digitMode() {
			if (this.parser_digitMode == null)
				this.parser_digitMode = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_digitMode;
		}

		/**
		 * LongParser built with false, raw-cast and cached.
		 */
		public final JohnsonParser<Long, ProjectDtoVisitor> getParser_digitCount() {
			if (this.parser_digitCount == null)
				this.parser_digitCount = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
			return parser_digitCount;
		}

	}

	/**
	 * Maps the script transform object, with a string script and a boolean filter, to a
	 * TransformScriptDTO and back. Both keys are required.
	 */
	public static class TransformScriptDTOParser extends JohnsonParser<TransformScriptDTO, ProjectDtoVisitor> {

		public static final TransformScriptDTOParser INSTANCE = new TransformScriptDTOParser(false);
		public static final TransformScriptDTOParser INSTANCE_NULLABLE = new TransformScriptDTOParser(true);

		/**
		 * StringParser for script.
		 */
		private JohnsonParser<String, ProjectDtoVisitor> parser_script;

		/**
		 * BooleanParser for filter.
		 */
		private JohnsonParser<Boolean, ProjectDtoVisitor> parser_filter;

		public TransformScriptDTOParser(boolean nullable) {
			super(nullable);
		}

		/**
		 * Reads one object from '{' to the matching '}'. Example: {"script":"x","filter":true}
		 * passes, while {"script":"x"} fails on filter.
		 */
		@Override
		protected TransformScriptDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((TransformScriptDTO) null, (String) null);

			Maybe<String> val_script = Maybe.empty();
			Maybe<Boolean> val_filter = Maybe.empty();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
					throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				}
				String fieldName = jp.getCurrentName();
				jp.nextToken();
				// script is kept as read.
				if (fieldName.equals("script")) {
					val_script = Maybe.of(getParser_script().parse(jp));

				} else if (fieldName.equals("filter")) {
					val_filter = Maybe.of(getParser_filter().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			// Only the first absent key is reported, script before filter.
			if (!val_script.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: script");
			} else if (!val_filter.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: filter");
			}
			// Builds the DTO from script, then filter.
			TransformScriptDTO res = new TransformScriptDTO(val_script.get(), val_filter.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		/**
		 * Writes script, then filter.
		 */
		@Override
		public void doSerialize(TransformScriptDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("script");
			getParser_script().serialize(value.script, generator);
			generator.writeFieldName("filter");
			getParser_filter().serialize(value.filter, generator);
			generator.writeEndObject();
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_script() {
			if (this.parser_script == null)
				this.parser_script = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_script;
		}

		/**
		 * BooleanParser built with false, raw-cast and cached.
		 */
		public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_filter() {
			if (this.parser_filter == null)
				this.parser_filter = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
			return parser_filter;
		}

	}

	/**
	 * Maps the select-field transform object, whose only key is selector, to a
	 * TransformSelectFieldDTO and back. selector is a required string.
	 */
	public static class TransformSelectFieldDTOParser extends JohnsonParser<TransformSelectFieldDTO, ProjectDtoVisitor> {

		public static final TransformSelectFieldDTOParser INSTANCE = new TransformSelectFieldDTOParser(false);
		public static final TransformSelectFieldDTOParser INSTANCE_NULLABLE = new TransformSelectFieldDTOParser(true);

		/**
		 * StringParser for selector.
		 */
		private JohnsonParser<String, ProjectDtoVisitor> parser_selector;

		public TransformSelectFieldDTOParser(boolean nullable) {
			super(nullable);
		}

		/**
		 * Reads one object that must hold selector and nothing else.
		 */
		@Override
		protected TransformSelectFieldDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((TransformSelectFieldDTO) null, (String) null);

			Maybe<String> val_selector = Maybe.empty();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
					throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				}
				String fieldName = jp.getCurrentName();
				jp.nextToken();
				// selector is stored as a string.
				if (fieldName.equals("selector")) {
					val_selector = Maybe.of(getParser_selector().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			// Checked after the closing brace.
			if (!val_selector.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: selector");
			}
			// Single-argument constructor.
			TransformSelectFieldDTO res = new TransformSelectFieldDTO(val_selector.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		/**
		 * Writes selector only.
		 */
		@Override
		public void doSerialize(TransformSelectFieldDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("selector");
			getParser_selector().serialize(value.selector, generator);
			generator.writeEndObject();
		}

		/**
		 * StringParser built with false, raw-cast and cached.
		 */
		public final JohnsonParser<String, ProjectDtoVisitor> getParser_selector() {
			if (this.parser_selector == null)
				this.parser_selector = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_selector;
		}

	}

	/**
	 * Maps the truncate transform object, whose only key is maxLength, to a TransformTruncateDTO
	 * and back. maxLength is a required int.
	 */
	public static class TransformTruncateDTOParser extends JohnsonParser<TransformTruncateDTO, ProjectDtoVisitor> {

		public static final TransformTruncateDTOParser INSTANCE = new TransformTruncateDTOParser(false);
		public static final TransformTruncateDTOParser INSTANCE_NULLABLE = new TransformTruncateDTOParser(true);

		/**
		 * IntParser for maxLength; the random-string method reads its own maxLength as a Long
		 * instead.
		 */
		private JohnsonParser<Integer, ProjectDtoVisitor> parser_maxLength;

		public TransformTruncateDTOParser(boolean nullable) {
			super(nullable);
		}

		/**
		 * Reads one object that must hold maxLength and nothing else; the number is not
		 * range-checked here.
		 */
		@Override
		protected TransformTruncateDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((TransformTruncateDTO) null, (String) null);

			Maybe<Integer> val_maxLength = Maybe.empty();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
					throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				}
				String fieldName = jp.getCurrentName();
				jp.nextToken();
				// maxLength is read as an int.
				if (fieldName.equals("maxLength")) {
					val_maxLength = Maybe.of(getParser_maxLength().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			// Checked after the closing brace.
			if (!val_maxLength.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: maxLength");
			}
			// Single-argument constructor.
			TransformTruncateDTO res = new TransformTruncateDTO(val_maxLength.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		/**
		 * Writes maxLength only.
		 */
		@Override
		public void doSerialize(TransformTruncateDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("maxLength");
			getParser_maxLength().serialize(value.maxLength, generator);
			generator.writeEndObject();
		}

		/**
		 * IntParser built with false, raw-cast and cached.
		 */
		public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_maxLength() {
			if (this.parser_maxLength == null)
				this.parser_maxLength = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
			return parser_maxLength;
		}

	}

	/**
	 * Maps a unique-constraint object, with name, type, table and an array columns, to a
	 * UniqueConstraintDTO and back. All four keys are required.
	 */
	public static class UniqueConstraintDTOParser extends JohnsonParser<UniqueConstraintDTO, ProjectDtoVisitor> {

		public static final UniqueConstraintDTOParser INSTANCE = new UniqueConstraintDTOParser(false);
		public static final UniqueConstraintDTOParser INSTANCE_NULLABLE = new UniqueConstraintDTOParser(true);

		/**
		 * StringParser for name.
		 */
		private JohnsonParser<String, ProjectDtoVisitor> parser_name;

		private JohnsonParser<String, ProjectDtoVisitor> parser_type;

		private JohnsonParser<String, ProjectDtoVisitor> parser_table;

		/**
		 * ArrayParser of strings for columns.
		 */
		private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_columns;

		public UniqueConstraintDTOParser(boolean nullable) {
			super(nullable);
		}

		/**
		 * Reads one constraint from '{' to the matching '}'; columns is consumed by the
		 * ArrayParser up to its ']'.
		 */
		@Override
		protected UniqueConstraintDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((UniqueConstraintDTO) null, (String) null);

			Maybe<String> val_name = Maybe.empty();
			Maybe<String> val_type = Maybe.empty();
			Maybe<String> val_table = Maybe.empty();
			// Holds the column list; [] counts as present.
			Maybe<List<String>> val_columns = Maybe.empty();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
					throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				}
				String fieldName = jp.getCurrentName();
				jp.nextToken();
				if (fieldName.equals("name")) {
					val_name = Maybe.of(getParser_name().parse(jp));

				} else if (fieldName.equals("type")) {
					val_type = Maybe.of(getParser_type().parse(jp));

				} else if (fieldName.equals("table")) {
					val_table = Maybe.of(getParser_table().parse(jp));

				} else if (fieldName.equals("columns")) {
					val_columns = Maybe.of(getParser_columns().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			if (!val_name.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: name");
			} else if (!val_type.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: type");
			} else if (!val_table.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: table");
			} else if (!val_columns.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: columns");
			}
			UniqueConstraintDTO res = new UniqueConstraintDTO(val_name.get(), val_type.get(), val_table.get(), val_columns.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		@Override
		public void doSerialize(UniqueConstraintDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("name");
			getParser_name().serialize(value.name, generator);
			generator.writeFieldName("type");
			getParser_type().serialize(value.type, generator);
			generator.writeFieldName("table");
			getParser_table().serialize(value.table, generator);
			generator.writeFieldName("columns");
			getParser_columns().serialize(value.columns, generator);
			generator.writeEndObject();
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
			if (this.parser_name == null)
				this.parser_name = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_name;
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_type() {
			if (this.parser_type == null)
				this.parser_type = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_type;
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_table() {
			if (this.parser_table == null)
				this.parser_table = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_table;
		}

		public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_columns() {
			if (this.parser_columns == null)
				this.parser_columns = new ArrayParser(false, (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class));
			return parser_columns;
		}

	}

  public static class VariableDTOParser extends JohnsonParser<JsonDto.VariableDTO, ProjectDtoVisitor> {
    public static final VariableDTOParser INSTANCE = new VariableDTOParser(false);
    public static final VariableDTOParser INSTANCE_NULLABLE = new VariableDTOParser(true);

    public VariableDTOParser(boolean nullable) {
      super(nullable);
    }

    private JohnsonParser<String, ProjectDtoVisitor> parser_name;

    private JohnsonParser<String, ProjectDtoVisitor> parser_description;

    private JohnsonParser<String, ProjectDtoVisitor> parser_source;

    private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_value;

    @Override
    protected JsonDto.VariableDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }

      if (visitor != null) {
        visitor.visit((JsonDto.VariableDTO)null, (String)null);
      }

      Maybe<String> val_name = Maybe.empty();
      Maybe<String> val_description = Maybe.empty();
      Maybe<String> val_source = Maybe.empty();
      Maybe<JsonDto.MethodDTO> val_value = Maybe.empty();

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());

        String fieldName = jp.getCurrentName();
        jp.nextToken(); // field value

        if (fieldName.equals("name")) {
          val_name = Maybe.of(getParser_name().parse(jp));
        }
        else if (fieldName.equals("description")) {
          val_description = Maybe.of(getParser_description().parse(jp));
        }
        else if (fieldName.equals("source")) {
          val_source = Maybe.of(getParser_source().parse(jp));
        }
        else if (fieldName.equals("value")) {
          val_value = Maybe.of(getParser_value().parse(jp));
        }
        else {
          throw new JsonParseException(jp, "unknown field: " + fieldName);
        }
      }

      if (!val_name.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: name");
      }

      if (!val_description.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: description");
      }

      if (!val_source.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: source");
      }

      if (!val_value.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: value");
      }

      JsonDto.VariableDTO res = new JsonDto.VariableDTO(val_name.get(), val_description.get(), val_source.get(), val_value.get());

      if (visitor != null) {
        visitor.event(VisitEvent.LEAVE, res);
      }

      return res;
    }

    @Override
    public void doSerialize(JsonDto.VariableDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      generator.writeFieldName("name");
      getParser_name().serialize(value.name, generator);
      generator.writeFieldName("description");
      getParser_description().serialize(value.description, generator);
      generator.writeFieldName("source");
      getParser_source().serialize(value.source, generator);
      generator.writeFieldName("value");
      getParser_value().serialize(value.value, generator);
      generator.writeEndObject();
    }

    public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
      if (parser_name == null) {
        parser_name = StringParser.instance(false, ProjectDtoVisitor.class);
      }
      return parser_name;
    }

    public final JohnsonParser<String, ProjectDtoVisitor> getParser_description() {
      if (parser_description == null) {
        parser_description = StringParser.instance(true, ProjectDtoVisitor.class);
      }
      return parser_description;
    }

    public final JohnsonParser<String, ProjectDtoVisitor> getParser_source() {
      if (parser_source == null) {
        parser_source = StringParser.instance(true, ProjectDtoVisitor.class);
      }
      return parser_source;
    }

    public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_value() {
      if (parser_value == null) {
        parser_value = MethodDTOParser.INSTANCE_NULLABLE;
      }
      return parser_value;
    }
  }

  public static class VariableListDTOParser extends JohnsonParser<JsonDto.VariableListDTO, ProjectDtoVisitor> {
    public static final VariableListDTOParser INSTANCE = new VariableListDTOParser(false);
    public static final VariableListDTOParser INSTANCE_NULLABLE = new VariableListDTOParser(true);

    public VariableListDTOParser(boolean nullable) {
      super(nullable);
    }

    private ArrayParser<JsonDto.VariableDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.VariableDTO, ProjectDtoVisitor>> parser_vars;

    @Override
    protected JsonDto.VariableListDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }

      if (visitor != null) {
        visitor.visit((JsonDto.VariableListDTO)null, (String)null);
      }

      Maybe<List<JsonDto.VariableDTO>> val_vars = Maybe.empty();

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());

        String fieldName = jp.getCurrentName();
        jp.nextToken(); // field value

        if (fieldName.equals("vars")) {
          val_vars = Maybe.of(getParser_vars().parse(jp));
        }
        else {
          throw new JsonParseException(jp, "unknown field: " + fieldName);
        }
      }

      if (!val_vars.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: vars");
      }

      JsonDto.VariableListDTO res = new JsonDto.VariableListDTO(val_vars.get());

      if (visitor != null) {
        visitor.event(VisitEvent.LEAVE, res);
      }

      return res;
    }

    @Override
    public void doSerialize(JsonDto.VariableListDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      generator.writeFieldName("vars");
      getParser_vars().serialize(value.vars, generator);
      generator.writeEndObject();
    }

    public final ArrayParser<JsonDto.VariableDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.VariableDTO, ProjectDtoVisitor>> getParser_vars() {
      if (parser_vars == null) {
        parser_vars = new ArrayParser<>(false, VariableDTOParser.INSTANCE);
      }
      return parser_vars;
    }
  }

  public static class Vec2DTOParser extends JohnsonParser<JsonDto.Vec2DTO, ProjectDtoVisitor> {
    public static final Vec2DTOParser INSTANCE = new Vec2DTOParser(false);
    public static final Vec2DTOParser INSTANCE_NULLABLE = new Vec2DTOParser(true);

    public Vec2DTOParser(boolean nullable) {
      super(nullable);
    }

    private JohnsonParser<Long, ProjectDtoVisitor> parser_x;

    private JohnsonParser<Long, ProjectDtoVisitor> parser_y;

    @Override
    protected JsonDto.Vec2DTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }

      if (visitor != null) {
        visitor.visit((JsonDto.Vec2DTO)null, (String)null);
      }

      Maybe<Long> val_x = Maybe.empty();
      Maybe<Long> val_y = Maybe.empty();

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());

        String fieldName = jp.getCurrentName();
        jp.nextToken(); // field value

        if (fieldName.equals("x")) {
          val_x = Maybe.of(getParser_x().parse(jp));
        }
        else if (fieldName.equals("y")) {
          val_y = Maybe.of(getParser_y().parse(jp));
        }
        else {
          throw new JsonParseException(jp, "unknown field: " + fieldName);
        }
      }

      if (!val_x.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: x");
      }

      if (!val_y.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: y");
      }

      JsonDto.Vec2DTO res = new JsonDto.Vec2DTO(val_x.get(), val_y.get());

      if (visitor != null) {
        visitor.event(VisitEvent.LEAVE, res);
      }

      return res;
    }

    @Override
    public void doSerialize(JsonDto.Vec2DTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      generator.writeFieldName("x");
      getParser_x().serialize(value.x, generator);
      generator.writeFieldName("y");
      getParser_y().serialize(value.y, generator);
      generator.writeEndObject();
    }

    public final JohnsonParser<Long, ProjectDtoVisitor> getParser_x() {
      if (parser_x == null) {
        parser_x = LongParser.instance(false, ProjectDtoVisitor.class);
      }
      return parser_x;
    }

    public final JohnsonParser<Long, ProjectDtoVisitor> getParser_y() {
      if (parser_y == null) {
        parser_y = LongParser.instance(false, ProjectDtoVisitor.class);
      }
      return parser_y;
    }
  }
}
