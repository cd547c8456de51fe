/*
 * Keeps every child element of the message body in a name-keyed map, so bodies of any shape
 * round-trip, and converts single entries to typed beans on demand.
 */
package com.bravavio.ac18pro.util.protocol.jackson;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.HashMap;
import java.util.Map;

public class MessageBody {
    private Map<String, Object> nodes = new HashMap<>();
    private final XmlMapper mapper = new XmlMapper();

    @JsonAnySetter
    public void addNode(String key, Object value) {
        // A later value under the same key replaces the earlier one.
        nodes.put(key, value);
    }

    @JsonAnyGetter
    public Map<String, Object> getNodes() {
        return nodes;
    }

    public <T> T getNode(String key, Class<T> type) {
        Object o = nodes.get(key);
        if (o == null) {
            return null;
        }
        return mapper.convertValue(o, type);
    }
}
