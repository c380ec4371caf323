package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.BooleanParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.util.List;

public class JsonParsers {

    public static class SettingsDTOParser extends JohnsonParser<JsonDto.SettingsDTO, ProjectDtoVisitor> {
        public static final SettingsDTOParser INSTANCE = new SettingsDTOParser(false);
        public static final SettingsDTOParser INSTANCE_NULLABLE = new SettingsDTOParser(true);

        private JohnsonParser<Long, ProjectDtoVisitor> parser_randomGeneratorSeed;
        private JohnsonParser<String, ProjectDtoVisitor> parser_randomGenerationTradeoff;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_defaultRowCount;
        private JohnsonParser<JsonDto.LocaleDTO, ProjectDtoVisitor> parser_locale;
        private JohnsonParser<String, ProjectDtoVisitor> parser_timeZone;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_commitEveryNRows;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_commitEveryNRowsEnabled;
        private JohnsonParser<JsonDto.ProjectUiStateDTO, ProjectDtoVisitor> parser_uiState;

        public SettingsDTOParser(boolean nullable) {
            super(nullable);
        }

        @Override
        protected JsonDto.SettingsDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
            }
            if (visitor != null) visitor.visit((JsonDto.SettingsDTO) null, (String) null);
            Maybe<Long> val_randomGeneratorSeed = Maybe.empty();
            Maybe<String> val_randomGenerationTradeoff = Maybe.empty();
            Maybe<Long> val_defaultRowCount = Maybe.empty();
            Maybe<JsonDto.LocaleDTO> val_locale = Maybe.empty();
            Maybe<String> val_timeZone = Maybe.empty();
            Maybe<Long> val_commitEveryNRows = Maybe.empty();
            Maybe<Boolean> val_commitEveryNRowsEnabled = Maybe.empty();
            Maybe<JsonDto.ProjectUiStateDTO> val_uiState = Maybe.empty();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to the token after the field name

                if (fieldName.equals("randomGeneratorSeed")) {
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
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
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
            JsonDto.SettingsDTO res = new JsonDto.SettingsDTO(val_randomGeneratorSeed.get(), val_randomGenerationTradeoff.get(), val_defaultRowCount.get(), val_locale.get(), val_timeZone.get(), val_commitEveryNRows.get(), val_commitEveryNRowsEnabled.get(), val_uiState.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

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
            getParser_locale().serialize(value.locale, generator);
            generator.writeFieldName("timeZone");
            getParser_timeZone().serialize(value.timeZone, generator);
            generator.writeFieldName("commitEveryNRows");
            getParser_commitEveryNRows().serialize(value.commitEveryNRows, generator);
            generator.writeFieldName("commitEveryNRowsEnabled");
            getParser_commitEveryNRowsEnabled().serialize(value.commitEveryNRowsEnabled, generator);
            generator.writeFieldName("uiState");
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

        public final JohnsonParser<JsonDto.LocaleDTO, ProjectDtoVisitor> getParser_locale() {
            if (parser_locale == null) {
                parser_locale = LocaleDTOParser.INSTANCE;
            }
            return parser_locale;
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_timeZone() {
            if (parser_timeZone == null) {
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

        public final JohnsonParser<JsonDto.ProjectUiStateDTO, ProjectDtoVisitor> getParser_uiState() {
            if (parser_uiState == null) {
                parser_uiState = ProjectUiStateDTOParser.INSTANCE;
            }
            return parser_uiState;
        }

    }
    public static class TableDTOParser extends JohnsonParser<JsonDto.TableDTO, ProjectDtoVisitor> {
        public static final TableDTOParser INSTANCE = new TableDTOParser(false);
        public static final TableDTOParser INSTANCE_NULLABLE = new TableDTOParser(true);

        private JohnsonParser<String, ProjectDtoVisitor> parser_name;
        private JohnsonParser<String, ProjectDtoVisitor> parser_type;
        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_stale;
        private JohnsonParser<JsonDto.TableSubsetDTO, ProjectDtoVisitor> parser_rootSubset;
        private ArrayParser<JsonDto.ColumnDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ColumnDTO, ProjectDtoVisitor>> parser_columns;

        public TableDTOParser(boolean nullable) {
            super(nullable);
        }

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
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
                }
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to the token after the field name

                if (fieldName.equals("name")) {
                    val_name = Maybe.of((String) getParser_name().parse(jp));
                } else if (fieldName.equals("type")) {
                    val_type = Maybe.of((String) getParser_type().parse(jp));
                } else if (fieldName.equals("stale")) {
                    val_stale = Maybe.of((Boolean) getParser_stale().parse(jp));
                } else if (fieldName.equals("rootSubset")) {
                    val_rootSubset = Maybe.of((JsonDto.TableSubsetDTO) getParser_rootSubset().parse(jp));
                } else if (fieldName.equals("columns")) {
                    val_columns = Maybe.of((List<JsonDto.ColumnDTO>) getParser_columns().parse(jp));
                } else {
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
            if (!val_rootSubset.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: rootSubset");
            }
            if (!val_columns.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: columns");
            }
            JsonDto.TableDTO res = new JsonDto.TableDTO(val_name.get(), val_type.get(), val_stale.get(), val_rootSubset.get(), val_columns.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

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
            getParser_columns().serialize(value.columns, generator);
            generator.writeEndObject();
        }

        public final JohnsonParser<String, ProjectDtoVisitor> getParser_name() {
            if (parser_name == null) {
                parser_name = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_name;
        }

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

        public final JohnsonParser<JsonDto.TableSubsetDTO, ProjectDtoVisitor> getParser_rootSubset() {
            if (parser_rootSubset == null) {
                parser_rootSubset = TableSubsetDTOParser.INSTANCE;
            }
            return parser_rootSubset;
        }

        public final ArrayParser<JsonDto.ColumnDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ColumnDTO, ProjectDtoVisitor>> getParser_columns() {
            if (parser_columns == null) {
                parser_columns = new ArrayParser(false, ColumnDTOParser.INSTANCE);
            }
            return parser_columns;
        }

    }
    public static class TableSubsetDTOParser extends JohnsonParser<JsonDto.TableSubsetDTO, ProjectDtoVisitor> {
        public static final TableSubsetDTOParser INSTANCE = new TableSubsetDTOParser(false);
        public static final TableSubsetDTOParser INSTANCE_NULLABLE = new TableSubsetDTOParser(true);

        private JohnsonParser<Boolean, ProjectDtoVisitor> parser_enabled;
        private JohnsonParser<Long, ProjectDtoVisitor> parser_rowCount;

        public TableSubsetDTOParser(boolean nullable) {
            super(nullable);
        }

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

                if (fieldName.equals("enabled")) {
                    val_enabled = Maybe.of((Boolean) getParser_enabled().parse(jp));
                } else if (fieldName.equals("rowCount")) {
                    val_rowCount = Maybe.of((Long) getParser_rowCount().parse(jp));
                } else {
                    throw new JsonParseException(jp, "unknown field: " + fieldName);
                }
            }
            if (!val_enabled.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: enabled");
            }
            if (!val_rowCount.isPresent()) {
                throw new JsonParseException(jp, "A required property is missing: rowCount");
            }
            JsonDto.TableSubsetDTO res = new JsonDto.TableSubsetDTO(val_enabled.get(), val_rowCount.get());
            if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
            return res;
        }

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

        public final JohnsonParser<Long, ProjectDtoVisitor> getParser_rowCount() {
            if (parser_rowCount == null) {
                parser_rowCount = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
            }
            return parser_rowCount;
        }

    }
}
