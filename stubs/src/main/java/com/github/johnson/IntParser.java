// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads and writes an integer. */
public class IntParser<V> extends JohnsonParser<Integer, V> {

    private static final IntParser<?> INSTANCE = new IntParser<>(false);
    private static final IntParser<?> INSTANCE_NULLABLE = new IntParser<>(true);

    private IntParser(boolean nullable) {
        super(nullable);
    }

    @SuppressWarnings("unchecked")
    public static <V> IntParser<V> instance(boolean nullable, Class<V> visitorClass) {
        return (IntParser<V>) (nullable ? INSTANCE_NULLABLE : INSTANCE);
    }

    @Override
    protected Integer doParse(JsonParser jp, V visitor) throws IOException {
        JsonToken t = jp.currentToken();
        if (t != JsonToken.VALUE_NUMBER_INT) throw new JsonParseException(jp, "Was expecting an integer, got: " + t);
        return jp.getIntValue();
    }

    @Override
    public void doSerialize(Integer value, JsonGenerator generator) throws IOException {
        generator.writeNumber(value);
    }
}
