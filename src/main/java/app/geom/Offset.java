/*
 * A point, or a displacement, in graph coordinates.
 */
package app.geom;

public class Offset {
	public double x;
	public double y;
	
	public Offset(double x,double y) {
		this.x=x;
		this.y=y;
	}
}
