/*
 * Converts between Jackson JsonNode trees and the AnyVal model in both directions through a single
 * shared instance. Arrays and objects are walked recursively into ListVal and ObjectValImpl. Leaf
 * values go through PrimitiveValConverter, so text is read as a type-prefixed string and written
 * back the same way. Unlike AnyValFromJson, which keeps text as it is, this class expects text in
 * that prefixed form.
 */
package com.fenvetor.rdg.services.var;

import com.fenvetor.rdg.model.base.Converter;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.ListVal;
import com.fenvetor.rdg.model.var.ObjectValImpl;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AnyValConverter implements Converter<JsonNode, AnyVal> {

    private static final AnyValConverter INSTANCE = new AnyValConverter();
    private final JsonNodeFactory nodeFactory;

    private AnyValConverter() {
        // Passing true makes decimal nodes keep the exact BigDecimal, so a number such as 1.50 is
        // not normalised to 1.5 when written back.
        nodeFactory = new JsonNodeFactory(true);
    }

    public static AnyValConverter instance() {
        return INSTANCE;
    }

    @Override
    public AnyVal convert(JsonNode val) {
        return convertAny(val);
    }

    private AnyVal convertAny(JsonNode node) {
        // A Java null node maps to the null primitive, just like a JSON null.
        if (node == null) {
            return PrimitiveVal.nullValue();
        } else if (node.isArray()) {
            return parseArray(node.elements());
        } else if (node.isObject()) {
            return convertObject(node.fields());
        } else if (node.isNull()) {
            return PrimitiveVal.nullValue();
        } else if (node.isValueNode()) {
            // Numbers, booleans and prefixed text such as "str:abc" are decoded here.
            // PrimitiveValConverter throws IllegalArgumentException for any other kind of value
            // node, such as binary.
            return PrimitiveValConverter.instance().convert((ValueNode) node);
        } else if (node.isTextual()) {
            return PrimitiveVal.string(node.toString());
        } else {
            throw new AssertionError();
        }
    }

    private AnyVal convertObject(Iterator<Map.Entry<String, JsonNode>> fields) {
        // A HashMap does not keep the JSON field order.
        Map<String, AnyVal> map = new HashMap<>();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> e = fields.next();
            map.put(e.getKey(), convertAny(e.getValue()));
        }
        return new ObjectValImpl(map);
    }

    private AnyVal parseArray(Iterator<JsonNode> array) {
        ArrayList<AnyVal> list = new ArrayList<>();
        while (array.hasNext()) {
            list.add(convertAny(array.next()));
        }
        return new ListVal(list);
    }

    @Override
    public JsonNode unconvert(AnyVal val) {
        // Round trip example: the string primitive abc becomes the text node "str:abc", and
        // convert turns that back into the string abc.
        return unconvertAny(val);
    }

    private JsonNode unconvertAny(AnyVal val) {
        switch (val.getType()) {
            case FIELD:
                // Field values are not turned into JSON on their own; only lists, objects and
                // primitives map to JSON nodes.
                throw new AssertionError();
            case LIST:
                return unconvertArray(val.getAsList());
            case OBJECT:
                return unconvertObject(val.getAsObject());
            case PRIMITIVE:
                return PrimitiveValConverter.instance().unconvert(val.getAsPrimitive());
        }
        throw new AssertionError();
    }

    private JsonNode unconvertArray(ListVal val) {
        ArrayNode arrayNode = nodeFactory.arrayNode();
        val.getItems().stream().forEach(x -> arrayNode.add(unconvertAny(x)));
        return arrayNode;
    }

    private JsonNode unconvertObject(ObjectValImpl val) {
        ObjectNode objNode = nodeFactory.objectNode();
        // ObjectNode.set replaces an earlier entry, so if two fields share a key the last one
        // wins.
        val.getFields().stream().forEach(f -> objNode.set(f.getKey(), unconvertAny(f.getValue())));
        return objNode;
    }

}
