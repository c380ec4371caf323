/*
 * Reads JSON into the AnyVal model through a single shared instance, either from a streaming
 * parser or from a JsonNode tree that is already built. Arrays and objects recurse into ListVal
 * and ObjectValImpl, and leaves become primitives by their JSON kind. Text is taken as it is, so
 * "str:abc" stays the string str:abc, in contrast to AnyValConverter, which decodes such prefixes.
 */
package com.fenvetor.rdg.services.var;

import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.ListVal;
import com.fenvetor.rdg.model.var.ObjectValImpl;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AnyValFromJson {

    private static final AnyValFromJson INSTANCE = new AnyValFromJson();

    private AnyValFromJson() {
    }

    public static AnyValFromJson instance() {
        return INSTANCE;
    }

    public AnyVal parse(JsonParser j) throws JsonParseException, IOException {
        // A new ObjectMapper is built on every call and reads the whole value under the parser
        // into a tree.
        ObjectMapper mapper = new ObjectMapper();
        JsonNode root = mapper.readTree(j);
        return parse(root);
    }

    public AnyVal parse(JsonNode root) {
        return parseAny(root);
    }

    private AnyVal parseAny(JsonNode node) {
        if (node.isArray()) {
            return parseArray(node.elements());
        } else if (node.isObject()) {
            return parseObject(node.fields());
        } else if (node.isNull()) {
            return PrimitiveVal.nullValue();
        } else if (node.isNumber()) {
            // Every number, integer or not, becomes a BigDecimal, so 3 and 3.5 both end up as
            // number primitives.
            return PrimitiveVal.number(node.decimalValue());
        } else if (node.isBoolean()) {
            return PrimitiveVal.booleanValue(node.booleanValue());
        } else if (node.isTextual()) {
            return PrimitiveVal.string(node.asText());
        } else {
            // Node kinds not handled above, such as binary or POJO nodes, end here.
            throw new AssertionError();
        }
    }

    private AnyVal parseObject(Iterator<Map.Entry<String, JsonNode>> fields) {
        // The HashMap does not keep the field order from the JSON.
        Map<String, AnyVal> map = new HashMap<>();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> e = fields.next();
            map.put(e.getKey(), parseAny(e.getValue()));
        }
        return new ObjectValImpl(map);
    }

    private AnyVal parseArray(Iterator<JsonNode> array) {
        ArrayList<AnyVal> list = new ArrayList<>();
        while (array.hasNext()) {
            list.add(parseAny(array.next()));
        }
        return new ListVal(list);
    }

}
