/*
 * Orders child edges by where their child nodes stand now: by the centre's y when vertical is
 * set, else by the centre's x.
 */
package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;

public class DirectionalComparator implements Comparator {
	private final boolean vertical;
	
	public DirectionalComparator(boolean vertical) {
		this.vertical=vertical;
	}
	
	public int compare(Object value,Object value1) {
		return Double.compare(centre((app.graph.NodeCursor)value),centre((app.graph.NodeCursor)value1));
	}
	
	private double centre(app.graph.NodeCursor cursor) {
		app.graph.GraphNode node=cursor.node();
		Rectangle2D box=((LayoutGraph)node.getGraph()).getBox(node);
		return vertical ? box.getCenterY():box.getCenterX();
	}
}
