/*
 * Finds a top-level "version" field in a JSON document by streaming through its tokens rather than
 * building a tree. peek lazily creates a Jackson parser over the reader and requires the document
 * to open with an object. It then walks the top-level fields and skips nested arrays and objects
 * by counting brackets, so a "version" key inside a nested block is never matched. It returns the
 * first matching number as a long, or empty when the object closes without one; reading stops at
 * the match, so later input is never read.
 */
package com.fenvetor.rdg.services;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.Optional;

public class PeekVersionNumber {

    /**
     * Compared with equalsIgnoreCase, so "Version" or "VERSION" also match.
     */
    private static final String VERSION_FIELD = "version";

    private final JsonFactory jsonFactory;
    private final Reader reader;

    /**
     * Created on the first getParser call and then kept, so a second peek continues from wherever
     * the previous one stopped.
     */
    private /*lateinit*/ JsonParser parser;

    public PeekVersionNumber(Reader reader) {
        this.reader = reader;
        this.jsonFactory = new JsonFactory();
    }

    public Optional<Long> peek() throws JsonParseException, IOException {
        // Ensures the parser exists before use; the discard helpers below read it directly and
        // rely on it being set.
        getParser();
        // check() that the file is a JSON object
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Was expecting '{', got: " + parser.getCurrentToken());
        }
        // search for the version field
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            // Here the current token is a field name, because each iteration leaves the parser on
            // the last token of the previous value.
            if (parser.getCurrentName().equalsIgnoreCase(VERSION_FIELD)) {
                // the version field was found
                // and its value must be a number, so return it
                if (!parser.nextToken().isNumeric()) {
                    throw new JsonParseException(parser, "Was expecting a number, got: " + parser.getCurrentToken());
                }
                return Optional.of(parser.getValueAsLong());
            }
            // Moves onto the value of a field that didn't match; a scalar is fully consumed by
            // this step, while an array or object must be skipped to its closing bracket.
            parser.nextToken();
            // skip over any block possibly encountered (we're only interested by top-level fields)
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                discardArray();
            } else if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                discardObject();
            }
        }

        return Optional.empty();
    }

    private void expectStartArray() throws JsonParseException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            throw new JsonParseException(parser, "Was expecting '[', got: " + parser.getCurrentToken());
        }
    }

    private void expectStartObject() throws JsonParseException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Was expecting '[', got: " + parser.getCurrentToken());
        }
    }

    private void discardArray() throws IOException {
        expectStartArray();
        // Only array brackets change depth, and inner objects are balanced anyway: for
        // [1,[2],{"a":3}] depth goes 1, 2, 1, 0 and stops on the outer END_ARRAY, so peek's next
        // token is the following field name or END_OBJECT.
        int depth = 1;
        while (parser.nextToken() != null) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ++depth;
            } else if (parser.getCurrentToken() == JsonToken.END_ARRAY) {
                --depth;
            }
            if (depth == 0) {
                break;
            }
        }
    }

    private void discardObject() throws IOException {
        expectStartObject();
        // Same depth counting as discardArray, but on curly braces: {"a":{"b":1}} goes 1, 2, 1, 0.
        int depth = 1;
        while (parser.nextToken() != null) {
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                ++depth;
            } else if (parser.getCurrentToken() == JsonToken.END_OBJECT) {
                --depth;
            }
            if (depth == 0) {
                break;
            }
        }
    }

    public JsonParser getParser() throws JsonParseException, IOException {
        if (parser == null) {
            parser = jsonFactory.createParser(reader);
        }
        return parser;
    }
}
