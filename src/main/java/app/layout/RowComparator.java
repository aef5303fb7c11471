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
	
	public int compare(Object value,Object value1) {
		app.graph.GraphNode node=((app.graph.NodeCursor)value).node();
		app.graph.GraphNode node1=((app.graph.NodeCursor)value1).node();
		int counter=rowProvider.getInt(node);
		int counter1=rowProvider.getInt(node1);
		// Comparing explicitly rather than subtracting avoids int overflow for widely separated
		// values.
		if(counter==counter1)
			return 0;
		if(counter<counter1)
			return -1;
		return 1;
	}
}
