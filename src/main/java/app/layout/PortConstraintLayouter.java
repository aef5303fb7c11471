/*
 * Holds the source port constraint of each edge and hands out views in which per-edge entries
 * override them.
 */
package app.layout;

import app.util.MapAdapter;

import java.util.HashMap;
import java.util.Map;

public class PortConstraintLayouter {
	private final Map sourcePortConstraints;
	
	public PortConstraintLayouter(Map sourcePortConstraints) {
		this.sourcePortConstraints=sourcePortConstraints;
	}
	
	static Map getSourcePortConstraints(PortConstraintLayouter layouter) {
		return layouter.sourcePortConstraints;
	}
	
	/**
	 * A view of the constraints in which the keys of overrides take their value from it.
	 */
	public MapAdapter createOverlay(HashMap overrides) {
		return new OverlayPortMap(this,overrides);
	}
}
