// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes a JSON array whose elements are read and written by the element parser. */
public class ArrayParser<T, V, P extends JohnsonParser<T, V>> extends JohnsonParser<List<T>, V> {

    private final P elementParser;

    public ArrayParser(boolean nullable, P elementParser) {
        super(nullable);
        this.elementParser = elementParser;
    }

    @Override
    protected List<T> doParse(JsonParser jp, V visitor) throws IOException {
        if (jp.currentToken() != JsonToken.START_ARRAY) {
            throw new JsonParseException(jp, "Was expecting '[', got: " + jp.currentToken());
        }
        List<T> res = new ArrayList<>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            res.add(elementParser.parse(jp));
        }
        return res;
    }

    @Override
    public void doSerialize(List<T> value, JsonGenerator generator) throws IOException {
        generator.writeStartArray();
        for (T element : value) {
            elementParser.serialize(element, generator);
        }
        generator.writeEndArray();
    }
}
