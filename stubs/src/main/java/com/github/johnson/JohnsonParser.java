// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Base of every parser: reads one JSON value of type T and writes it back. V is the visitor type of the
 * generated parsers (this project always parses without a visitor).
 */
public abstract class JohnsonParser<T, V> {

    private final boolean nullable;

    public JohnsonParser(boolean nullable) {
        this.nullable = nullable;
    }

    /**
     * Reads one value. On entry the current token is the first token of the value (or null before the first
     * token of a fresh parser); on exit it is the last token of the value.
     */
    public T parse(JsonParser jp) throws IOException {
        if (jp.currentToken() == null) jp.nextToken();
        if (jp.currentToken() == JsonToken.VALUE_NULL) {
            if (nullable) return null;
            throw new JsonParseException(jp, "Unexpected null value");
        }
        return doParse(jp, null);
    }

    /** Writes one value; null is written as JSON null. */
    public void serialize(T value, JsonGenerator generator) throws IOException {
        if (value == null) generator.writeNull();
        else doSerialize(value, generator);
    }

    protected abstract T doParse(JsonParser jp, V visitor) throws IOException;

    public abstract void doSerialize(T value, JsonGenerator generator) throws IOException;
}
