/*
 * The route a placer may supply for an edge.
 */
package app.layout;

public class EdgeRoute {
}
