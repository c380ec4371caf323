package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.github.johnson.ArrayParser;
import com.github.johnson.JohnsonParser;
import com.github.johnson.LongParser;
import com.github.johnson.StringParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;
import java.util.List;

public class JsonParsers {
  public static class VariableDTOParser extends JohnsonParser<JsonDto.VariableDTO, ProjectDtoVisitor> {
    public static final VariableDTOParser INSTANCE = new VariableDTOParser(false);
    public static final VariableDTOParser INSTANCE_NULLABLE = new VariableDTOParser(true);

    public VariableDTOParser(boolean nullable) {
      super(nullable);
    }

    private JohnsonParser<String, ProjectDtoVisitor> parser_name;

    private JohnsonParser<String, ProjectDtoVisitor> parser_description;

    private JohnsonParser<String, ProjectDtoVisitor> parser_source;

    private JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> parser_value;

    @Override
    protected JsonDto.VariableDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }

      if (visitor != null) {
        visitor.visit((JsonDto.VariableDTO)null, (String)null);
      }

      Maybe<String> val_name = Maybe.empty();
      Maybe<String> val_description = Maybe.empty();
      Maybe<String> val_source = Maybe.empty();
      Maybe<JsonDto.MethodDTO> val_value = Maybe.empty();

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());

        String fieldName = jp.getCurrentName();
        jp.nextToken(); // field value

        if (fieldName.equals("name")) {
          val_name = Maybe.of(getParser_name().parse(jp));
        }
        else if (fieldName.equals("description")) {
          val_description = Maybe.of(getParser_description().parse(jp));
        }
        else if (fieldName.equals("source")) {
          val_source = Maybe.of(getParser_source().parse(jp));
        }
        else if (fieldName.equals("value")) {
          val_value = Maybe.of(getParser_value().parse(jp));
        }
        else {
          throw new JsonParseException(jp, "unknown field: " + fieldName);
        }
      }

      if (!val_name.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: name");
      }

      if (!val_description.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: description");
      }

      if (!val_source.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: source");
      }

      if (!val_value.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: value");
      }

      JsonDto.VariableDTO res = new JsonDto.VariableDTO(val_name.get(), val_description.get(), val_source.get(), val_value.get());

      if (visitor != null) {
        visitor.event(VisitEvent.LEAVE, res);
      }

      return res;
    }

    @Override
    public void doSerialize(JsonDto.VariableDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      generator.writeFieldName("name");
      getParser_name().serialize(value.name, generator);
      generator.writeFieldName("description");
      getParser_description().serialize(value.description, generator);
      generator.writeFieldName("source");
      getParser_source().serialize(value.source, generator);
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

    public final JohnsonParser<String, ProjectDtoVisitor> getParser_description() {
      if (parser_description == null) {
        parser_description = StringParser.instance(true, ProjectDtoVisitor.class);
      }
      return parser_description;
    }

    public final JohnsonParser<String, ProjectDtoVisitor> getParser_source() {
      if (parser_source == null) {
        parser_source = StringParser.instance(true, ProjectDtoVisitor.class);
      }
      return parser_source;
    }

    public final JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> getParser_value() {
      if (parser_value == null) {
        parser_value = MethodDTOParser.INSTANCE_NULLABLE;
      }
      return parser_value;
    }
  }

  public static class VariableListDTOParser extends JohnsonParser<JsonDto.VariableListDTO, ProjectDtoVisitor> {
    public static final VariableListDTOParser INSTANCE = new VariableListDTOParser(false);
    public static final VariableListDTOParser INSTANCE_NULLABLE = new VariableListDTOParser(true);

    public VariableListDTOParser(boolean nullable) {
      super(nullable);
    }

    private ArrayParser<JsonDto.VariableDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.VariableDTO, ProjectDtoVisitor>> parser_vars;

    @Override
    protected JsonDto.VariableListDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }

      if (visitor != null) {
        visitor.visit((JsonDto.VariableListDTO)null, (String)null);
      }

      Maybe<List<JsonDto.VariableDTO>> val_vars = Maybe.empty();

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());

        String fieldName = jp.getCurrentName();
        jp.nextToken(); // field value

        if (fieldName.equals("vars")) {
          val_vars = Maybe.of(getParser_vars().parse(jp));
        }
        else {
          throw new JsonParseException(jp, "unknown field: " + fieldName);
        }
      }

      if (!val_vars.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: vars");
      }

      JsonDto.VariableListDTO res = new JsonDto.VariableListDTO(val_vars.get());

      if (visitor != null) {
        visitor.event(VisitEvent.LEAVE, res);
      }

      return res;
    }

    @Override
    public void doSerialize(JsonDto.VariableListDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      generator.writeFieldName("vars");
      getParser_vars().serialize(value.vars, generator);
      generator.writeEndObject();
    }

    public final ArrayParser<JsonDto.VariableDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.VariableDTO, ProjectDtoVisitor>> getParser_vars() {
      if (parser_vars == null) {
        parser_vars = new ArrayParser<>(false, VariableDTOParser.INSTANCE);
      }
      return parser_vars;
    }
  }

  public static class Vec2DTOParser extends JohnsonParser<JsonDto.Vec2DTO, ProjectDtoVisitor> {
    public static final Vec2DTOParser INSTANCE = new Vec2DTOParser(false);
    public static final Vec2DTOParser INSTANCE_NULLABLE = new Vec2DTOParser(true);

    public Vec2DTOParser(boolean nullable) {
      super(nullable);
    }

    private JohnsonParser<Long, ProjectDtoVisitor> parser_x;

    private JohnsonParser<Long, ProjectDtoVisitor> parser_y;

    @Override
    protected JsonDto.Vec2DTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }

      if (visitor != null) {
        visitor.visit((JsonDto.Vec2DTO)null, (String)null);
      }

      Maybe<Long> val_x = Maybe.empty();
      Maybe<Long> val_y = Maybe.empty();

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());

        String fieldName = jp.getCurrentName();
        jp.nextToken(); // field value

        if (fieldName.equals("x")) {
          val_x = Maybe.of(getParser_x().parse(jp));
        }
        else if (fieldName.equals("y")) {
          val_y = Maybe.of(getParser_y().parse(jp));
        }
        else {
          throw new JsonParseException(jp, "unknown field: " + fieldName);
        }
      }

      if (!val_x.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: x");
      }

      if (!val_y.isPresent()) {
        throw new JsonParseException(jp, "A required property is missing: y");
      }

      JsonDto.Vec2DTO res = new JsonDto.Vec2DTO(val_x.get(), val_y.get());

      if (visitor != null) {
        visitor.event(VisitEvent.LEAVE, res);
      }

      return res;
    }

    @Override
    public void doSerialize(JsonDto.Vec2DTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      generator.writeFieldName("x");
      getParser_x().serialize(value.x, generator);
      generator.writeFieldName("y");
      getParser_y().serialize(value.y, generator);
      generator.writeEndObject();
    }

    public final JohnsonParser<Long, ProjectDtoVisitor> getParser_x() {
      if (parser_x == null) {
        parser_x = LongParser.instance(false, ProjectDtoVisitor.class);
      }
      return parser_x;
    }

    public final JohnsonParser<Long, ProjectDtoVisitor> getParser_y() {
      if (parser_y == null) {
        parser_y = LongParser.instance(false, ProjectDtoVisitor.class);
      }
      return parser_y;
    }
  }

}
