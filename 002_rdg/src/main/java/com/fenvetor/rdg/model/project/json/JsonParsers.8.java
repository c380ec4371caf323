package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.util.List;

public class JsonParsers {

    public static class MethodPersonFullNameDTOParser
            extends JohnsonParser<JsonDto.MethodPersonFullNameDTO, ProjectDtoVisitor> {

        public static final MethodPersonFullNameDTOParser INSTANCE = new MethodPersonFullNameDTOParser(false);

        public static final MethodPersonFullNameDTOParser INSTANCE_NULLABLE = new MethodPersonFullNameDTOParser(true);

        public MethodPersonFullNameDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodPersonFullNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPersonFullNameDTO) null, null);
            }
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                jp.nextToken();

            }


            JsonDto.MethodPersonFullNameDTO res = new JsonDto.MethodPersonFullNameDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodPersonFullNameDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    public static class MethodPersonGenderDTOParser
            extends JohnsonParser<JsonDto.MethodPersonGenderDTO, ProjectDtoVisitor> {

        public static final MethodPersonGenderDTOParser INSTANCE = new MethodPersonGenderDTOParser(false);

        public static final MethodPersonGenderDTOParser INSTANCE_NULLABLE = new MethodPersonGenderDTOParser(true);

        public MethodPersonGenderDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodPersonGenderDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPersonGenderDTO) null, null);
            }
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                jp.nextToken();

            }


            JsonDto.MethodPersonGenderDTO res = new JsonDto.MethodPersonGenderDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodPersonGenderDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    public static class MethodPersonLastNameDTOParser
            extends JohnsonParser<JsonDto.MethodPersonLastNameDTO, ProjectDtoVisitor> {

        public static final MethodPersonLastNameDTOParser INSTANCE = new MethodPersonLastNameDTOParser(false);

        public static final MethodPersonLastNameDTOParser INSTANCE_NULLABLE = new MethodPersonLastNameDTOParser(true);

        public MethodPersonLastNameDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodPersonLastNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPersonLastNameDTO) null, null);
            }
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                jp.nextToken();

            }


            JsonDto.MethodPersonLastNameDTO res = new JsonDto.MethodPersonLastNameDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodPersonLastNameDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    public static class MethodPhoneNumberDTOParser
            extends JohnsonParser<JsonDto.MethodPhoneNumberDTO, ProjectDtoVisitor> {

        public static final MethodPhoneNumberDTOParser INSTANCE = new MethodPhoneNumberDTOParser(false);

        public static final MethodPhoneNumberDTOParser INSTANCE_NULLABLE = new MethodPhoneNumberDTOParser(true);

        public MethodPhoneNumberDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodPhoneNumberDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPhoneNumberDTO) null, null);
            }
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                jp.getCurrentName();
                
                jp.nextToken();

            }


            JsonDto.MethodPhoneNumberDTO res = new JsonDto.MethodPhoneNumberDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodPhoneNumberDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
        

    }

    public static class MethodPickFromListDTOParser
            extends JohnsonParser<JsonDto.MethodPickFromListDTO, ProjectDtoVisitor> {

        public static final MethodPickFromListDTOParser INSTANCE = new MethodPickFromListDTOParser(false);

        public static final MethodPickFromListDTOParser INSTANCE_NULLABLE = new MethodPickFromListDTOParser(true);

        private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_items;

        private JohnsonParser<String, ProjectDtoVisitor> parser_inputFormat;

        public MethodPickFromListDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodPickFromListDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPickFromListDTO) null, null);
            }
            
            Maybe<List<String>> val_items = Maybe.empty();
            Maybe<String> val_inputFormat = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                String fieldName = jp.getCurrentName();
                
                jp.nextToken();

                if (fieldName.equals("items")) {
                    val_items = Maybe.of(getParser_items().parse(jp));
                } else 
                if (fieldName.equals("inputFormat")) {
                    val_inputFormat = Maybe.of(getParser_inputFormat().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_items.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: items");
            }
            if (!val_inputFormat.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: inputFormat");
            }

            JsonDto.MethodPickFromListDTO res = new JsonDto.MethodPickFromListDTO(val_items.get(), val_inputFormat.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodPickFromListDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("items");
            getParser_items().serialize(value.items, generator);
            generator.writeFieldName("inputFormat");
            getParser_inputFormat().serialize(value.inputFormat, generator);
            generator.writeEndObject();
        }
        

        public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_items() {
            if (parser_items == null) {
                parser_items = new ArrayParser<>(false, (JohnsonParser<String, ProjectDtoVisitor>) (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class));
            }
            
            return parser_items;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_inputFormat() {
            if (parser_inputFormat == null) {
                parser_inputFormat =  (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            
            return parser_inputFormat;
        }
    }

    public static class MethodPickFromListRefDTOParser
            extends JohnsonParser<JsonDto.MethodPickFromListRefDTO, ProjectDtoVisitor> {

        public static final MethodPickFromListRefDTOParser INSTANCE = new MethodPickFromListRefDTOParser(false);

        public static final MethodPickFromListRefDTOParser INSTANCE_NULLABLE = new MethodPickFromListRefDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_selector;

        public MethodPickFromListRefDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.MethodPickFromListRefDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }

            if (visitor != null) {
                visitor.visit((JsonDto.MethodPickFromListRefDTO) null, null);
            }
            
            Maybe<String> val_selector = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                
                String fieldName = jp.getCurrentName();
                
                jp.nextToken();

                if (fieldName.equals("selector")) {
                    val_selector = Maybe.of(getParser_selector().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_selector.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: selector");
            }

            JsonDto.MethodPickFromListRefDTO res = new JsonDto.MethodPickFromListRefDTO(val_selector.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodPickFromListRefDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("selector");
            getParser_selector().serialize(value.selector, generator);
            generator.writeEndObject();
        }
        

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_selector() {
            if (parser_selector == null) {
                parser_selector =  (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            
            return parser_selector;
        }
    }

    public static class MethodRefColumnDTOParser
            extends JohnsonParser<JsonDto.MethodRefColumnDTO, ProjectDtoVisitor> {

        public static final MethodRefColumnDTOParser INSTANCE = new MethodRefColumnDTOParser(false);

        public static final MethodRefColumnDTOParser INSTANCE_NULLABLE = new MethodRefColumnDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_column;

        public MethodRefColumnDTOParser(boolean nullable) {
            super(nullable);
        }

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

                if (fieldName.equals("column")) {
                    val_column = Maybe.of(getParser_column().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_column.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: column");
            }

            JsonDto.MethodRefColumnDTO res = new JsonDto.MethodRefColumnDTO(val_column.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodRefColumnDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("column");
            getParser_column().serialize(value.column, generator);
            generator.writeEndObject();
        }
        

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_column() {
            if (parser_column == null) {
                parser_column =  (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            
            return parser_column;
        }
    }

    public static class MethodRefGeneratorDTOParser
            extends JohnsonParser<JsonDto.MethodRefGeneratorDTO, ProjectDtoVisitor> {

        public static final MethodRefGeneratorDTOParser INSTANCE = new MethodRefGeneratorDTOParser(false);

        public static final MethodRefGeneratorDTOParser INSTANCE_NULLABLE = new MethodRefGeneratorDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_generator;

        public MethodRefGeneratorDTOParser(boolean nullable) {
            super(nullable);
        }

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

                if (fieldName.equals("generator")) {
                    val_generator = Maybe.of(getParser_generator().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_generator.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: generator");
            }

            JsonDto.MethodRefGeneratorDTO res = new JsonDto.MethodRefGeneratorDTO(val_generator.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodRefGeneratorDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("generator");
            getParser_generator().serialize(value.generator, generator);
            generator.writeEndObject();
        }
        

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_generator() {
            if (parser_generator == null) {
                parser_generator =  (JohnsonParser) StringParser.instance(true, ProjectDtoVisitor.class);
            }
            
            return parser_generator;
        }
    }

    public static class MethodScriptDTOParser
            extends JohnsonParser<JsonDto.MethodScriptDTO, ProjectDtoVisitor> {

        public static final MethodScriptDTOParser INSTANCE = new MethodScriptDTOParser(false);

        public static final MethodScriptDTOParser INSTANCE_NULLABLE = new MethodScriptDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_script;

        public MethodScriptDTOParser(boolean nullable) {
            super(nullable);
        }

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

                if (fieldName.equals("script")) {
                    val_script = Maybe.of(getParser_script().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }

            if (!val_script.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: script");
            }

            JsonDto.MethodScriptDTO res = new JsonDto.MethodScriptDTO(val_script.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            
            return res;
        }
        
        @Override
        public void doSerialize(JsonDto.MethodScriptDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("script");
            getParser_script().serialize(value.script, generator);
            generator.writeEndObject();
        }
        

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_script() {
            if (parser_script == null) {
                parser_script =  (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            
            return parser_script;
        }
    }
}
