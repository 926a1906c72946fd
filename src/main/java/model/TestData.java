package model;

import com.braladex.polyglot.grammar.Lang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * One test of a lesson: its own attributes, the attributes of the common element around it and the
 * numbered child elements inside it.
 */
public class TestData implements Serializable {

    private final Hashtable<String, String> attributes = new Hashtable<>();
    private final ArrayList<Hashtable<String, String>> items = new ArrayList<>();
    private Map<String, String> common;

    public void setCommon(Map<String, String> common) {
        this.common = common;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setItemAttribute(int index, String name, String value) {
        while (items.size() <= index)
            items.add(new Hashtable<String, String>());
        items.get(index).put(name, value);
    }

    /**
     * The test's own attribute, else the one of its common element, else null.
     */
    public String getValue(String key) {
        String value = attributes.get(key);
        if (value == null && common != null)
            value = common.get(key);
        return value;
    }

    public String getText(Lang lang) {
        return getValue(lang.name());
    }
}
