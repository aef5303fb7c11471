/*
 * One option: its value and its attributes. A value below the MIN_VALUE attribute is refused.
 */
package app.option;

import java.util.HashMap;
import java.util.Map;

public class OptionItem {
    private final Map attributes = new HashMap();
    private Object value;

    OptionItem(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * @throws IllegalArgumentException if the value is below the item's MIN_VALUE
     */
    public void setValue(Object value) {
        Number min = (Number) attributes.get(LayoutProperties.MIN_VALUE);
        if (min != null && ((Number) value).doubleValue() < min.doubleValue()) {
            throw new IllegalArgumentException("Value " + value + " is below the minimum " + min);
        }
        this.value = value;
    }

    public Object getAttribute(Object key) {
        return attributes.get(key);
    }

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }
}
