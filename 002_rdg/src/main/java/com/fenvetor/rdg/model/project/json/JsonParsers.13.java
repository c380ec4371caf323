package com.fenvetor.rdg.model.project.json;

import com.fenvetor.rdg.model.project.json.JsonDto.TransformPadDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformRoundDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformScriptDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformSelectFieldDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.TransformTruncateDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.UniqueConstraintDTO;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.BooleanParser;
import com.github.johnson.IntParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.util.List;

public class JsonParsers {

	public static class TransformPadDTOParser extends JohnsonParser<TransformPadDTO, ProjectDtoVisitor> {

		public static final TransformPadDTOParser INSTANCE = new TransformPadDTOParser(false);
		public static final TransformPadDTOParser INSTANCE_NULLABLE = new TransformPadDTOParser(true);

		private JohnsonParser<String, ProjectDtoVisitor> parser_direction;

		private JohnsonParser<Long, ProjectDtoVisitor> parser_length;

		private JohnsonParser<String, ProjectDtoVisitor> parser_paddingString;

		public TransformPadDTOParser(boolean nullable) {
			super(nullable);
		}

		@Override
		protected TransformPadDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((TransformPadDTO) null, (String) null);

			Maybe<String> val_direction = Maybe.empty();
			Maybe<Long> val_length = Maybe.empty();
			Maybe<String> val_paddingString = Maybe.empty();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
					throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				}
				String fieldName = jp.getCurrentName();
				jp.nextToken();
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

