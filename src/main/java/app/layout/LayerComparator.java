/*
 * Orders child edges left to right by their child nodes' centres.
 */
package app.layout;

public class LayerComparator extends DirectionalComparator {
	public LayerComparator() {
		super(false);
	}
}
