/*
 * The style a layouter gives an edge; the graph keeps it per edge.
 */
package app.graph;

public class NodeStyle {
}
