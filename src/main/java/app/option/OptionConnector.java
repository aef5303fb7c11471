/*
 * Ties the enabled state of options to the values of others.
 */
package app.option;

import app.table.Condition;

public class OptionConnector {
    private final LayoutOptionData options;

    public OptionConnector(LayoutOptionData options) {
        this.options = options;
    }

    /**
     * Keeps target enabled only while source's value equals value.
     */
    public void addEnableCondition(final OptionItem source, final Object value, OptionItem target) {
        options.addEnableCondition(target, new Condition() {
            public boolean test() {
                return value.equals(source.getValue());
            }
        });
    }
}
