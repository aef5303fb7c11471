/*
 * Receives a node together with a code, such as the placement code a placer gives a child.
 */
package app.graph;

public interface NodeVisitor {
	void visit(GraphNode node,byte code);
}
