/*
 * The options of one algorithm under their ids, with the conditions that enable them.
 */
package app.option;

import app.table.Condition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutOptionData {
    private final String name;
    private final Map items = new HashMap();
    private final Map conditions = new HashMap();

    public LayoutOptionData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * An option whose value is one of values, at first the one at index.
     */
    public OptionItem addEnum(String id, String[] values, int index) {
        return add(id, values[index]);
    }

    public OptionItem addDouble(String id, double value) {
        return add(id, Double.valueOf(value));
    }

    public OptionItem addBool(String id, boolean value) {
        return add(id, Boolean.valueOf(value));
    }

    private OptionItem add(String id, Object value) {
        OptionItem item = new OptionItem(value);
        items.put(id, item);
        return item;
    }

    public OptionItem getItem(String id) {
        return (OptionItem) items.get(id);
    }

    /**
     * @throws IllegalArgumentException if the value is below the option's MIN_VALUE
     */
    public void set(String id, Object value) {
        getItem(id).setValue(value);
    }

    public String getString(String id) {
        return (String) getItem(id).getValue();
    }

    public double getDouble(String id) {
        return ((Number) getItem(id).getValue()).doubleValue();
    }

    public boolean getBool(String id) {
        return ((Boolean) getItem(id).getValue()).booleanValue();
    }

    void addEnableCondition(OptionItem target, Condition condition) {
        List list = (List) conditions.get(target);
        if (list == null) {
            list = new ArrayList();
            conditions.put(target, list);
        }
        list.add(condition);
    }

    /**
     * True while every condition on the option holds.
     */
    public boolean isEnabled(String id) {
        List list = (List) conditions.get(getItem(id));
        for (int i = 0; list != null && i < list.size(); i++) {
            if (!((Condition) list.get(i)).test()) {
                return false;
            }
        }
        return true;
    }
}
