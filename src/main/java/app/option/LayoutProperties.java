/*
 * Keys of the attributes that layout options carry.
 */
package app.option;

public interface LayoutProperties {
    /** the smallest value an item takes, a Number */
    String MIN_VALUE = "MIN_VALUE";
}
