package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.JohnsonParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;

/**
 * JSON parsers for the project DTOs.
 */
public class JsonParsers {

    public static class MethodDateRandomDTOParser extends JohnsonParser<JsonDto.MethodDateRandomDTO, ProjectDtoVisitor> {

        public static final MethodDateRandomDTOParser INSTANCE = new MethodDateRandomDTOParser(false);
        public static final MethodDateRandomDTOParser INSTANCE_NULLABLE = new MethodDateRandomDTOParser(true);
        public MethodDateRandomDTOParser(final boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodDateRandomDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodDateRandomDTO)null, (java.lang.String)null);
            Maybe<java.lang.String> val_subtype = Maybe.empty();
            Maybe<JsonDto.DateTimeDTO> val_start = Maybe.empty();
            Maybe<JsonDto.DateTimeDTO> val_end = Maybe.empty();
            Maybe<JsonDto.IntRangeDTO> val_dayOfMonthRange = Maybe.empty();
            Maybe<JsonDto.IntRangeDTO> val_hourRange = Maybe.empty();
            Maybe<JsonDto.IntRangeDTO> val_minuteRange = Maybe.empty();
            Maybe<JsonDto.IntRangeDTO> val_secondRange = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                final String fieldName = jp.getCurrentName();
                jp.nextToken();// move to value
                if (fieldName.equals("subtype")) {
                    val_subtype = Maybe.of((java.lang.String)getParser_subtype().parse(jp));
                } else {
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
                                            throw new JsonParseException(jp, "unknown field: " + fieldName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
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
            final JsonDto.MethodDateRandomDTO res = new JsonDto.MethodDateRandomDTO(val_subtype.get(), val_start.get(), val_end.get(), val_dayOfMonthRange.get(), val_hourRange.get(), val_minuteRange.get(), val_secondRange.get());
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(final JsonDto.MethodDateRandomDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("subtype");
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

        private JohnsonParser<java.lang.String, ProjectDtoVisitor> parser_subtype = null;
        public final JohnsonParser<java.lang.String, ProjectDtoVisitor> getParser_subtype() {
            if (parser_subtype == null) parser_subtype = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            return parser_subtype;
        }

        private JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> parser_start = null;
        public final JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> getParser_start() {
            if (parser_start == null) parser_start = DateTimeDTOParser.INSTANCE;
            return parser_start;
        }

        private JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> parser_end = null;
        public final JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> getParser_end() {
            if (parser_end == null) parser_end = DateTimeDTOParser.INSTANCE;
            return parser_end;
        }

        private JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> parser_dayOfMonthRange = null;
        public final JohnsonParser<JsonDto.IntRangeDTO, ProjectDtoVisitor> getParser_dayOfMonthRange() {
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

    public static class MethodEmailAddressDTOParser extends JohnsonParser<JsonDto.MethodEmailAddressDTO, ProjectDtoVisitor> {

        public static final MethodEmailAddressDTOParser INSTANCE = new MethodEmailAddressDTOParser(false);
        public static final MethodEmailAddressDTOParser INSTANCE_NULLABLE = new MethodEmailAddressDTOParser(true);
        public MethodEmailAddressDTOParser(final boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodEmailAddressDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodEmailAddressDTO)null, (java.lang.String)null);
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            final JsonDto.MethodEmailAddressDTO res = new JsonDto.MethodEmailAddressDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(final JsonDto.MethodEmailAddressDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodGeoCountryNameDTOParser extends JohnsonParser<JsonDto.MethodGeoCountryNameDTO, ProjectDtoVisitor> {

        public static final MethodGeoCountryNameDTOParser INSTANCE = new MethodGeoCountryNameDTOParser(false);
        public static final MethodGeoCountryNameDTOParser INSTANCE_NULLABLE = new MethodGeoCountryNameDTOParser(true);
        public MethodGeoCountryNameDTOParser(final boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodGeoCountryNameDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodGeoCountryNameDTO)null, (java.lang.String)null);
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            final JsonDto.MethodGeoCountryNameDTO res = new JsonDto.MethodGeoCountryNameDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(final JsonDto.MethodGeoCountryNameDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodFinanceBicDTOParser extends JohnsonParser<JsonDto.MethodFinanceBicDTO, ProjectDtoVisitor> {

        public static final MethodFinanceBicDTOParser INSTANCE = new MethodFinanceBicDTOParser(false);
        public static final MethodFinanceBicDTOParser INSTANCE_NULLABLE = new MethodFinanceBicDTOParser(true);
        public MethodFinanceBicDTOParser(final boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodFinanceBicDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodFinanceBicDTO)null, (java.lang.String)null);
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            final JsonDto.MethodFinanceBicDTO res = new JsonDto.MethodFinanceBicDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(final JsonDto.MethodFinanceBicDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodFinanceIbanDTOParser extends JohnsonParser<JsonDto.MethodFinanceIbanDTO, ProjectDtoVisitor> {

        public static final MethodFinanceIbanDTOParser INSTANCE = new MethodFinanceIbanDTOParser(false);
        public static final MethodFinanceIbanDTOParser INSTANCE_NULLABLE = new MethodFinanceIbanDTOParser(true);
        public MethodFinanceIbanDTOParser(final boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodFinanceIbanDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)visitor.visit((JsonDto.MethodFinanceIbanDTO)null, (java.lang.String)null);
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            final JsonDto.MethodFinanceIbanDTO res = new JsonDto.MethodFinanceIbanDTO();
            if (visitor != null)visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(final JsonDto.MethodFinanceIbanDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class MethodDTOParser extends JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> {

        private JohnsonParser<JsonDto.MethodAddressBuildingNumberDTO, ProjectDtoVisitor> parser_addressBuildingNumber = null;

        public final JohnsonParser<JsonDto.MethodAddressBuildingNumberDTO, ProjectDtoVisitor> getParser_addressBuildingNumber() {
            if (parser_addressBuildingNumber == null) parser_addressBuildingNumber = MethodAddressBuildingNumberDTOParser.INSTANCE;
            return parser_addressBuildingNumber;
        }

        private JohnsonParser<JsonDto.MethodAddressStreetDTO, ProjectDtoVisitor> parser_addressStreet = null;

        public final JohnsonParser<JsonDto.MethodAddressStreetDTO, ProjectDtoVisitor> getParser_addressStreet() {
            if (parser_addressStreet == null) parser_addressStreet = MethodAddressStreetDTOParser.INSTANCE;
            return parser_addressStreet;
        }

        private JohnsonParser<JsonDto.MethodAddressCityDTO, ProjectDtoVisitor> parser_addressCity = null;

        public final JohnsonParser<JsonDto.MethodAddressCityDTO, ProjectDtoVisitor> getParser_addressCity() {
            if (parser_addressCity == null) parser_addressCity = MethodAddressCityDTOParser.INSTANCE;
            return parser_addressCity;
        }

        private JohnsonParser<JsonDto.MethodAddressZipCodeDTO, ProjectDtoVisitor> parser_addressZipCode = null;

        public final JohnsonParser<JsonDto.MethodAddressZipCodeDTO, ProjectDtoVisitor> getParser_addressZipCode() {
            if (parser_addressZipCode == null) parser_addressZipCode = MethodAddressZipCodeDTOParser.INSTANCE;
            return parser_addressZipCode;
        }

        private JohnsonParser<JsonDto.MethodAddressStateDTO, ProjectDtoVisitor> parser_addressState = null;

        public final JohnsonParser<JsonDto.MethodAddressStateDTO, ProjectDtoVisitor> getParser_addressState() {
            if (parser_addressState == null) parser_addressState = MethodAddressStateDTOParser.INSTANCE;
            return parser_addressState;
        }

        private JohnsonParser<JsonDto.MethodByteArrayConstantDTO, ProjectDtoVisitor> parser_byteArrayConstant = null;

        public final JohnsonParser<JsonDto.MethodByteArrayConstantDTO, ProjectDtoVisitor> getParser_byteArrayConstant() {
            if (parser_byteArrayConstant == null) parser_byteArrayConstant = MethodByteArrayConstantDTOParser.INSTANCE;
            return parser_byteArrayConstant;
        }

        private JohnsonParser<JsonDto.MethodByteArrayRandomDTO, ProjectDtoVisitor> parser_byteArrayRandom = null;

        public final JohnsonParser<JsonDto.MethodByteArrayRandomDTO, ProjectDtoVisitor> getParser_byteArrayRandom() {
            if (parser_byteArrayRandom == null) parser_byteArrayRandom = MethodByteArrayRandomDTOParser.INSTANCE;
            return parser_byteArrayRandom;
        }

        private JohnsonParser<JsonDto.MethodDateRandomDTO, ProjectDtoVisitor> parser_dateRandom = null;

        public final JohnsonParser<JsonDto.MethodDateRandomDTO, ProjectDtoVisitor> getParser_dateRandom() {
            if (parser_dateRandom == null) parser_dateRandom = MethodDateRandomDTOParser.INSTANCE;
            return parser_dateRandom;
        }

        private JohnsonParser<JsonDto.MethodDbDefaultDTO, ProjectDtoVisitor> parser_dbDefault = null;

        public final JohnsonParser<JsonDto.MethodDbDefaultDTO, ProjectDtoVisitor> getParser_dbDefault() {
            if (parser_dbDefault == null) parser_dbDefault = MethodDbDefaultDTOParser.INSTANCE;
            return parser_dbDefault;
        }

        private JohnsonParser<JsonDto.MethodScriptDTO, ProjectDtoVisitor> parser_script = null;

        public final JohnsonParser<JsonDto.MethodScriptDTO, ProjectDtoVisitor> getParser_script() {
            if (parser_script == null) parser_script = MethodScriptDTOParser.INSTANCE;
            return parser_script;
        }
    }

    public static class MethodDbDefaultDTOParser extends JohnsonParser<JsonDto.MethodDbDefaultDTO, ProjectDtoVisitor> {

        public static final MethodDbDefaultDTOParser INSTANCE = new MethodDbDefaultDTOParser(false);
        public static final MethodDbDefaultDTOParser INSTANCE_NULLABLE = new MethodDbDefaultDTOParser(true);

        public MethodDbDefaultDTOParser(final boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodDbDefaultDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws IOException, JsonParseException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT)
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            if (visitor != null)
                visitor.visit((JsonDto.MethodDbDefaultDTO) null, (java.lang.String) null);
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                jp.getCurrentName();
                jp.nextToken();// move to value
            }
            final JsonDto.MethodDbDefaultDTO res = new JsonDto.MethodDbDefaultDTO();
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        public void doSerialize(final JsonDto.MethodDbDefaultDTO value, final JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }
}
