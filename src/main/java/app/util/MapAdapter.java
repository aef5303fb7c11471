/*
 * A read-only map view: subclasses answer get for the keys they know.
 */
package app.util;

public abstract class MapAdapter {
	public abstract Object get(Object key);
}
