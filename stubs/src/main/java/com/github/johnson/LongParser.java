// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads and writes an integer. */
public class LongParser<V> extends JohnsonParser<Long, V> {

    private static final LongParser<?> INSTANCE = new LongParser<>(false);
    private static final LongParser<?> INSTANCE_NULLABLE = new LongParser<>(true);

    private LongParser(boolean nullable) {
        super(nullable);
    }

    @SuppressWarnings("unchecked")
    public static <V> LongParser<V> instance(boolean nullable, Class<V> visitorClass) {
        return (LongParser<V>) (nullable ? INSTANCE_NULLABLE : INSTANCE);
    }

    @Override
    protected Long doParse(JsonParser jp, V visitor) throws IOException {
        JsonToken t = jp.currentToken();
        if (t != JsonToken.VALUE_NUMBER_INT) throw new JsonParseException(jp, "Was expecting an integer, got: " + t);
        return jp.getLongValue();
    }

    @Override
    public void doSerialize(Long value, JsonGenerator generator) throws IOException {
        generator.writeNumber(value);
    }
}
