// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it, on Jackson's streaming JsonParser/JsonGenerator.
package com.github.johnson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/** Reads any JSON value as a tree and writes it back as it is. */
public class RawParser<V> extends JohnsonParser<JsonNode, V> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final RawParser<?> INSTANCE = new RawParser<>(false);
    private static final RawParser<?> INSTANCE_NULLABLE = new RawParser<>(true);

    private RawParser(boolean nullable) {
        super(nullable);
    }

    @SuppressWarnings("unchecked")
    public static <V> RawParser<V> instance(boolean nullable, Class<V> visitorClass) {
        return (RawParser<V>) (nullable ? INSTANCE_NULLABLE : INSTANCE);
    }

    @Override
    protected JsonNode doParse(JsonParser jp, V visitor) throws IOException {
        return MAPPER.readTree(jp);
    }

    @Override
    public void doSerialize(JsonNode value, JsonGenerator generator) throws IOException {
        MAPPER.writeTree(generator, value);
    }
}
