/*
 * Puts option items into a group: each item added takes the group's attributes, such as its
 * title under "OptionGroup.title".
 */
package app.option;

import java.util.HashMap;
import java.util.Map;

public class OptionGroupBuilder {
    private final Map attributes = new HashMap();

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    public OptionItem addItem(OptionItem item) {
        for (Object key : attributes.keySet()) {
            item.setAttribute(key, attributes.get(key));
        }
        return item;
    }
}
