/*
 * What a routing run uses: the path finder, an OrthogonalRouter until another is set, and the
 * basic settings. Without a RouterConfig of its own, the path finder's settings serve.
 */
package app.layout.routing;

import app.layout.RouterBase;

public class RoutingContext {
    /** the graph property that says which edges are to be routed */
    public static final Object AFFECTED_EDGES_KEY = "AFFECTED_EDGES";

    private RouterBase pathFinder = new OrthogonalRouter();
    private RouterConfig routerConfig;

    public RouterBase getPathFinder() {
        return pathFinder;
    }

    public void setPathFinder(RouterBase pathFinder) {
        this.pathFinder = pathFinder;
    }

    public RouterConfig getRouterConfig() {
        return routerConfig != null ? routerConfig : pathFinder;
    }

    public void setRouterConfig(RouterConfig routerConfig) {
        this.routerConfig = routerConfig;
    }
}
