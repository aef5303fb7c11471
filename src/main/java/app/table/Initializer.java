/*
 * Sets a GenericNodeRealizer up when a config is applied to it.
 */
package app.table;

public interface Initializer {
    void initialize(GenericNodeRealizer realizer);
}
