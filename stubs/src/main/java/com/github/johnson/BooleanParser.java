// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads and writes a boolean. */
public class BooleanParser<V> extends JohnsonParser<Boolean, V> {

    private static final BooleanParser<?> INSTANCE = new BooleanParser<>(false);
    private static final BooleanParser<?> INSTANCE_NULLABLE = new BooleanParser<>(true);

    private BooleanParser(boolean nullable) {
        super(nullable);
    }

    @SuppressWarnings("unchecked")
    public static <V> BooleanParser<V> instance(boolean nullable, Class<V> visitorClass) {
        return (BooleanParser<V>) (nullable ? INSTANCE_NULLABLE : INSTANCE);
    }

    @Override
    protected Boolean doParse(JsonParser jp, V visitor) throws IOException {
        JsonToken t = jp.currentToken();
        if (!(t == JsonToken.VALUE_TRUE || t == JsonToken.VALUE_FALSE)) throw new JsonParseException(jp, "Was expecting a boolean, got: " + t);
        return jp.getBooleanValue();
    }

    @Override
    public void doSerialize(Boolean value, JsonGenerator generator) throws IOException {
        generator.writeBoolean(value);
    }
}
