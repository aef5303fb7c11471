/*
 * A node of a graph. Its outgoing edges are NodeCursors chained through next(), so firstCursor()
 * starts the walk over its children; firstParentCursor() is its first incoming edge.
 */
package app.graph;

public class GraphNode {
	private final Object graph;
	NodeCursor firstCursor;
	NodeCursor lastCursor;
	NodeCursor firstParentCursor;
	int childCount;
	int parentCount;
	
	public GraphNode(Object graph) {
		this.graph=graph;
	}
	
	public Object getGraph() {
		return graph;
	}
	
	public NodeCursor firstCursor() {
		return firstCursor;
	}
	
	public NodeCursor firstParentCursor() {
		return firstParentCursor;
	}
	
	public int childCount() {
		return childCount;
	}
	
	public int parentCount() {
		return parentCount;
	}
}
