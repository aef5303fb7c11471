/*
 * Something that holds properties under keys, such as the graph that a router works on.
 */
package app.table;

public interface PropertyHolder {
    Object getProperty(Object key);

    void setProperty(Object key, Object value);

    void removeProperty(Object key);
}
