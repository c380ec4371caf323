package com.fenvetor.rdg.model.project.json;

import com.fenvetor.rdg.model.project.json.JsonDto.*;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.DecimalParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.MapParser;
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
public class JsonParsers {
    public static class MethodTextShakespeareDTOParser extends JohnsonParser<MethodTextShakespeareDTO, ProjectDtoVisitor> {


        public static final MethodTextShakespeareDTOParser INSTANCE = new MethodTextShakespeareDTOParser(false);
        public static final MethodTextShakespeareDTOParser INSTANCE_NULLABLE = new MethodTextShakespeareDTOParser(true);
        
        public MethodTextShakespeareDTOParser(boolean nullable) {
            super(nullable);
        }
        
        @Override
        protected MethodTextShakespeareDTO doParse(JsonParser jp, ProjectDtoVisitor visitor)
                throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) {
                visitor.visit((MethodTextShakespeareDTO) null, null);
            }
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                jp.getCurrentName();
                jp.nextToken();
            }
            
            MethodTextShakespeareDTO res = new MethodTextShakespeareDTO();
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        @Override
        public void doSerialize(MethodTextShakespeareDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            generator.writeEndObject();
        }
    }

    public static class ProbabilityDistributionParamDTOParser extends JohnsonParser<ProbabilityDistributionParamDTO, ProjectDtoVisitor> {


        public static final ProbabilityDistributionParamDTOParser INSTANCE = new ProbabilityDistributionParamDTOParser(false);
        public static final ProbabilityDistributionParamDTOParser INSTANCE_NULLABLE = new ProbabilityDistributionParamDTOParser(true);
        
        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        private JohnsonParser<BigDecimal, ProjectDtoVisitor> parser_value;
        
        public ProbabilityDistributionParamDTOParser(boolean nullable) {
            super(nullable);
        }
        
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
            Maybe<BigDecimal> val_value = Maybe.empty();
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("name")){
                    //this is a field to parse
                    val_name = Maybe.of(getParser_name().parse(jp));
                    continue;
                }
                if (fieldName.equals("value")){
                    //this is a field to parse
                    val_value = Maybe.of(getParser_value().parse(jp));
                    continue;
                }
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            
            // Check all required fields have been provided.
            if (!val_name.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: name");
            }
            if (!val_value.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: value");
            }

            ProbabilityDistributionParamDTO res = new ProbabilityDistributionParamDTO(val_name.get(),val_value.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        @Override
        public void doSerialize(ProbabilityDistributionParamDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("name");
            getParser_name().serialize(value.name, generator);
            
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
        
        public final JohnsonParser<BigDecimal, ProjectDtoVisitor> getParser_value() {
            if (parser_value == null) {
                parser_value = DecimalParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_value;
        }
    }

    public static class ProjectDTOParser extends JohnsonParser<ProjectDTO, ProjectDtoVisitor> {

        public static final ProjectDTOParser INSTANCE = new ProjectDTOParser(false);
        public static final ProjectDTOParser INSTANCE_NULLABLE = new ProjectDTOParser(true);

        private JohnsonParser<Long, ProjectDtoVisitor> parser_version;
        private JohnsonParser<ConnectionDTO, ProjectDtoVisitor> parser_connection;
        private JohnsonParser<SettingsDTO, ProjectDtoVisitor> parser_settings;
        private ArrayParser<GeneratorDTO, ProjectDtoVisitor, JohnsonParser<GeneratorDTO, ProjectDtoVisitor>> parser_generators;
        private ArrayParser<TableDTO, ProjectDtoVisitor, JohnsonParser<TableDTO, ProjectDtoVisitor>> parser_tables;
        private ArrayParser<ForeignKeyDTO, ProjectDtoVisitor, JohnsonParser<ForeignKeyDTO, ProjectDtoVisitor>> parser_foreignKeys;
        private ArrayParser<UniqueConstraintDTO, ProjectDtoVisitor, JohnsonParser<UniqueConstraintDTO, ProjectDtoVisitor>> parser_uniqueConstraints;
        private ArrayParser<VariableDTO, ProjectDtoVisitor, JohnsonParser<VariableDTO, ProjectDtoVisitor>> parser_variables;

        public ProjectDTOParser(boolean nullable) {
            super(nullable);
        }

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
            Maybe<ConnectionDTO> val_connection = Maybe.empty();
            Maybe<SettingsDTO> val_settings = Maybe.empty();
            Maybe<List<GeneratorDTO>> val_generators = Maybe.empty();
            Maybe<List<TableDTO>> val_tables = Maybe.empty();
            Maybe<List<ForeignKeyDTO>> val_foreignKeys = Maybe.empty();
            Maybe<List<UniqueConstraintDTO>> val_uniqueConstraints = Maybe.empty();
            Maybe<List<VariableDTO>> val_variables = Maybe.empty();
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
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
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            
            // Check all required fields have been provided.
            if (!val_version.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: version");
            }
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

            ProjectDTO res = new ProjectDTO(val_version.get(),val_connection.get(),val_settings.get(),val_generators.get(),val_tables.get(),val_foreignKeys.get(),val_uniqueConstraints.get(),val_variables.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        @Override
        public void doSerialize(ProjectDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("version");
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
            
            generator.writeEndObject();
        }
        
        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_version() {
            if (parser_version == null) {
                parser_version = LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_version;
        }
        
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
        
        public final ArrayParser<GeneratorDTO, ProjectDtoVisitor, JohnsonParser<GeneratorDTO, ProjectDtoVisitor>> getParser_generators() {
            if (parser_generators == null) {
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
        
        public final ArrayParser<VariableDTO, ProjectDtoVisitor, JohnsonParser<VariableDTO, ProjectDtoVisitor>> getParser_variables() {
            if (parser_variables == null) {
                parser_variables = new ArrayParser<>(false, VariableDTOParser.INSTANCE);
            }
            return parser_variables;
        }
    }

    public static class ProjectUiStateDTOParser extends JohnsonParser<ProjectUiStateDTO, ProjectDtoVisitor> {


        public static final ProjectUiStateDTOParser INSTANCE = new ProjectUiStateDTOParser(false);
        public static final ProjectUiStateDTOParser INSTANCE_NULLABLE = new ProjectUiStateDTOParser(true);
        
        private JohnsonParser<ProjectUiStateDiagramPageDTO, ProjectDtoVisitor> parser_diagramPage;
        
        public ProjectUiStateDTOParser(boolean nullable) {
            super(nullable);
        }
        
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
                if (fieldName.equals("diagramPage")){
                    //this is a field to parse
                    val_diagramPage = Maybe.of(getParser_diagramPage().parse(jp));
                    continue;
                }
                throw new JsonParseException(jp, "unknown field: " + fieldName);
            }
            
            // Check all required fields have been provided.
            if (!val_diagramPage.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: diagramPage");
            }

            ProjectUiStateDTO res = new ProjectUiStateDTO(val_diagramPage.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        @Override
        public void doSerialize(ProjectUiStateDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("diagramPage");
            getParser_diagramPage().serialize(value.diagramPage, generator);
            
            generator.writeEndObject();
        }
        
        public final JohnsonParser<ProjectUiStateDiagramPageDTO, ProjectDtoVisitor> getParser_diagramPage() {
            if (parser_diagramPage == null) {
                parser_diagramPage = ProjectUiStateDiagramPageDTOParser.INSTANCE;
            }
            return parser_diagramPage;
        }
    }

    public static class ProjectUiStateDiagramPageDTOParser extends JohnsonParser<ProjectUiStateDiagramPageDTO, ProjectDtoVisitor> {


        public static final ProjectUiStateDiagramPageDTOParser INSTANCE = new ProjectUiStateDiagramPageDTOParser(false);
        public static final ProjectUiStateDiagramPageDTOParser INSTANCE_NULLABLE = new ProjectUiStateDiagramPageDTOParser(true);
        
        private MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> parser_tables;
        private MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> parser_fks;
        
        public ProjectUiStateDiagramPageDTOParser(boolean nullable) {
            super(nullable);
        }
        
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
            Maybe<Map<String, Vec2DTO>> val_fks = Maybe.empty();
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if (fieldName.equals("tables")){
                    //this is a field to parse
                    val_tables = Maybe.of(getParser_tables().parse(jp));
                    continue;
                }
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
            if (!val_fks.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: fks");
            }

            ProjectUiStateDiagramPageDTO res = new ProjectUiStateDiagramPageDTO(val_tables.get(),val_fks.get());
            if (visitor != null) {
                visitor.event(VisitEvent.LEAVE, res);
            }
            return res;
        }
        @Override
        public void doSerialize(ProjectUiStateDiagramPageDTO value, JsonGenerator generator)
                throws IOException {
            generator.writeStartObject();
            
            generator.writeFieldName("tables");
            getParser_tables().serialize(value.tables, generator);
            
            generator.writeFieldName("fks");
            getParser_fks().serialize(value.fks, generator);
            
            generator.writeEndObject();
        }
        
        public final MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> getParser_tables() {
            if (parser_tables == null) {
                parser_tables = new MapParser<>(false, Vec2DTOParser.INSTANCE);
            }
            return parser_tables;
        }
        
        public final MapParser<Vec2DTO, ProjectDtoVisitor, JohnsonParser<Vec2DTO, ProjectDtoVisitor>> getParser_fks() {
            if (parser_fks == null) {
                parser_fks = new MapParser<>(false, Vec2DTOParser.INSTANCE);
            }
            return parser_fks;
        }
    }
}
