/*
 * Base for subtree placers. layout stores the caller's node maps and graph in fields and then
 * calls the subclass's layoutNode. applyPlacements asks the subclass for one placement code per
 * child and passes it to a visitor. Subclasses supply only getPlacement and layoutNode.
 */
package app.layout;

public abstract class AbstractLayouter implements SubtreePlacer, Cloneable {
	private app.graph.NodeMap nodeLayouts;
	private app.graph.NodeMap nodePositions;
	protected app.layout.LayoutGraph layoutGraph;
	
	/**
	 * By default no edge route is supplied.
	 */
	public EdgeRoute routeEdge(NodeFinder finder,app.layout.LayoutGraph graph,app.graph.GraphNode node) {
		return null;
	}
	
	/**
	 * Reads the map stored by the latest layout call, so this works only during or after such a
	 * call.
	 */
	protected LayoutNode getLayoutFor(app.graph.GraphNode node) {
		return (LayoutNode)nodeLayouts.get(node);
	}
	
	protected LayoutNode getPositionFor(app.graph.GraphNode node) {
		return (LayoutNode)nodePositions.get(node);
	}
	
	/**
	 * The graph from the node is held in layoutGraph just while visiting, and cleared both on
	 * normal return and when anything is thrown.
	 */
	public void applyPlacements(app.graph.GraphNode node,app.graph.NodeVisitor visitor) {
		boolean flag=Flags.halted;
		layoutGraph=(LayoutGraph)node.getGraph();
		try {
			app.graph.NodeCursor cursor=node.firstCursor();
			while(cursor!=null) {
				app.graph.GraphNode graphNode=cursor.node();
				visitor.visit(graphNode,getPlacement(graphNode));
				cursor=cursor.next();
				if(flag)
					return;
			}
		} catch(Throwable exception) {
			layoutGraph=null;
			throw exception;
		}
		layoutGraph=null;
	}
	
	protected abstract byte getPlacement(app.graph.GraphNode node);
	
	protected abstract LayoutNode layoutNode(app.graph.GraphNode node,byte direction);
	
	/**
	 * The maps and graph stay in the fields after the call returns; the next layout call
	 * overwrites them.
	 */
	public LayoutNode layout(app.graph.NodeMap positions,app.graph.NodeMap layouts,app.layout.LayoutGraph graph,app.graph.GraphNode node,byte direction) {
		nodeLayouts=layouts;
		nodePositions=positions;
		layoutGraph=graph;
		return layoutNode(node,direction);
	}
	
	/**
	 * Object.clone makes a shallow copy, so a clone shares the stored maps and graph with the
	 * original.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch(CloneNotSupportedException exception) {
			throw new RuntimeException(exception.toString());
		}
	}
}
