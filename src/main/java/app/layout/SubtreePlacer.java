/*
 * Places one node's subtree. The caller calls layout once per node, children before parents:
 * positions maps each node to a LayoutNode of the node alone, layouts each finished child to its
 * subtree's LayoutNode, and the code is the one the parent's applyPlacements gave the node.
 */
package app.layout;

public interface SubtreePlacer {
	void applyPlacements(app.graph.GraphNode node,app.graph.NodeVisitor visitor);
	
	LayoutNode layout(app.graph.NodeMap positions,app.graph.NodeMap layouts,app.layout.LayoutGraph graph,app.graph.GraphNode node,byte code);
	
	EdgeRoute routeEdge(NodeFinder finder,app.layout.LayoutGraph graph,app.graph.GraphNode node);
}
