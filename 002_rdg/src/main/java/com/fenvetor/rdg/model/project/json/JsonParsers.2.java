package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.BooleanParser;
import com.github.johnson.IntParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.util.List;

@SuppressWarnings({"unused", "ConstantConditions"})
public class JsonParsers {

    public static class DateTimeDTOParser extends JohnsonParser<JsonDto.DateTimeDTO, ProjectDtoVisitor> {

        public static final DateTimeDTOParser INSTANCE = new DateTimeDTOParser(false);
        public static final DateTimeDTOParser INSTANCE_NULLABLE = new DateTimeDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_date;
        private JohnsonParser<JsonDto.TimeDTO, ProjectDtoVisitor> parser_time;

        public DateTimeDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        protected JsonDto.DateTimeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.DateTimeDTO) null, (String) null);
            
            Maybe<String> val_date = Maybe.empty();
            Maybe<JsonDto.TimeDTO> val_time = Maybe.empty();

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                if (fieldName.equals("date")) {
                    val_date = Maybe.of(getParser_date().parse(jp));
                    continue;
                }
                if (fieldName.equals("time")) {
                    val_time = Maybe.of(getParser_time().parse(jp));
                    continue;
                }
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }

            if (!val_date.isPresent()) throw new JsonParseException(jp, "A required property is missing: date");
            if (!val_time.isPresent()) throw new JsonParseException(jp, "A required property is missing: time");
            JsonDto.DateTimeDTO res = new JsonDto.DateTimeDTO(
                val_date.get(),
                val_time.get()
            );

            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        public void doSerialize(JsonDto.DateTimeDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("date");
            getParser_date().serialize(value.date, generator);
            generator.writeFieldName("time");
            getParser_time().serialize(value.time, generator);
            generator.writeEndObject();
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<String, ProjectDtoVisitor> getParser_date() {
            if (this.parser_date == null) {
        		this.parser_date = StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return this.parser_date;
        }

        @SuppressWarnings("unchecked")
        public final JohnsonParser<JsonDto.TimeDTO, ProjectDtoVisitor> getParser_time() {
            if (this.parser_time == null) {
        		this.parser_time = com.fenvetor.rdg.model.project.json.JsonParsers.TimeDTOParser.INSTANCE;
            }
            return this.parser_time;
        }

    }

    public static class ForeignKeyDTOParser extends JohnsonParser<JsonDto.ForeignKeyDTO, ProjectDtoVisitor> {

        public static final ForeignKeyDTOParser INSTANCE = new ForeignKeyDTOParser(false);
        public static final ForeignKeyDTOParser INSTANCE_NULLABLE = new ForeignKeyDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        private JohnsonParser<String, ProjectDtoVisitor> parser_displayName;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_physical;
        private JohnsonParser<String, ProjectDtoVisitor> parser_primaryTable;
        private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_primaryColumns;
        private JohnsonParser<String, ProjectDtoVisitor> parser_foreignTable;
        private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_foreignColumns;
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_minCardinality;
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_maxCardinality;

        public ForeignKeyDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        protected JsonDto.ForeignKeyDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.ForeignKeyDTO) null, (String) null);
            
            Maybe<String> val_name = Maybe.empty();
            Maybe<String> val_displayName = Maybe.empty();
            Maybe<Boolean> val_physical = Maybe.empty();
            Maybe<String> val_primaryTable = Maybe.empty();
            Maybe<List<String>> val_primaryColumns = Maybe.empty();
            Maybe<String> val_foreignTable = Maybe.empty();
            Maybe<List<String>> val_foreignColumns = Maybe.empty();
            Maybe<Integer> val_minCardinality = Maybe.empty();
            Maybe<Integer> val_maxCardinality = Maybe.empty();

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
                    val_minCardinality = Maybe.of(getParser_minCardinality().parse(jp));
                    continue;
                }
                if (fieldName.equals("maxCardinality")) {
                    val_maxCardinality = Maybe.of(getParser_maxCardinality().parse(jp));
                    continue;
                }
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }

            if (!val_name.isPresent()) throw new JsonParseException(jp, "A required property is missing: name");
            if (!val_physical.isPresent()) throw new JsonParseException(jp, "A required property is missing: physical");
            if (!val_primaryTable.isPresent()) throw new JsonParseException(jp, "A required property is missing: primaryTable");
            if (!val_primaryColumns.isPresent()) throw new JsonParseException(jp, "A required property is missing: primaryColumns");
            if (!val_foreignTable.isPresent()) throw new JsonParseException(jp, "A required property is missing: foreignTable");
            if (!val_foreignColumns.isPresent()) throw new JsonParseException(jp, "A required property is missing: foreignColumns");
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

            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        public void doSerialize(JsonDto.ForeignKeyDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            if (value.displayName.isPresent()) {
            generator.writeFieldName("displayName");
            getParser_displayName().serialize(value.displayName.get(), generator);
            }
            generator.writeFieldName("physical");
            getParser_physical().serialize(value.physical, generator);
            generator.writeFieldName("primaryTable");
            getParser_primaryTable().serialize(value.primaryTable, generator);
            generator.writeFieldName("primaryColumns");
            getParser_primaryColumns().serialize(value.primaryColumns, generator);
            generator.writeFieldName("foreignTable");
            getParser_foreignTable().serialize(value.foreignTable, generator);
            generator.writeFieldName("foreignColumns");
            getParser_foreignColumns().serialize(value.foreignColumns, generator);
            if (value.minCardinality.isPresent()) {
            generator.writeFieldName("minCardinality");
            getParser_minCardinality().serialize(value.minCardinality.get(), generator);
            }
            if (value.maxCardinality.isPresent()) {
            generator.writeFieldName("maxCardinality");
            getParser_maxCardinality().serialize(value.maxCardinality.get(), generator);
            }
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

        @SuppressWarnings("unchecked")
        public final ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_primaryColumns() {
            if (this.parser_primaryColumns == null) {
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

    public static class GeneratorDTOParser extends JohnsonParser<JsonDto.GeneratorDTO, ProjectDtoVisitor> {

        public static final GeneratorDTOParser INSTANCE = new GeneratorDTOParser(false);
        public static final GeneratorDTOParser INSTANCE_NULLABLE = new GeneratorDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_visible;
        private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_method;
        private ArrayParser<JsonDto.TransformDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.TransformDTO, ProjectDtoVisitor>> parser_transforms;
        private JohnsonParser<Integer, ProjectDtoVisitor> parser_interleaveWeight;
        private ArrayParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor>> parser_interleaveSources;

        public GeneratorDTOParser(boolean nullable) {
            super(nullable);
        }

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
                    val_method = Maybe.of(getParser_method().parse(jp));
                    continue;
                }
                if (fieldName.equals("transforms")) {
                    val_transforms = Maybe.of(getParser_transforms().parse(jp));
                    continue;
                }
                if (fieldName.equals("interleaveWeight")) {
                    val_interleaveWeight = Maybe.of(getParser_interleaveWeight().parse(jp));
                    continue;
                }
                if (fieldName.equals("interleaveSources")) {
                    val_interleaveSources = Maybe.of(getParser_interleaveSources().parse(jp));
                    continue;
                }
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }

            if (!val_name.isPresent()) throw new JsonParseException(jp, "A required property is missing: name");
            if (!val_visible.isPresent()) throw new JsonParseException(jp, "A required property is missing: visible");
            if (!val_method.isPresent()) throw new JsonParseException(jp, "A required property is missing: method");
            if (!val_transforms.isPresent()) throw new JsonParseException(jp, "A required property is missing: transforms");
            if (!val_interleaveWeight.isPresent()) throw new JsonParseException(jp, "A required property is missing: interleaveWeight");
            if (!val_interleaveSources.isPresent()) throw new JsonParseException(jp, "A required property is missing: interleaveSources");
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

        @Override
        @SuppressWarnings({"unchecked", "Duplicates", "WeakerAccess", "CodeBlock2Expr"})
        public void doSerialize(JsonDto.GeneratorDTO value, JsonGenerator generator) throws IOException {
            generator.writeStartObject();
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            generator.writeFieldName("visible");
            getParser_visible().serialize(value.visible, generator);
            generator.writeFieldName("method");
            getParser_method().serialize(value.method, generator);
            generator.writeFieldName("transforms");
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

        @SuppressWarnings("unchecked")
        public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_method() {
            if (this.parser_method == null) {
        		this.parser_method = com.fenvetor.rdg.model.project.json.JsonParsers.MethodDTOParser.INSTANCE_NULLABLE;
            }
            return this.parser_method;
        }

        @SuppressWarnings("unchecked")
        public final ArrayParser<JsonDto.TransformDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.TransformDTO, ProjectDtoVisitor>> getParser_transforms() {
            if (this.parser_transforms == null) {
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

        @SuppressWarnings("unchecked")
        public final ArrayParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.InterleaveSourceDTO, ProjectDtoVisitor>> getParser_interleaveSources() {
            if (this.parser_interleaveSources == null) {
        		this.parser_interleaveSources = new ArrayParser<>(false, com.fenvetor.rdg.model.project.json.JsonParsers.InterleaveSourceDTOParser.INSTANCE);
            }
            return this.parser_interleaveSources;
        }

    }

}
