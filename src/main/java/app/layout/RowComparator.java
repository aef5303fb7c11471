/*
 * Orders NodeCursors by the int that rowProvider holds for each cursor's node, smallest first.
 */
package app.layout;

import java.util.Comparator;

class RowComparator implements Comparator {
	private final app.graph.NodeMap rowProvider;
	private final RowPlacer outer;
	
	RowComparator(RowPlacer outer,app.graph.NodeMap provider) {
		this.outer=outer;
		rowProvider=provider;
	}
	
	public int compare(Object cursor,Object cursor1) {
		app.graph.GraphNode node=((app.graph.NodeCursor)cursor).node();
		app.graph.GraphNode node1=((app.graph.NodeCursor)cursor1).node();
		int row=rowProvider.getInt(node);
		int row1=rowProvider.getInt(node1);
		// Comparing explicitly rather than subtracting avoids int overflow for widely separated
		// values.
		if(row==row1)
			return 0;
		if(row<row1)
			return -1;
		return 1;
	}
}
