/*
 * An edge, seen from its source: node() is the target (the child) and next() the source's next
 * outgoing edge, null after the last. The cursor object is also the edge's key.
 */
package app.graph;

public class NodeCursor {
	private final GraphNode source;
	private final GraphNode target;
	private NodeCursor next;
	
	/**
	 * Creates the edge and appends it to the source's outgoing and the target's incoming edges.
	 */
	public NodeCursor(GraphNode source,GraphNode target) {
		this.source=source;
		this.target=target;
		if(source.lastCursor==null)
			source.firstCursor=this;
		else
			source.lastCursor.next=this;
		source.lastCursor=this;
		source.childCount++;
		if(target.firstParentCursor==null)
			target.firstParentCursor=this;
		target.parentCount++;
	}
	
	public GraphNode source() {
		return source;
	}
	
	public GraphNode node() {
		return target;
	}
	
	public NodeCursor next() {
		return next;
	}
}
