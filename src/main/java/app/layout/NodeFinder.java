/*
 * Finds the child a parent is centred on: the middle child edge when a node has an odd number of
 * children, none otherwise.
 */
package app.layout;

public class NodeFinder {
	public static app.graph.NodeCursor findCursor(app.graph.GraphNode node,app.layout.LayoutGraph graph) {
		if(node.childCount()%2==0)
			return null;
		app.graph.NodeCursor cursor=node.firstCursor();
		for(int counter=node.childCount()/2;counter>0;counter--)
			cursor=cursor.next();
		return cursor;
	}
}
