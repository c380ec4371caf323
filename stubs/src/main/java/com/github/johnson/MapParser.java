// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads and writes a JSON object as a map (in the object's order) whose values use the value parser. */
public class MapParser<T, V, P extends JohnsonParser<T, V>> extends JohnsonParser<Map<String, T>, V> {

    private final P valueParser;

    public MapParser(boolean nullable, P valueParser) {
        super(nullable);
        this.valueParser = valueParser;
    }

    @Override
    protected Map<String, T> doParse(JsonParser jp, V visitor) throws IOException {
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            throw new JsonParseException(jp, "Was expecting '{', got: " + jp.currentToken());
        }
        Map<String, T> res = new LinkedHashMap<>();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            if (jp.currentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.currentToken());
            }
            String key = jp.currentName();
            jp.nextToken();
            res.put(key, valueParser.parse(jp));
        }
        return res;
    }

    @Override
    public void doSerialize(Map<String, T> value, JsonGenerator generator) throws IOException {
        generator.writeStartObject();
        for (Map.Entry<String, T> entry : value.entrySet()) {
            generator.writeFieldName(entry.getKey());
            valueParser.serialize(entry.getValue(), generator);
        }
        generator.writeEndObject();
    }
}
