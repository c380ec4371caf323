package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.DecimalParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.StringParser;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

public class JsonParsers {


    public static class MethodSequenceAlphanumericDTOParser extends JohnsonParser<JsonDto.MethodSequenceAlphanumericDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodSequenceAlphanumericDTO
         */
        public static final MethodSequenceAlphanumericDTOParser INSTANCE = new MethodSequenceAlphanumericDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodSequenceAlphanumericDTO
         */
        public static final MethodSequenceAlphanumericDTOParser INSTANCE_NULLABLE = new MethodSequenceAlphanumericDTOParser(true);



        private JohnsonParser<String, ProjectDtoVisitor> parser_startValue;



        public MethodSequenceAlphanumericDTOParser(boolean nullable) {
            super(nullable);
        }

    
        @Override
        protected JsonDto.MethodSequenceAlphanumericDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodSequenceAlphanumericDTO) null, null);}
        
            com.github.johnson.util.Maybe<String> val_startValue = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                if (fieldName.equals("startValue")) {
                    val_startValue = com.github.johnson.util.Maybe.of(getParser_startValue().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            if (!val_startValue.isPresent()) {throw new JsonParseException(jp, "A required property is missing: startValue");
            }
        
            JsonDto.MethodSequenceAlphanumericDTO res = new JsonDto.MethodSequenceAlphanumericDTO(
                val_startValue.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        @Override
        public void doSerialize(JsonDto.MethodSequenceAlphanumericDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("startValue");
            getParser_startValue().serialize(value.startValue, generator);
        
            generator.writeEndObject();
        }


    

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_startValue() {
            if (parser_startValue == null) {
                parser_startValue = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_startValue;
        }
    

    }
    public static class MethodSequenceChronologicalDTOParser extends JohnsonParser<JsonDto.MethodSequenceChronologicalDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodSequenceChronologicalDTO
         */
        public static final MethodSequenceChronologicalDTOParser INSTANCE = new MethodSequenceChronologicalDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodSequenceChronologicalDTO
         */
        public static final MethodSequenceChronologicalDTOParser INSTANCE_NULLABLE = new MethodSequenceChronologicalDTOParser(true);



        private JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> parser_startDate;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_step;
        private JohnsonParser<String, ProjectDtoVisitor> parser_unit;



        public MethodSequenceChronologicalDTOParser(boolean nullable) {
            super(nullable);
        }

    
        @Override
        protected JsonDto.MethodSequenceChronologicalDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodSequenceChronologicalDTO) null, null);}
        
            com.github.johnson.util.Maybe<JsonDto.DateTimeDTO> val_startDate = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<Long> val_step = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<String> val_unit = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                if (fieldName.equals("startDate")) {
                    val_startDate = com.github.johnson.util.Maybe.of(getParser_startDate().parse(jp));
                }
            
                else if (fieldName.equals("step")) {
                    val_step = com.github.johnson.util.Maybe.of(getParser_step().parse(jp));
                }
            
                else if (fieldName.equals("unit")) {
                    val_unit = com.github.johnson.util.Maybe.of(getParser_unit().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            if (!val_startDate.isPresent()) {throw new JsonParseException(jp, "A required property is missing: startDate");
            }
            if (!val_step.isPresent()) {throw new JsonParseException(jp, "A required property is missing: step");
            }
            if (!val_unit.isPresent()) {throw new JsonParseException(jp, "A required property is missing: unit");
            }
        
            JsonDto.MethodSequenceChronologicalDTO res = new JsonDto.MethodSequenceChronologicalDTO(
                val_startDate.get(),
                val_step.get(),
                val_unit.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        @Override
        public void doSerialize(JsonDto.MethodSequenceChronologicalDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("startDate");
            getParser_startDate().serialize(value.startDate, generator);
        
            generator.writeFieldName("step");
            getParser_step().serialize(value.step, generator);
        
            generator.writeFieldName("unit");
            getParser_unit().serialize(value.unit, generator);
        
            generator.writeEndObject();
        }


    

        public final JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> getParser_startDate() {
            if (parser_startDate == null) {
                parser_startDate = DateTimeDTOParser.INSTANCE_NULLABLE;
            }
            return parser_startDate;
        }
    

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_step() {
            if (parser_step == null) {
                parser_step = LongParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_step;
        }
    

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_unit() {
            if (parser_unit == null) {
                parser_unit = StringParser.instance(true, ProjectDtoVisitor.class);
            }
            return parser_unit;
        }
    

    }
    public static class MethodSequenceNumericDTOParser extends JohnsonParser<JsonDto.MethodSequenceNumericDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodSequenceNumericDTO
         */
        public static final MethodSequenceNumericDTOParser INSTANCE = new MethodSequenceNumericDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodSequenceNumericDTO
         */
        public static final MethodSequenceNumericDTOParser INSTANCE_NULLABLE = new MethodSequenceNumericDTOParser(true);



        private JohnsonParser<BigDecimal, ProjectDtoVisitor> parser_startValue;
        private JohnsonParser<BigDecimal, ProjectDtoVisitor> parser_step;



        public MethodSequenceNumericDTOParser(boolean nullable) {
            super(nullable);
        }

    
        @Override
        protected JsonDto.MethodSequenceNumericDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodSequenceNumericDTO) null, null);}
        
            com.github.johnson.util.Maybe<BigDecimal> val_startValue = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<BigDecimal> val_step = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
                if (fieldName.equals("startValue")) {
                    val_startValue = com.github.johnson.util.Maybe.of(getParser_startValue().parse(jp));
                }
            
                else if (fieldName.equals("step")) {
                    val_step = com.github.johnson.util.Maybe.of(getParser_step().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            if (!val_startValue.isPresent()) {throw new JsonParseException(jp, "A required property is missing: startValue");
            }
            if (!val_step.isPresent()) {throw new JsonParseException(jp, "A required property is missing: step");
            }
        
            JsonDto.MethodSequenceNumericDTO res = new JsonDto.MethodSequenceNumericDTO(
                val_startValue.get(),
                val_step.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        @Override
        public void doSerialize(JsonDto.MethodSequenceNumericDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("startValue");
            getParser_startValue().serialize(value.startValue, generator);
        
            generator.writeFieldName("step");
            getParser_step().serialize(value.step, generator);
        
            generator.writeEndObject();
        }


    

        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_startValue() {
            if (parser_startValue == null) {
                parser_startValue = DecimalParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_startValue;
        }
    

        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_step() {
            if (parser_step == null) {
                parser_step = DecimalParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_step;
        }
    

    }
    public static class MethodStringFromRegexDTOParser extends JohnsonParser<JsonDto.MethodStringFromRegexDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodStringFromRegexDTO
         */
        public static final MethodStringFromRegexDTOParser INSTANCE = new MethodStringFromRegexDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodStringFromRegexDTO
         */
        public static final MethodStringFromRegexDTOParser INSTANCE_NULLABLE = new MethodStringFromRegexDTOParser(true);



        private JohnsonParser<String, ProjectDtoVisitor> parser_regex;



        public MethodStringFromRegexDTOParser(boolean nullable) {
            super(nullable);
        }

    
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
            
                if (fieldName.equals("regex")) {
                    val_regex = com.github.johnson.util.Maybe.of(getParser_regex().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
            if (!val_regex.isPresent()) {throw new JsonParseException(jp, "A required property is missing: regex");
            }
        
            JsonDto.MethodStringFromRegexDTO res = new JsonDto.MethodStringFromRegexDTO(
                val_regex.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        @Override
        public void doSerialize(JsonDto.MethodStringFromRegexDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeFieldName("regex");
            getParser_regex().serialize(value.regex, generator);
        
            generator.writeEndObject();
        }


    

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_regex() {
            if (parser_regex == null) {
                parser_regex = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_regex;
        }
    

    }
    public static class MethodStringRandomDTOParser extends JohnsonParser<JsonDto.MethodStringRandomDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodStringRandomDTO
         */
        public static final MethodStringRandomDTOParser INSTANCE = new MethodStringRandomDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodStringRandomDTO
         */
        public static final MethodStringRandomDTOParser INSTANCE_NULLABLE = new MethodStringRandomDTOParser(true);



        private JohnsonParser<Long, ProjectDtoVisitor> parser_minLength;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_maxLength;
        private JohnsonParser<String, ProjectDtoVisitor> parser_includeCharacters;
        private JohnsonParser<String, ProjectDtoVisitor> parser_excludeCharacters;

        private com.github.johnson.ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_charRanges;



        public MethodStringRandomDTOParser(boolean nullable) {
            super(nullable);
        }

    
        @Override
        protected JsonDto.MethodStringRandomDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodStringRandomDTO) null, null);}
        
            com.github.johnson.util.Maybe<Long> val_minLength = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<Long> val_maxLength = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<String> val_includeCharacters = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<String> val_excludeCharacters = com.github.johnson.util.Maybe.empty();
            com.github.johnson.util.Maybe<List<String>> val_charRanges = com.github.johnson.util.Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
            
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
                    val_charRanges = com.github.johnson.util.Maybe.of(getParser_charRanges().parse(jp));
                }
            
                else {
                    throw new JsonParseException(jp, "unknown field: "+ fieldName);
                }
            }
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
        
            JsonDto.MethodStringRandomDTO res = new JsonDto.MethodStringRandomDTO(
                val_minLength.get(),
                val_maxLength.get(),
                val_includeCharacters.get(),
                val_excludeCharacters.get(),
                val_charRanges.get());
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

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
            getParser_charRanges().serialize(value.charRanges, generator);
        
            generator.writeEndObject();
        }


    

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
    

        public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_charRanges() {
            if (parser_charRanges == null) {
                parser_charRanges = new ArrayParser(false, StringParser.instance(false, ProjectDtoVisitor.class));
            }
            return parser_charRanges;
        }
    

    }
    public static class MethodTextLoremIpsumDTOParser extends JohnsonParser<JsonDto.MethodTextLoremIpsumDTO, ProjectDtoVisitor> {
        /**
         * Singleton instance of the parser for JsonDto.MethodTextLoremIpsumDTO
         */
        public static final MethodTextLoremIpsumDTOParser INSTANCE = new MethodTextLoremIpsumDTOParser(false);

        /**
         * Singleton nullable instance of the parser for JsonDto.MethodTextLoremIpsumDTO
         */
        public static final MethodTextLoremIpsumDTOParser INSTANCE_NULLABLE = new MethodTextLoremIpsumDTOParser(true);





        public MethodTextLoremIpsumDTOParser(boolean nullable) {
            super(nullable);
        }

    
        @Override
        protected JsonDto.MethodTextLoremIpsumDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {visitor.visit((JsonDto.MethodTextLoremIpsumDTO) null, null);}
        
        
            // No properties: every field is skipped
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                jp.getCurrentName();
                jp.nextToken();
            
            }
        
            JsonDto.MethodTextLoremIpsumDTO res = new JsonDto.MethodTextLoremIpsumDTO(
                );
            if (visitor != null) {visitor.event(VisitEvent.LEAVE, res);}
            return res;
        }
    

        @Override
        public void doSerialize(JsonDto.MethodTextLoremIpsumDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
        
            generator.writeEndObject();
        }


    

    }
}
