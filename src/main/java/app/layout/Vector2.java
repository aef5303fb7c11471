/*
 * A two-element vector, a row or column of an OrthogonalMatrix.
 */
package app.layout;

final class Vector2 {
	private final double x;
	private final double y;
	
	private Vector2(double x,double y) {
		this.x=x;
		this.y=y;
	}
	
	static Vector2 of(double[] values) {
		return new Vector2(values[0],values[1]);
	}
	
	double dot(Vector2 value) {
		return x*value.x+y*value.y;
	}
	
	/**
	 * True for a Vector2 with the same entries.
	 */
	boolean matches(Object value) {
		return value instanceof Vector2&&((Vector2)value).x==x&&((Vector2)value).y==y;
	}
}
