/*
 * A strategy of a GenericNodeRealizer, registered in a RealizerConfig under this type.
 */
package app.table;

public interface LayerHandler {
}
