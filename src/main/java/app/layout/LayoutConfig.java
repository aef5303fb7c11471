/*
 * A subtree placer that also tells in which order a node's child edges are best kept.
 */
package app.layout;

import java.util.Comparator;

public interface LayoutConfig extends SubtreePlacer {
	Comparator getComparator();
}
