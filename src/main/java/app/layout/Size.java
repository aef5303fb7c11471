/*
 * A span on one axis.
 */
package app.layout;

/**
 * Only code in package app.layout can build one, because the constructor is package-private.
 * LayoutNode.getSize builds one from its bounds' x span.
 */
public class Size {
	private final double min;
	private final double max;
	
	Size(double min,double max) {
		this.min=min;
		this.max=max;
	}
	
	public double getMin() {
		return min;
	}
	
	public double getMax() {
		return max;
	}
}
