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

@SuppressWarnings("all")
public class JsonParsers {
  public static class MethodGeoLatitudeDTOParser extends JohnsonParser<JsonDto.MethodGeoLatitudeDTO, ProjectDtoVisitor> {
    public final static MethodGeoLatitudeDTOParser INSTANCE = new MethodGeoLatitudeDTOParser(false);
    public final static MethodGeoLatitudeDTOParser INSTANCE_NULLABLE = new MethodGeoLatitudeDTOParser(true);
    
    public MethodGeoLatitudeDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodGeoLatitudeDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodGeoLatitudeDTO)null, null);
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      JsonDto.MethodGeoLatitudeDTO res = new JsonDto.MethodGeoLatitudeDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodGeoLatitudeDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  public static class MethodIndustryDTOParser extends JohnsonParser<JsonDto.MethodIndustryDTO, ProjectDtoVisitor> {
    public final static MethodIndustryDTOParser INSTANCE = new MethodIndustryDTOParser(false);
    public final static MethodIndustryDTOParser INSTANCE_NULLABLE = new MethodIndustryDTOParser(true);
    
    public MethodIndustryDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodIndustryDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodIndustryDTO)null, null);
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      JsonDto.MethodIndustryDTO res = new JsonDto.MethodIndustryDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodIndustryDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  public static class MethodInternetDomainNameDTOParser extends JohnsonParser<JsonDto.MethodInternetDomainNameDTO, ProjectDtoVisitor> {
    public final static MethodInternetDomainNameDTOParser INSTANCE = new MethodInternetDomainNameDTOParser(false);
    public final static MethodInternetDomainNameDTOParser INSTANCE_NULLABLE = new MethodInternetDomainNameDTOParser(true);
    
    public MethodInternetDomainNameDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodInternetDomainNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetDomainNameDTO)null, null);
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      JsonDto.MethodInternetDomainNameDTO res = new JsonDto.MethodInternetDomainNameDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodInternetDomainNameDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  public static class MethodInternetDomainSuffixDTOParser extends JohnsonParser<JsonDto.MethodInternetDomainSuffixDTO, ProjectDtoVisitor> {
    public final static MethodInternetDomainSuffixDTOParser INSTANCE = new MethodInternetDomainSuffixDTOParser(false);
    public final static MethodInternetDomainSuffixDTOParser INSTANCE_NULLABLE = new MethodInternetDomainSuffixDTOParser(true);
    
    public MethodInternetDomainSuffixDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodInternetDomainSuffixDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetDomainSuffixDTO)null, null);
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      JsonDto.MethodInternetDomainSuffixDTO res = new JsonDto.MethodInternetDomainSuffixDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodInternetDomainSuffixDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  public static class MethodInternetIpAddressDTOParser extends JohnsonParser<JsonDto.MethodInternetIpAddressDTO, ProjectDtoVisitor> {
    public final static MethodInternetIpAddressDTOParser INSTANCE = new MethodInternetIpAddressDTOParser(false);
    public final static MethodInternetIpAddressDTOParser INSTANCE_NULLABLE = new MethodInternetIpAddressDTOParser(true);
    
    private JohnsonParser<String, ProjectDtoVisitor> parser_ipVersion;
    
    public MethodInternetIpAddressDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodInternetIpAddressDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetIpAddressDTO)null, null);
      
      Maybe<String> val_ipVersion = Maybe.empty();
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        String fieldName = jp.getCurrentName();
        
        // move to value
        jp.nextToken();
        
        if (fieldName.equals("ipVersion")) {
          val_ipVersion = Maybe.of(getParser_ipVersion().parse(jp));
          continue;
        }
        
        // field doesn't match any known property
        throw new JsonParseException(jp, "unknown field: " + fieldName);
      }
      
      if (!val_ipVersion.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: ipVersion");
      
      JsonDto.MethodInternetIpAddressDTO res = new JsonDto.MethodInternetIpAddressDTO
        (val_ipVersion.get());
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodInternetIpAddressDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeFieldName("ipVersion");
      getParser_ipVersion().serialize(value.ipVersion, generator);
    
      generator.writeEndObject();
    }
    
    public final JohnsonParser<String, 
                         ProjectDtoVisitor> getParser_ipVersion() {
      if (parser_ipVersion == null) {
        parser_ipVersion = StringParser.instance(false, ProjectDtoVisitor.class);
      }

      return parser_ipVersion;
    }
  }
  
  public static class MethodInternetUrlDTOParser extends JohnsonParser<JsonDto.MethodInternetUrlDTO, ProjectDtoVisitor> {
    public final static MethodInternetUrlDTOParser INSTANCE = new MethodInternetUrlDTOParser(false);
    public final static MethodInternetUrlDTOParser INSTANCE_NULLABLE = new MethodInternetUrlDTOParser(true);
    
    public MethodInternetUrlDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodInternetUrlDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodInternetUrlDTO)null, null);
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      JsonDto.MethodInternetUrlDTO res = new JsonDto.MethodInternetUrlDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodInternetUrlDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
  public static class MethodListDTOParser extends JohnsonParser<JsonDto.MethodListDTO, ProjectDtoVisitor> {
    public final static MethodListDTOParser INSTANCE = new MethodListDTOParser(false);
    public final static MethodListDTOParser INSTANCE_NULLABLE = new MethodListDTOParser(true);
    
    private ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> parser_items;
    
    private JohnsonParser<String, ProjectDtoVisitor> parser_inputFormat;
    
    public MethodListDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodListDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodListDTO)null, null);
      
      Maybe<List<String>> val_items = Maybe.empty();
      
      Maybe<String> val_inputFormat = Maybe.empty();
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        String fieldName = jp.getCurrentName();
        
        // move to value
        jp.nextToken();
        
        if (fieldName.equals("items")) {
          val_items = Maybe.of(getParser_items().parse(jp));
          continue;
        }
        
        if (fieldName.equals("inputFormat")) {
          val_inputFormat = Maybe.of(getParser_inputFormat().parse(jp));
          continue;
        }
        
        // field doesn't match any known property
        throw new JsonParseException(jp, "unknown field: " + fieldName);
      }
      
      if (!val_items.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: items");
      
      if (!val_inputFormat.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: inputFormat");
      
      JsonDto.MethodListDTO res = new JsonDto.MethodListDTO
        (val_items.get(),
         val_inputFormat.get());
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodListDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeFieldName("items");
      getParser_items().serialize(value.items, generator);
      
      generator.writeFieldName("inputFormat");
      getParser_inputFormat().serialize(value.inputFormat, generator);
    
      generator.writeEndObject();
    }
    
    public final ArrayParser<String, 
                         ProjectDtoVisitor, JohnsonParser<String, ProjectDtoVisitor>> getParser_items() {
      if (parser_items == null) {
        parser_items = new ArrayParser<String, ProjectDtoVisitor, JohnsonParser<String,ProjectDtoVisitor>>(false,
          StringParser.instance(false, ProjectDtoVisitor.class));
      }

      return parser_items;
    }
    
    public final JohnsonParser<String, 
                         ProjectDtoVisitor> getParser_inputFormat() {
      if (parser_inputFormat == null) {
        parser_inputFormat = StringParser.instance(false, ProjectDtoVisitor.class);
      }

      return parser_inputFormat;
    }
  }
  
  public static class MethodNumberRandomDTOParser extends JohnsonParser<JsonDto.MethodNumberRandomDTO, ProjectDtoVisitor> {
    public final static MethodNumberRandomDTOParser INSTANCE = new MethodNumberRandomDTOParser(false);
    public final static MethodNumberRandomDTOParser INSTANCE_NULLABLE = new MethodNumberRandomDTOParser(true);
    
    private JohnsonParser<String, ProjectDtoVisitor> parser_distributionType;
    
    private ArrayParser<JsonDto.ProbabilityDistributionParamDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ProbabilityDistributionParamDTO, ProjectDtoVisitor>> parser_params;
    
    public MethodNumberRandomDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodNumberRandomDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodNumberRandomDTO)null, null);
      
      Maybe<String> val_distributionType = Maybe.empty();
      
      Maybe<List<JsonDto.ProbabilityDistributionParamDTO>> val_params = Maybe.empty();
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        String fieldName = jp.getCurrentName();
        
        // move to value
        jp.nextToken();
        
        if (fieldName.equals("distributionType")) {
          val_distributionType = Maybe.of(getParser_distributionType().parse(jp));
          continue;
        }
        
        if (fieldName.equals("params")) {
          val_params = Maybe.of(getParser_params().parse(jp));
          continue;
        }
        
        // field doesn't match any known property
        throw new JsonParseException(jp, "unknown field: " + fieldName);
      }
      
      if (!val_distributionType.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: distributionType");
      
      if (!val_params.isPresent()) 
        throw new JsonParseException(jp, "A required property is missing: params");
      
      JsonDto.MethodNumberRandomDTO res = new JsonDto.MethodNumberRandomDTO
        (val_distributionType.get(),
         val_params.get());
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodNumberRandomDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeFieldName("distributionType");
      getParser_distributionType().serialize(value.distributionType, generator);
      
      generator.writeFieldName("params");
      getParser_params().serialize(value.params, generator);
    
      generator.writeEndObject();
    }
    
    public final JohnsonParser<String, 
                         ProjectDtoVisitor> getParser_distributionType() {
      if (parser_distributionType == null) {
        parser_distributionType = StringParser.instance(false, ProjectDtoVisitor.class);
      }

      return parser_distributionType;
    }
    
    public final ArrayParser<JsonDto.ProbabilityDistributionParamDTO, 
                         ProjectDtoVisitor, JohnsonParser<JsonDto.ProbabilityDistributionParamDTO, 
                                           ProjectDtoVisitor>> getParser_params() {
      if (parser_params == null) {
        parser_params = new ArrayParser<JsonDto.ProbabilityDistributionParamDTO, ProjectDtoVisitor, JohnsonParser<JsonDto.ProbabilityDistributionParamDTO,ProjectDtoVisitor>>(false,
          ProbabilityDistributionParamDTOParser.INSTANCE);
      }

      return parser_params;
    }
  }
  
  public static class MethodPersonFirstNameDTOParser extends JohnsonParser<JsonDto.MethodPersonFirstNameDTO, ProjectDtoVisitor> {
    public final static MethodPersonFirstNameDTOParser INSTANCE = new MethodPersonFirstNameDTOParser(false);
    public final static MethodPersonFirstNameDTOParser INSTANCE_NULLABLE = new MethodPersonFirstNameDTOParser(true);
    
    public MethodPersonFirstNameDTOParser(boolean nullable) {
      super(nullable);
    }
    
    @Override
    protected JsonDto.MethodPersonFirstNameDTO doParse(JsonParser jp, ProjectDtoVisitor visitor) throws JsonParseException, IOException {
      // expect Object
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
      }
      
      if (visitor != null) visitor.visit((JsonDto.MethodPersonFirstNameDTO)null, null);
      
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // expect field names
        if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
        }
        
        jp.getCurrentName();
        
        // move to value
        jp.nextToken();
      }
      
      JsonDto.MethodPersonFirstNameDTO res = new JsonDto.MethodPersonFirstNameDTO
        ();
      
      if (visitor != null) visitor.event(VisitEvent.LEAVE, res);
      
      return res;
    }
    
    @Override
    public void doSerialize(JsonDto.MethodPersonFirstNameDTO value, JsonGenerator generator) throws IOException {
      generator.writeStartObject();
      
      generator.writeEndObject();
    }
  }
  
}
