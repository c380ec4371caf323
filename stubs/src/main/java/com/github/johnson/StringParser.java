// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads and writes a string. */
public class StringParser<V> extends JohnsonParser<String, V> {

    private static final StringParser<?> INSTANCE = new StringParser<>(false);
    private static final StringParser<?> INSTANCE_NULLABLE = new StringParser<>(true);

    private StringParser(boolean nullable) {
        super(nullable);
    }

    @SuppressWarnings("unchecked")
    public static <V> StringParser<V> instance(boolean nullable, Class<V> visitorClass) {
        return (StringParser<V>) (nullable ? INSTANCE_NULLABLE : INSTANCE);
    }

    @Override
    protected String doParse(JsonParser jp, V visitor) throws IOException {
        JsonToken t = jp.currentToken();
        if (t != JsonToken.VALUE_STRING) throw new JsonParseException(jp, "Was expecting a string, got: " + t);
        return jp.getText();
    }

    @Override
    public void doSerialize(String value, JsonGenerator generator) throws IOException {
        generator.writeString(value);
    }
}
