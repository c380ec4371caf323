package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.DecimalParser;
import com.github.johnson.IntParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.math.BigDecimal;

public class JsonParsers {

    public static class TimeDTOParser extends JohnsonParser<JsonDto.TimeDTO, ProjectDtoVisitor> {
        public static final TimeDTOParser INSTANCE = new TimeDTOParser(false);
        public static final TimeDTOParser INSTANCE_NULLABLE = new TimeDTOParser(true);

        private JohnsonParser<Integer, ProjectDtoVisitor> parser_hours;
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_minutes;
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

                if (fieldName.equals("hours")) {
                    val_hours = Maybe.of(getParser_hours().parse(jp));
                } else if (fieldName.equals("minutes")) {
                    val_minutes = Maybe.of(getParser_minutes().parse(jp));
                } else if (fieldName.equals("seconds")) {
                    val_seconds = Maybe.of(getParser_seconds().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!(val_hours.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: hours");
            if (!(val_minutes.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: minutes");
            if (!(val_seconds.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: seconds");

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
                getParser_seconds().serialize(value.seconds, generator);
                generator.writeEndObject();
        }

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
        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_seconds() {
            if (parser_seconds == null)
                parser_seconds = (JohnsonParser) DecimalParser.instance(false, ProjectDtoVisitor.class);
            return parser_seconds;
        }
    }
    public static class TransformChangeCaseDTOParser extends JohnsonParser<JsonDto.TransformChangeCaseDTO, ProjectDtoVisitor> {
        public static final TransformChangeCaseDTOParser INSTANCE = new TransformChangeCaseDTOParser(false);
        public static final TransformChangeCaseDTOParser INSTANCE_NULLABLE = new TransformChangeCaseDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_caseType;

        public TransformChangeCaseDTOParser(boolean nullable) {
            super(nullable);
        }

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

                if (fieldName.equals("caseType")) {
                    val_caseType = Maybe.of(getParser_caseType().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!(val_caseType.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: caseType");

            JsonDto.TransformChangeCaseDTO res = new JsonDto.TransformChangeCaseDTO(val_caseType.get());
            if (visitor != null)
                visitor.event(VisitEvent.LEAVE, res);
            return res;

        }
        public void doSerialize(JsonDto.TransformChangeCaseDTO value, JsonGenerator generator) throws IOException {
                generator.writeStartObject();
                generator.writeFieldName("caseType");
                getParser_caseType().serialize(value.caseType, generator);
                generator.writeEndObject();
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_caseType() {
            if (parser_caseType == null)
                parser_caseType = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            return parser_caseType;
        }
    }
    public static class TransformDTOParser extends JohnsonParser<JsonDto.TransformDTO, ProjectDtoVisitor> {
        public static final TransformDTOParser INSTANCE = new TransformDTOParser(false);
        public static final TransformDTOParser INSTANCE_NULLABLE = new TransformDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_type;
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

        protected JsonDto.TransformDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)
                visitor.visit((JsonDto.TransformDTO) null,  (String) null);

            Maybe<String> val_type = Maybe.empty();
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
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!(val_type.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: type");

            JsonDto.TransformDTO res = new JsonDto.TransformDTO(val_type.get(), val_transformJoin, val_transformChangeCase, val_transformPad, val_transformRound, val_transformTruncate, val_transformSelectField, val_transformScript);
            if (visitor != null)
                visitor.event(VisitEvent.LEAVE, res);
            return res;

        }
        public void doSerialize(JsonDto.TransformDTO value, JsonGenerator generator) throws IOException {
                generator.writeStartObject();
                generator.writeFieldName("type");
                getParser_type().serialize(value.type, generator);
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
                if (value.transformScript.isPresent()) {
                    generator.writeFieldName("transformScript");
                    getParser_transformScript().serialize(value.transformScript.get(), generator);
                }
                generator.writeEndObject();
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_type() {
            if (parser_type == null)
                parser_type = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            return parser_type;
        }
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
    public static class TransformJoinDTOParser extends JohnsonParser<JsonDto.TransformJoinDTO, ProjectDtoVisitor> {
        public static final TransformJoinDTOParser INSTANCE = new TransformJoinDTOParser(false);
        public static final TransformJoinDTOParser INSTANCE_NULLABLE = new TransformJoinDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_position;
        private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_value;

        public TransformJoinDTOParser(boolean nullable) {
            super(nullable);
        }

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

                if (fieldName.equals("position")) {
                    val_position = Maybe.of(getParser_position().parse(jp));
                } else if (fieldName.equals("value")) {
                    val_value = Maybe.of(getParser_value().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!(val_position.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: position");
            if (!(val_value.isPresent()))
                throw new JsonParseException(jp, "A required property is missing: value");

            JsonDto.TransformJoinDTO res = new JsonDto.TransformJoinDTO(val_position.get(), val_value.get());
            if (visitor != null)
                visitor.event(VisitEvent.LEAVE, res);
            return res;

        }
        public void doSerialize(JsonDto.TransformJoinDTO value, JsonGenerator generator) throws IOException {
                generator.writeStartObject();
                generator.writeFieldName("position");
                getParser_position().serialize(value.position, generator);
                generator.writeFieldName("value");
                getParser_value().serialize(value.value, generator);
                generator.writeEndObject();
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_position() {
            if (parser_position == null)
                parser_position = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            return parser_position;
        }
        public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_value() {
            if (parser_value == null)
                parser_value = MethodDTOParser.INSTANCE_NULLABLE;
            return parser_value;
        }
    }
}
