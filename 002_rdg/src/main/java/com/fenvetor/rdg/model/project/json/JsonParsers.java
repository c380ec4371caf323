package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.BooleanParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;

public class JsonParsers {

    public static class ConnectionDTOParser extends JohnsonParser<JsonDto.ConnectionDTO, ProjectDtoVisitor> {

        public static final ConnectionDTOParser INSTANCE = new ConnectionDTOParser(false);

        public static final ConnectionDTOParser INSTANCE_NULLABLE = new ConnectionDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_id;

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;

        private JohnsonParser<String, ProjectDtoVisitor> parser_user;

        private JohnsonParser<String, ProjectDtoVisitor> parser_password;

        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_savePassword;

        private JohnsonParser<String, ProjectDtoVisitor> parser_url;

        private JohnsonParser<String, ProjectDtoVisitor> parser_driver;

        private JohnsonParser<String, ProjectDtoVisitor> parser_timestamp;

        public ConnectionDTOParser(boolean optional) {
            super(optional);
        }

        @Override
        protected JsonDto.ConnectionDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (!(jp.getCurrentToken() == JsonToken.START_OBJECT)) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.ConnectionDTO) null, (String) null);
            Maybe<String> val_id = Maybe.empty();
            Maybe<String> val_name = Maybe.empty();
            Maybe<String> val_user = Maybe.empty();
            Maybe<String> val_password = Maybe.empty();
            Maybe<Boolean> val_savePassword = Maybe.empty();
            Maybe<String> val_url = Maybe.empty();
            Maybe<String> val_driver = Maybe.empty();
            Maybe<String> val_timestamp = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("id")) {
                    val_id = Maybe.of(getParser_id().parse(jp));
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
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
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
            JsonDto.ConnectionDTO res = new JsonDto.ConnectionDTO(val_id.get(), val_name.get(), val_user.get(), val_password.get(), val_savePassword.get(), val_url.get(), val_driver.get(), val_timestamp.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(JsonDto.ConnectionDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("id");
            getParser_id().serialize(value.id, generator);
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            generator.writeFieldName("user");
            getParser_user().serialize(value.user, generator);
            generator.writeFieldName("password");
            getParser_password().serialize(value.password, generator);
            generator.writeFieldName("savePassword");
            getParser_savePassword().serialize(value.savePassword, generator);
            generator.writeFieldName("url");
            getParser_url().serialize(value.url, generator);
            generator.writeFieldName("driver");
            getParser_driver().serialize(value.driver, generator);
            generator.writeFieldName("timestamp");
            getParser_timestamp().serialize(value.timestamp, generator);
            generator.writeEndObject();
        }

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

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_password() {
            if (parser_password == null) {
                parser_password = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_password;
        }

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

    public static class ColumnDTOParser extends JohnsonParser<JsonDto.ColumnDTO, ProjectDtoVisitor> {

        public static final ColumnDTOParser INSTANCE = new ColumnDTOParser(false);

        public static final ColumnDTOParser INSTANCE_NULLABLE = new ColumnDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;

        private JohnsonParser<JsonDto.ColumnDescriptorDTO, ProjectDtoVisitor> parser_descriptor;

        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_stale;

        private JohnsonParser<JsonDto.GeneratorDTO, ProjectDtoVisitor> parser_generator;

        public ColumnDTOParser(boolean optional) {
            super(optional);
        }

        @Override
        protected JsonDto.ColumnDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (!(jp.getCurrentToken() == JsonToken.START_OBJECT)) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.ColumnDTO) null, (String) null);
            Maybe<String> val_name = Maybe.empty();
            Maybe<JsonDto.ColumnDescriptorDTO> val_descriptor = Maybe.empty();
            Maybe<Boolean> val_stale = Maybe.empty();
            Maybe<JsonDto.GeneratorDTO> val_generator = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("name")) {
                    val_name = Maybe.of(getParser_name().parse(jp));
                    continue;
                }
                if (fieldName.equals("descriptor")) {
                    val_descriptor = Maybe.of(getParser_descriptor().parse(jp));
                    continue;
                }
                if (fieldName.equals("stale")) {
                    val_stale = Maybe.of(getParser_stale().parse(jp));
                    continue;
                }
                if (fieldName.equals("generator")) {
                    val_generator = Maybe.of(getParser_generator().parse(jp));
                    continue;
                }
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
            if (!val_generator.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: generator");
            }
            JsonDto.ColumnDTO res = new JsonDto.ColumnDTO(val_name.get(), val_descriptor.get(), val_stale.get(), val_generator.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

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
            getParser_generator().serialize(value.generator, generator);
            generator.writeEndObject();
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (parser_name == null) {
                parser_name = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_name;
        }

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

        public final JohnsonParser<JsonDto.GeneratorDTO, ProjectDtoVisitor> getParser_generator() {
            if (parser_generator == null) {
                parser_generator = GeneratorDTOParser.INSTANCE_NULLABLE;
            }
            return parser_generator;
        }

    }

    public static class ColumnDescriptorDTOParser extends JohnsonParser<JsonDto.ColumnDescriptorDTO, ProjectDtoVisitor> {

        public static final ColumnDescriptorDTOParser INSTANCE = new ColumnDescriptorDTOParser(false);

        public static final ColumnDescriptorDTOParser INSTANCE_NULLABLE = new ColumnDescriptorDTOParser(true);

        private JohnsonParser<Long, ProjectDtoVisitor> parser_typeCode;

        private JohnsonParser<String, ProjectDtoVisitor> parser_typeName;

        private JohnsonParser<Long, ProjectDtoVisitor> parser_nullable;

        private JohnsonParser<Long, ProjectDtoVisitor> parser_size;

        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_primaryKey;

        private JohnsonParser<Long, ProjectDtoVisitor> parser_decimalDigits;

        private JohnsonParser<Long, ProjectDtoVisitor> parser_position;

        public ColumnDescriptorDTOParser(boolean optional) {
            super(optional);
        }

        @Override
        protected JsonDto.ColumnDescriptorDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (!(jp.getCurrentToken() == JsonToken.START_OBJECT)) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.ColumnDescriptorDTO) null, (String) null);
            Maybe<Long> val_typeCode = Maybe.empty();
            Maybe<String> val_typeName = Maybe.empty();
            Maybe<Long> val_nullable = Maybe.empty();
            Maybe<Long> val_size = Maybe.empty();
            Maybe<Boolean> val_primaryKey = Maybe.empty();
            Maybe<Long> val_decimalDigits = Maybe.empty();
            Maybe<Long> val_position = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("typeCode")) {
                    val_typeCode = Maybe.of(getParser_typeCode().parse(jp));
                    continue;
                }
                if (fieldName.equals("typeName")) {
                    val_typeName = Maybe.of(getParser_typeName().parse(jp));
                    continue;
                }
                if (fieldName.equals("nullable")) {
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
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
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
            JsonDto.ColumnDescriptorDTO res = new JsonDto.ColumnDescriptorDTO(val_typeCode.get(), val_typeName.get(), val_nullable.get(), val_size.get(), val_primaryKey.get(), val_decimalDigits.get(), val_position.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(JsonDto.ColumnDescriptorDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("typeCode");
            getParser_typeCode().serialize(value.typeCode, generator);
            generator.writeFieldName("typeName");
            getParser_typeName().serialize(value.typeName, generator);
            generator.writeFieldName("nullable");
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
}
