// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;

/** Reads and writes a number. */
public class DecimalParser<V> extends JohnsonParser<BigDecimal, V> {

    private static final DecimalParser<?> INSTANCE = new DecimalParser<>(false);
    private static final DecimalParser<?> INSTANCE_NULLABLE = new DecimalParser<>(true);

    private DecimalParser(boolean nullable) {
        super(nullable);
    }

    @SuppressWarnings("unchecked")
    public static <V> DecimalParser<V> instance(boolean nullable, Class<V> visitorClass) {
        return (DecimalParser<V>) (nullable ? INSTANCE_NULLABLE : INSTANCE);
    }

    @Override
    protected BigDecimal doParse(JsonParser jp, V visitor) throws IOException {
        JsonToken t = jp.currentToken();
        if (!(t == JsonToken.VALUE_NUMBER_FLOAT || t == JsonToken.VALUE_NUMBER_INT)) throw new JsonParseException(jp, "Was expecting a number, got: " + t);
        return jp.getDecimalValue();
    }

    @Override
    public void doSerialize(BigDecimal value, JsonGenerator generator) throws IOException {
        generator.writeNumber(value);
    }
}
