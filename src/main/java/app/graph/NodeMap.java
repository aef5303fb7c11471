/*
 * Maps nodes (or other keys) to values; callers fill it with put.
 */
package app.graph;

import java.util.HashMap;

public class NodeMap extends HashMap {
	/**
	 * The number stored for the node, 0 when none is.
	 */
	public int getInt(GraphNode node) {
		Object value=get(node);
		return value==null ? 0:((Number)value).intValue();
	}
}
