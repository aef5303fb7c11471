/*
 * Orders a node's child edges by the row each child is given.
 */
package app.layout;

import java.util.Comparator;

public class RowPlacer {
	/**
	 * A comparator of child edges by the row numbers in rows, smallest first.
	 */
	public Comparator getComparator(app.graph.NodeMap rows) {
		return new RowComparator(this,rows);
	}
}
