/*
 * A map view that lets per-edge entries in a local HashMap override the PortConstraintLayouter's
 * source port constraints.
 */
package app.layout;

import app.util.MapAdapter;

import java.util.HashMap;

class OverlayPortMap extends MapAdapter {
	private final HashMap anySideSourcePortConstraints;
	private final PortConstraintLayouter outer;
	
	OverlayPortMap(PortConstraintLayouter value,HashMap map) {
		outer=value;
		anySideSourcePortConstraints=map;
	}
	
	public Object get(Object value) {
		// Uses containsKey, so a key stored with a null value still shadows the fallback map.
		return anySideSourcePortConstraints.containsKey(value)?anySideSourcePortConstraints.get(value):PortConstraintLayouter.getSourcePortConstraints(outer).get(value);
	}
}
