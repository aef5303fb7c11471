/*
 * The basic settings of edge routing: the key under which the graph holds which edges to route,
 * the distance that routes keep from nodes, and the grid that the coordinates a router picks
 * snap to while grid routing is on.
 */
package app.layout.routing;

public class RouterConfig {
    private Object affectedEdgesKey = RoutingContext.AFFECTED_EDGES_KEY;
    private double minimumDistance = 10;
    private boolean gridRoutingEnabled;
    private double gridSpacing = 10;

    public Object getAffectedEdgesKey() {
        return affectedEdgesKey;
    }

    public void setAffectedEdgesKey(Object affectedEdgesKey) {
        this.affectedEdgesKey = affectedEdgesKey;
    }

    public double getMinimumDistance() {
        return minimumDistance;
    }

    public void setMinimumDistance(double minimumDistance) {
        this.minimumDistance = minimumDistance;
    }

    public boolean isGridRoutingEnabled() {
        return gridRoutingEnabled;
    }

    public void setGridRoutingEnabled(boolean gridRoutingEnabled) {
        this.gridRoutingEnabled = gridRoutingEnabled;
    }

    public double getGridSpacing() {
        return gridSpacing;
    }

    public void setGridSpacing(double gridSpacing) {
        this.gridSpacing = gridSpacing;
    }
}