			if (!val_direction.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: direction");
			} else if (!val_length.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: length");
			} else if (!val_paddingString.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: paddingString");
			}
			TransformPadDTO res = new TransformPadDTO(val_direction.get(), val_length.get(), val_paddingString.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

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

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_direction() {
			if (this.parser_direction == null)
				this.parser_direction = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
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

	public static class TransformRoundDTOParser extends JohnsonParser<TransformRoundDTO, ProjectDtoVisitor> {

		public static final TransformRoundDTOParser INSTANCE = new TransformRoundDTOParser(false);
		public static final TransformRoundDTOParser INSTANCE_NULLABLE = new TransformRoundDTOParser(true);

		private JohnsonParser<String, ProjectDtoVisitor> parser_roundingMode;

		private JohnsonParser<String, ProjectDtoVisitor> parser_digitMode;

		private JohnsonParser<Long, ProjectDtoVisitor> parser_digitCount;

		public TransformRoundDTOParser(boolean nullable) {
			super(nullable);
		}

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

			if (!val_roundingMode.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: roundingMode");
			} else if (!val_digitMode.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: digitMode");
			} else if (!val_digitCount.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: digitCount");
			}
			TransformRoundDTO res = new TransformRoundDTO(val_roundingMode.get(), val_digitMode.get(), val_digitCount.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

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

		public final JohnsonParser<Long, ProjectDtoVisitor> getParser_digitCount() {
			if (this.parser_digitCount == null)
				this.parser_digitCount = (JohnsonParser) LongParser.instance(false, ProjectDtoVisitor.class);
			return parser_digitCount;
		}

	}

	public static class TransformScriptDTOParser extends JohnsonParser<TransformScriptDTO, ProjectDtoVisitor> {

		public static final TransformScriptDTOParser INSTANCE = new TransformScriptDTOParser(false);
		public static final TransformScriptDTOParser INSTANCE_NULLABLE = new TransformScriptDTOParser(true);

		private JohnsonParser<String, ProjectDtoVisitor> parser_script;

		private JohnsonParser<Boolean, ProjectDtoVisitor> parser_filter;

		public TransformScriptDTOParser(boolean nullable) {
			super(nullable);
		}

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
				if (fieldName.equals("script")) {
					val_script = Maybe.of(getParser_script().parse(jp));

				} else if (fieldName.equals("filter")) {
					val_filter = Maybe.of(getParser_filter().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			if (!val_script.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: script");
			} else if (!val_filter.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: filter");
			}
			TransformScriptDTO res = new TransformScriptDTO(val_script.get(), val_filter.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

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

		public final JohnsonParser<Boolean, ProjectDtoVisitor> getParser_filter() {
			if (this.parser_filter == null)
				this.parser_filter = (JohnsonParser) BooleanParser.instance(false, ProjectDtoVisitor.class);
			return parser_filter;
		}

	}

	public static class TransformSelectFieldDTOParser extends JohnsonParser<TransformSelectFieldDTO, ProjectDtoVisitor> {

		public static final TransformSelectFieldDTOParser INSTANCE = new TransformSelectFieldDTOParser(false);
		public static final TransformSelectFieldDTOParser INSTANCE_NULLABLE = new TransformSelectFieldDTOParser(true);

		private JohnsonParser<String, ProjectDtoVisitor> parser_selector;

		public TransformSelectFieldDTOParser(boolean nullable) {
			super(nullable);
		}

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
				if (fieldName.equals("selector")) {
					val_selector = Maybe.of(getParser_selector().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			if (!val_selector.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: selector");
			}
			TransformSelectFieldDTO res = new TransformSelectFieldDTO(val_selector.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		@Override
		public void doSerialize(TransformSelectFieldDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("selector");
			getParser_selector().serialize(value.selector, generator);
			generator.writeEndObject();
		}

		public final JohnsonParser<String, ProjectDtoVisitor> getParser_selector() {
			if (this.parser_selector == null)
				this.parser_selector = (JohnsonParser) StringParser.instance(false, ProjectDtoVisitor.class);
			return parser_selector;
		}

	}

	public static class TransformTruncateDTOParser extends JohnsonParser<TransformTruncateDTO, ProjectDtoVisitor> {

		public static final TransformTruncateDTOParser INSTANCE = new TransformTruncateDTOParser(false);
		public static final TransformTruncateDTOParser INSTANCE_NULLABLE = new TransformTruncateDTOParser(true);

		private JohnsonParser<Integer, ProjectDtoVisitor> parser_maxLength;

		public TransformTruncateDTOParser(boolean nullable) {
			super(nullable);
		}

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
				if (fieldName.equals("maxLength")) {
					val_maxLength = Maybe.of(getParser_maxLength().parse(jp));

				} else {
					throw new JsonParseException(jp, "unknown field: " + fieldName);
				}
			}

			if (!val_maxLength.isPresent()) {
				throw new JsonParseException(jp, "A required property is missing: maxLength");
			}
			TransformTruncateDTO res = new TransformTruncateDTO(val_maxLength.get());
			if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		@Override
		public void doSerialize(TransformTruncateDTO value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			generator.writeFieldName("maxLength");
			getParser_maxLength().serialize(value.maxLength, generator);
			generator.writeEndObject();
		}

		public final JohnsonParser<Integer, ProjectDtoVisitor> getParser_maxLength() {
			if (this.parser_maxLength == null)
				this.parser_maxLength = (JohnsonParser) IntParser.instance(false, ProjectDtoVisitor.class);
			return parser_maxLength;
		}

	}

	public static class UniqueConstraintDTOParser extends JohnsonParser<UniqueConstraintDTO, ProjectDtoVisitor> {

		public static final UniqueConstraintDTOParser INSTANCE = new UniqueConstraintDTOParser(false);
		public static final UniqueConstraintDTOParser INSTANCE_NULLABLE = new UniqueConstraintDTOParser(true);

		private JohnsonParser<String, ProjectDtoVisitor> parser_name;

		private JohnsonParser<String, ProjectDtoVisitor> parser_type;

		private JohnsonParser<String, ProjectDtoVisitor> parser_table;

		private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_columns;

		public UniqueConstraintDTOParser(boolean nullable) {
			super(nullable);
		}

		@Override
		protected UniqueConstraintDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			}
			if (visitor != null) visitor.visit((UniqueConstraintDTO) null, (String) null);

			Maybe<String> val_name = Maybe.empty();
			Maybe<String> val_type = Maybe.empty();
			Maybe<String> val_table = Maybe.empty();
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

}
