// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads and writes a number. */
public class DoubleParser<V> extends JohnsonParser<Double, V> {

    private static final DoubleParser<?> INSTANCE = new DoubleParser<>(false);
    private static final DoubleParser<?> INSTANCE_NULLABLE = new DoubleParser<>(true);

    private DoubleParser(boolean nullable) {
        super(nullable);
    }

    @SuppressWarnings("unchecked")
    public static <V> DoubleParser<V> instance(boolean nullable, Class<V> visitorClass) {
        return (DoubleParser<V>) (nullable ? INSTANCE_NULLABLE : INSTANCE);
    }

    @Override
    protected Double doParse(JsonParser jp, V visitor) throws IOException {
        JsonToken t = jp.currentToken();
        if (!(t == JsonToken.VALUE_NUMBER_FLOAT || t == JsonToken.VALUE_NUMBER_INT)) throw new JsonParseException(jp, "Was expecting a number, got: " + t);
        return jp.getDoubleValue();
    }

    @Override
    public void doSerialize(Double value, JsonGenerator generator) throws IOException {
        generator.writeNumber(value);
    }
}
