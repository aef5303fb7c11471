/*
 * Base of the edge routers: it keeps the router's name and options and, while route runs, the
 * graph. Subclasses build the default options and route the edges of getGraph().
 */
package app.router;

import app.layout.LayoutGraph;
import app.layout.routing.RoutingContext;
import app.option.LayoutOptionData;
import app.table.PropertyHolder;

public abstract class AbstractRouter {
    private final String name;
    private boolean routingFlag;
    private LayoutOptionData layoutOptions;
    private LayoutGraph graph;

    protected AbstractRouter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only while the flag is set does route change the graph.
     */
    public void setRoutingFlag(boolean routingFlag) {
        this.routingFlag = routingFlag;
    }

    /**
     * The options, built by getDefaultLayoutOptions on the first call.
     */
    public LayoutOptionData getLayoutOptions() {
        if (layoutOptions == null) {
            layoutOptions = getDefaultLayoutOptions();
        }
        return layoutOptions;
    }

    public PropertyHolder getGraph() {
        return graph;
    }

    /**
     * Routes the graph's edges as the options say.
     */
    public void route(LayoutGraph graph) {
        if (routingFlag) {
            this.graph = graph;
            try {
                routeEdges();
            } finally {
                this.graph = null;
            }
        }
    }

    /**
     * Lets the context's path finder route the graph with the context's settings.
     */
    protected void runRouting(RoutingContext routingContext) {
        routingContext.getPathFinder().route(graph, routingContext.getRouterConfig());
    }

    protected abstract LayoutOptionData getDefaultLayoutOptions();

    protected abstract void routeEdges();
}
