package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.IntParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;

public class JsonParsers {

    public static class IntRangeDTOParser extends JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> {

        public static final IntRangeDTOParser INSTANCE = new IntRangeDTOParser(false);
        public static final IntRangeDTOParser INSTANCE_NULLABLE = new IntRangeDTOParser(true);

        public IntRangeDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.IntRangeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.IntRangeDTO) null, (String) null);
            }

            Maybe<Integer> val_from = Maybe.empty();
            Maybe<Integer> val_to = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                String fieldName = jp.getCurrentName();
                jp.nextToken();

                if (fieldName.equals("from")) {
                    val_from = Maybe.of(getParser_from().parse(jp));
                } else if (fieldName.equals("to")) {
                    val_to = Maybe.of(getParser_to().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_from.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: from");
            }
            if (!val_to.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: to");
            }

            JsonDto.IntRangeDTO res = new JsonDto.IntRangeDTO(val_from.get(), val_to.get());

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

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

        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_from() {
            if (this.parser_from == null) {
                this.parser_from = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_from;
        }

        private JohnsonParser<Integer, ProjectDtoVisitor> parser_to;

        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_to() {
            if (this.parser_to == null) {
                this.parser_to = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_to;
        }
    }

    public static class InterleaveSourceDTOParser extends JohnsonParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor> {

        public static final InterleaveSourceDTOParser INSTANCE = new InterleaveSourceDTOParser(false);
        public static final InterleaveSourceDTOParser INSTANCE_NULLABLE = new InterleaveSourceDTOParser(true);

        public InterleaveSourceDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.InterleaveSourceDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.InterleaveSourceDTO) null, (String) null);
            }

            Maybe<Integer> val_weight = Maybe.empty();
            Maybe<JsonDto.MethodDTO> val_value = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                String fieldName = jp.getCurrentName();
                jp.nextToken();

                if (fieldName.equals("weight")) {
                    val_weight = Maybe.of(getParser_weight().parse(jp));
                } else if (fieldName.equals("value")) {
                    val_value = Maybe.of(getParser_value().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_weight.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: weight");
            }
            if (!val_value.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: value");
            }

            JsonDto.InterleaveSourceDTO res = new JsonDto.InterleaveSourceDTO(val_weight.get(), val_value.get());

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.InterleaveSourceDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();

            generator.writeFieldName("weight");
            getParser_weight().serialize(value.weight, generator);

            generator.writeFieldName("value");
            getParser_value().serialize(value.value, generator);

            generator.writeEndObject();
        }

        // getters for nested beans and parsers
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_weight;

        public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_weight() {
            if (this.parser_weight == null) {
                this.parser_weight = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_weight;
        }

        private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_value;

        public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_value() {
            if (this.parser_value == null) {
                this.parser_value = MethodDTOParser.INSTANCE;
            }
            return this.parser_value;
        }
    }

    public static class LocaleDTOParser extends JohnsonParser<JsonDto.LocaleDTO, ProjectDtoVisitor> {

        public static final LocaleDTOParser INSTANCE = new LocaleDTOParser(false);
        public static final LocaleDTOParser INSTANCE_NULLABLE = new LocaleDTOParser(true);

        public LocaleDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.LocaleDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.LocaleDTO) null, (String) null);
            }

            Maybe<String> val_language = Maybe.empty();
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
                    val_country = Maybe.of(getParser_country().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_language.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: language");
            }

            JsonDto.LocaleDTO res = new JsonDto.LocaleDTO(val_language.get(), val_country);

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.LocaleDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();

            generator.writeFieldName("language");
            getParser_language().serialize(value.language, generator);

            if (value.country.isPresent()) {
                generator.writeFieldName("country");
                getParser_country().serialize(value.country.get(), generator);
            }

            generator.writeEndObject();
        }

        // getters for nested beans and parsers
        private JohnsonParser<String, ProjectDtoVisitor> parser_language;

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_language() {
            if (this.parser_language == null) {
                this.parser_language = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_language;
        }

        private JohnsonParser<String, ProjectDtoVisitor> parser_country;

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_country() {
            if (this.parser_country == null) {
                this.parser_country = (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return this.parser_country;
        }
    }

    public static class MethodAddressBuildingNumberDTOParser extends JohnsonParser<JsonDto.MethodAddressBuildingNumberDTO, ProjectDtoVisitor> {

        public static final MethodAddressBuildingNumberDTOParser INSTANCE = new MethodAddressBuildingNumberDTOParser(false);
        public static final MethodAddressBuildingNumberDTOParser INSTANCE_NULLABLE = new MethodAddressBuildingNumberDTOParser(true);

        public MethodAddressBuildingNumberDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodAddressBuildingNumberDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressBuildingNumberDTO) null, (String) null);
            }

            // no properties: every field is skipped
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            JsonDto.MethodAddressBuildingNumberDTO res = new JsonDto.MethodAddressBuildingNumberDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.MethodAddressBuildingNumberDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodAddressCityDTOParser extends JohnsonParser<JsonDto.MethodAddressCityDTO, ProjectDtoVisitor> {

        public static final MethodAddressCityDTOParser INSTANCE = new MethodAddressCityDTOParser(false);
        public static final MethodAddressCityDTOParser INSTANCE_NULLABLE = new MethodAddressCityDTOParser(true);

        public MethodAddressCityDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodAddressCityDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressCityDTO) null, (String) null);
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            JsonDto.MethodAddressCityDTO res = new JsonDto.MethodAddressCityDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.MethodAddressCityDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodAddressStateDTOParser extends JohnsonParser<JsonDto.MethodAddressStateDTO, ProjectDtoVisitor> {

        public static final MethodAddressStateDTOParser INSTANCE = new MethodAddressStateDTOParser(false);
        public static final MethodAddressStateDTOParser INSTANCE_NULLABLE = new MethodAddressStateDTOParser(true);

        public MethodAddressStateDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodAddressStateDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressStateDTO) null, (String) null);
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            JsonDto.MethodAddressStateDTO res = new JsonDto.MethodAddressStateDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.MethodAddressStateDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodAddressStreetDTOParser extends JohnsonParser<JsonDto.MethodAddressStreetDTO, ProjectDtoVisitor> {

        public static final MethodAddressStreetDTOParser INSTANCE = new MethodAddressStreetDTOParser(false);
        public static final MethodAddressStreetDTOParser INSTANCE_NULLABLE = new MethodAddressStreetDTOParser(true);

        public MethodAddressStreetDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodAddressStreetDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressStreetDTO) null, (String) null);
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            JsonDto.MethodAddressStreetDTO res = new JsonDto.MethodAddressStreetDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.MethodAddressStreetDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodAddressZipCodeDTOParser extends JohnsonParser<JsonDto.MethodAddressZipCodeDTO, ProjectDtoVisitor> {

        public static final MethodAddressZipCodeDTOParser INSTANCE = new MethodAddressZipCodeDTOParser(false);
        public static final MethodAddressZipCodeDTOParser INSTANCE_NULLABLE = new MethodAddressZipCodeDTOParser(true);

        public MethodAddressZipCodeDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodAddressZipCodeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodAddressZipCodeDTO) null, (String) null);
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            JsonDto.MethodAddressZipCodeDTO res = new JsonDto.MethodAddressZipCodeDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.MethodAddressZipCodeDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodByteArrayConstantDTOParser extends JohnsonParser<JsonDto.MethodByteArrayConstantDTO, ProjectDtoVisitor> {

        public static final MethodByteArrayConstantDTOParser INSTANCE = new MethodByteArrayConstantDTOParser(false);
        public static final MethodByteArrayConstantDTOParser INSTANCE_NULLABLE = new MethodByteArrayConstantDTOParser(true);

        public MethodByteArrayConstantDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodByteArrayConstantDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodByteArrayConstantDTO) null, (String) null);
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            JsonDto.MethodByteArrayConstantDTO res = new JsonDto.MethodByteArrayConstantDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.MethodByteArrayConstantDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodByteArrayRandomDTOParser extends JohnsonParser<JsonDto.MethodByteArrayRandomDTO, ProjectDtoVisitor> {

        public static final MethodByteArrayRandomDTOParser INSTANCE = new MethodByteArrayRandomDTOParser(false);
        public static final MethodByteArrayRandomDTOParser INSTANCE_NULLABLE = new MethodByteArrayRandomDTOParser(true);

        public MethodByteArrayRandomDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodByteArrayRandomDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodByteArrayRandomDTO) null, (String) null);
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }

                jp.getCurrentName();
                jp.nextToken();
            }

            JsonDto.MethodByteArrayRandomDTO res = new JsonDto.MethodByteArrayRandomDTO();

            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }

            return res;
        }

        @Override
        public void doSerialize(JsonDto.MethodByteArrayRandomDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

}
