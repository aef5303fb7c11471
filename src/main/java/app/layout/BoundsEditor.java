/*
 * The bend points of one edge, from its source to its target.
 */
package app.layout;

import app.geom.Offset;

import java.util.ArrayList;
import java.util.List;

public class BoundsEditor {
	final List points=new ArrayList();
	
	public void clearPoints() {
		points.clear();
	}
	
	public void addPoint(double x,double y) {
		points.add(new Offset(x,y));
	}
	
	/**
	 * The bends as Offsets, in order from the source.
	 */
	public List getPoints() {
		return points;
	}
}
