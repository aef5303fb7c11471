/*
 * Builds the user-facing routing options and runs orthogonal edge routing with one of two path
 * finders, chosen by those options. getDefaultLayoutOptions seeds the option defaults from
 * whatever path finder a fresh RoutingContext holds. It sorts them into a layout group and a cost
 * group, and ties some items' enabled state to other choices. routeEdges reads the chosen options
 * and fills a new RoutingContext with an OrthogonalRouter or a ChannelRouter plus a RouterConfig.
 * It then publishes the set of edges to route on the parent graph under AFFECTED_EDGES_KEY, runs
 * routing, and always removes that entry afterwards. The hookInstalled field carries state from
 * installRoutingHook to removeRoutingHook, so the two must be called as a pair on the same
 * instance.
 */
package app.router;

import app.layout.RouterBase;
import app.layout.routing.ChannelRouter;
import app.layout.routing.OrthogonalRouter;
import app.layout.routing.RouterConfig;
import app.layout.routing.RoutingContext;
import app.option.LayoutOptionData;
import app.option.LayoutProperties;
import app.option.OptionConnector;
import app.option.OptionGroupBuilder;
import app.option.OptionItem;
import app.table.PropertyHolder;

/**
 * An edge router that routes edges orthogonally using either an
 * {@link OrthogonalRouter} or a {@link ChannelRouter}, selecting
 * the path finder by option.
 */
public class ChannelEdgeRouter extends AbstractRouter {

    /** the ID for this routing algorithm */
    protected static final String ALGORITHM_ID =
        "CHANNEL_EDGE_ROUTER"; //$NON-NLS-1$
    
    /** the ID of the option group for this routing algorithm */
    protected static final String OPTION_GROUP_ID =
        "LAYOUT_OPTIONS"; //$NON-NLS-1$
    
    /** the identifier of the property for choosing the path finder */
    protected static final String PATH_FINDER_OPTION = "PATHFINDER"; //$NON-NLS-1$
    
    /** the identifier of the pattern path finder value */
    protected static final String ORTHOGONAL_PATTERN_FINDER_ID = "ORTHOGONAL_PATTERN_PATH_FINDER";   //$NON-NLS-1$
    
    /** the identifier of the shortest path finder value */
    protected static final String ORTHOGONAL_SHORTEST_FINDER_ID = "ORTHOGONAL_SHORTESTPATH_PATH_FINDER";   //$NON-NLS-1$
    
    /** the identifier of the property for limiting the scope of the router */
    protected static final String SCOPE_OPTION = "SCOPE"; //$NON-NLS-1$

    /** the identifier of the scope value for edge routing of all edges */
    protected static final String SCOPE_ALL_EDGES_ID = "SCOPE_ALL_EDGES"; //$NON-NLS-1$
    
    /** the identifier of the scope value for edge routing of selected edges */
    protected static final String SCOPE_SELECTED_EDGES_ID = "SCOPE_SELECTED_EDGES"; //$NON-NLS-1$
    
    /** the identifier of the scope value for edge routing of edges at selected nodes */
    protected static final String SCOPE_SELECTED_NODES_ID = "SCOPE_AT_SELECTED_NODES"; //$NON-NLS-1$
    
    /** the identifier of the property for defining the minimal distance that edges can get */
    protected static final String MIN_DISTANCE_OPTION = "MINIMUM_DISTANCE"; //$NON-NLS-1$
    
    /** the identifier of the property for defining whether grid routing is activated or not */
    protected static final String GRID_ROUTING_OPTION = "ACTIVATE_GRID_ROUTING"; //$NON-NLS-1$
    
    /** the identifier of the property for defining the grid spacing */
    protected static final String GRID_SPACING_OPTION = "GRID_SPACING"; //$NON-NLS-1$
    
    /** the identifier of the option group for the cost settings */
    protected static final String COST_GROUP_ID = "COST"; //$NON-NLS-1$
    
    /** the identifier of the bend cost option */
    protected static final String BEND_COST_OPTION = "BEND_COST_FACTOR"; //$NON-NLS-1$
    
    /** the identifier of the edge crossing cost option */
    protected static final String EDGE_CROSSING_OPTION = "EDGE_CROSSING_COST"; //$NON-NLS-1$

     /** the identifier of the node crossing cost option */
    protected static final String NODE_CROSSING_OPTION = "NODE_CROSSING_COST"; //$NON-NLS-1$

    /** bookkeeping for the added routing hook */
    private boolean hookInstalled;


    /**
     * Creates a new router instance.
     */
    public ChannelEdgeRouter() {
        super(ALGORITHM_ID);
        setRoutingFlag(true);
    }

    /**
     * {@inheritDoc}
     * The default values are taken from the path finder of a new routing context,
     * if it is an {@link OrthogonalRouter} or a {@link ChannelRouter}.
     */
    protected LayoutOptionData getDefaultLayoutOptions() {
        // Fallback defaults, kept when the fresh context's path finder is neither an
        // OrthogonalRouter nor a ChannelRouter (for example when it is null, since instanceof is
        // then false).
        boolean isChannel = false;
        double defMinDistance = 10;
        double defGridSpacing = 20;
        double defBendCost = 1;
        double defEdgeCrossingCost = 5; 
        double defNodeCrossingCost = 20;
        boolean defGridRouting = true;

        LayoutOptionData layoutOptions =  new LayoutOptionData(this.getName());
        OptionConnector connector =  new OptionConnector(layoutOptions);
        // This context is created only to read its default path finder and settings; routeEdges
        // builds its own context for the actual routing.
        RoutingContext oldRoutingContext = new RoutingContext();
      
        // is there an instance of an OrthogonalRouter present?      
        if (oldRoutingContext.getPathFinder() instanceof OrthogonalRouter)  {
            OrthogonalRouter oldRouter = (OrthogonalRouter) oldRoutingContext.getPathFinder();
            defMinDistance = oldRouter.getMinimumDistance();
            defGridRouting = oldRouter.isGridRoutingEnabled();
            defGridSpacing = oldRouter.getGridSpacing();
            defBendCost = oldRouter.getBendCost();
            defEdgeCrossingCost = oldRouter.getEdgeCrossingCost();
            defNodeCrossingCost = oldRouter.getNodeCrossingCost();
            }// else, is there an instance of a ChannelRouter present?      
            else if (oldRoutingContext.getPathFinder() instanceof ChannelRouter)  {
            ChannelRouter oldRouter = (ChannelRouter) oldRoutingContext.getPathFinder();
            defMinDistance = oldRouter.getMinimumDistance();
            defGridRouting = oldRouter.isGridRoutingEnabled();
            defGridSpacing = oldRouter.getGridSpacing();
            // In the ChannelRouter branch the crossing costs are fixed at 5 and 50 rather than
            // read from the router, and the bend cost keeps its fallback of 1.
            defEdgeCrossingCost = 5;
            defNodeCrossingCost = 50;
            isChannel = true;
        }

        // Now set up user options
        OptionGroupBuilder builder = new OptionGroupBuilder();    
        builder.setAttribute("OptionGroup.title", OPTION_GROUP_ID);
        
        // The default index follows the detected router: 1 selects ORTHOGONAL_SHORTEST_FINDER_ID,
        // which configureRouting maps to a ChannelRouter because any value other than the pattern
        // ID takes its else branch. Index 0 selects the pattern finder, which maps to an
        // OrthogonalRouter.
        OptionItem pathFinder = builder.addItem(layoutOptions.addEnum(PATH_FINDER_OPTION,
            new String[] { ORTHOGONAL_PATTERN_FINDER_ID, ORTHOGONAL_SHORTEST_FINDER_ID },
            isChannel ? 1 : 0));

        builder.addItem(layoutOptions.addEnum(SCOPE_OPTION,
            new String[] { SCOPE_ALL_EDGES_ID, SCOPE_SELECTED_EDGES_ID, SCOPE_SELECTED_NODES_ID }, 0));
        
        OptionItem minDistance = builder.addItem(layoutOptions.addDouble(MIN_DISTANCE_OPTION, defMinDistance));
        if (isChannel) {
            // The lower bound of 4 is attached only when the defaults came from a ChannelRouter;
            // otherwise the minimum distance item has no minimum set here.
            minDistance.setAttribute(LayoutProperties.MIN_VALUE, new Double(4));
        }
            
        OptionItem gridRouting = builder.addItem(layoutOptions.addBool(GRID_ROUTING_OPTION, defGridRouting));
        
        OptionItem gridSpacing = builder.addItem(layoutOptions.addDouble(GRID_SPACING_OPTION, defGridSpacing));
        gridSpacing.setAttribute(LayoutProperties.MIN_VALUE, new Double(2));
        // Grid spacing can be edited only while grid routing is switched on.
        connector.addEnableCondition(gridRouting, Boolean.TRUE, gridSpacing);
   
        OptionGroupBuilder costBuilder = new OptionGroupBuilder();
        costBuilder.setAttribute("OptionGroup.title", COST_GROUP_ID);
        
        OptionItem bendCost = costBuilder.addItem(layoutOptions.addDouble(BEND_COST_OPTION, defBendCost));
        OptionItem edgeCrossingCost = costBuilder.addItem(layoutOptions.addDouble(EDGE_CROSSING_OPTION, defEdgeCrossingCost));
        OptionItem nodeCrossingCost = costBuilder.addItem(layoutOptions.addDouble(NODE_CROSSING_OPTION, defNodeCrossingCost));
        // The three cost items are enabled only while the pattern finder is selected; bend and
        // node crossing costs are read only by configureOrthogonalRouter.
        connector.addEnableCondition(pathFinder, ORTHOGONAL_PATTERN_FINDER_ID, bendCost);
        connector.addEnableCondition(pathFinder, ORTHOGONAL_PATTERN_FINDER_ID, edgeCrossingCost);
        connector.addEnableCondition(pathFinder, ORTHOGONAL_PATTERN_FINDER_ID, nodeCrossingCost);
               
        return layoutOptions;
    }
    
    /**
     * {@inheritDoc}
     */
    protected void routeEdges() {
        RoutingContext routingContext = new RoutingContext();    
        LayoutOptionData layoutOptions = getLayoutOptions();    
        // Configuration comes first because it only reads the options; the graph is modified just
        // before routing, so that the try/finally block covers exactly the span in which the hook
        // is present.
        configureRouting(routingContext, layoutOptions);    
        PropertyHolder parentGraph = getGraph();    
        installRoutingHook(parentGraph, layoutOptions);    
        try {
            runRouting(routingContext);
        } finally {
            // Runs even if runRouting throws, so the graph is never left holding the selection
            // this router installed.
            removeRoutingHook(parentGraph, layoutOptions);
        }
    }
    
    /**
     * Registers in the parent graph which edges are to be routed, according to the
     * scope option, unless such a registration is already present.
     * 
     * @param parentGraph    parent graph of the edges to be routed.
     * @param layoutOptions  collection of specified components to adapt its behavior.
     */
    protected void installRoutingHook(final PropertyHolder parentGraph,
            final LayoutOptionData layoutOptions) {
        // An existing entry, for example one placed by a caller, is left untouched and reused.
        // hookInstalled then stays false, so removeRoutingHook will not delete an entry this
        // instance did not add.
        hookInstalled = parentGraph.getProperty(RoutingContext.AFFECTED_EDGES_KEY)
                == null;
        if (hookInstalled) {
            // Any scope value other than all edges or selected edges falls through to the
            // edges-at-selected-nodes selection.
            if (layoutOptions.getString(SCOPE_OPTION).equals(SCOPE_ALL_EDGES_ID)) {
                parentGraph.setProperty(RoutingContext.AFFECTED_EDGES_KEY,
                        new AllEdgesSelection(this));
            } else if (layoutOptions.getString(SCOPE_OPTION).equals(SCOPE_SELECTED_EDGES_ID)) {
                parentGraph.setProperty(RoutingContext.AFFECTED_EDGES_KEY,
                        new SelectedEdgesSelection(this, parentGraph));
            } else {
                parentGraph.setProperty(RoutingContext.AFFECTED_EDGES_KEY,
                        new EdgesAtSelectedNodesSelection(this, parentGraph));
            }
        }
    }
    
    /**
     * Removes the routing hook from the parent graph if installed before.
     * 
     * @param parentGraph    parent graph of the edges to be routed.
     * @param layoutOptions  collection of specified components to adapt its behavior.
     */
    protected void removeRoutingHook(final PropertyHolder parentGraph,
            final LayoutOptionData layoutOptions) {
        // Clearing the flag first makes a second call a no-op, so a repeated removal cannot delete
        // an entry installed later by someone else.
        if (hookInstalled) {
            hookInstalled = false;
            parentGraph.removeProperty(RoutingContext.AFFECTED_EDGES_KEY);
        }
    }
    
    /**
     * Configures a routing context for the edges to be routed.
     * This includes the selection of the path finder and
     * the adjustment of spacing and grid properties.
     *
     * @param routingContext context to configure.
     * @param layoutOptions  collection of specified components to adapt its behavior.
     */
    protected void configureRouting(final RoutingContext routingContext,
            final LayoutOptionData layoutOptions) {
        // add proper router to routing context
        RouterBase edgeRouter;
        // Only the pattern ID chooses the OrthogonalRouter; every other value, including the
        // shortest-path ID, produces a ChannelRouter.
        if (layoutOptions.getString(PATH_FINDER_OPTION).equals(ORTHOGONAL_PATTERN_FINDER_ID)) { 
            OrthogonalRouter orthogonalRouter = new OrthogonalRouter();
            configureOrthogonalRouter(orthogonalRouter, layoutOptions);
            edgeRouter = orthogonalRouter;
        } else {
            ChannelRouter channelRouter = new ChannelRouter();
            configureChannelRouter(channelRouter, layoutOptions);
            edgeRouter = channelRouter;
        }
        
        // The configured router becomes the context's path finder, replacing whatever default the
        // new context held.
        routingContext.setPathFinder(edgeRouter);
        
        // configure for basic edge routing
        RouterConfig routingConfig = new RouterConfig();
        routingConfig.setAffectedEdgesKey(RoutingContext.AFFECTED_EDGES_KEY);
        routingConfig.setMinimumDistance(layoutOptions.getDouble(MIN_DISTANCE_OPTION));
        routingConfig.setGridRoutingEnabled(layoutOptions.getBool(GRID_ROUTING_OPTION));
        routingConfig.setGridSpacing(layoutOptions.getDouble(GRID_SPACING_OPTION));
        routingContext.setRouterConfig(routingConfig);
     }
    
    /**
     * Configures a {@link ChannelRouter} with specified options.
     * 
     * @param r  router instance.
     * @param layoutOptions  specified options for configuration.
     */
   private void configureChannelRouter(ChannelRouter r, LayoutOptionData layoutOptions) {
        
       // router routing properties
       r.setAffectedEdgesKey(RoutingContext.AFFECTED_EDGES_KEY);
       // The explicit int cast truncates toward zero, for example a minimum distance of 10.7
       // becomes 10 and a grid spacing of 20.9 becomes 20. Values below 1 become 0.
       r.setMinimumDistance((int) layoutOptions.getDouble(MIN_DISTANCE_OPTION));
       r.setGridRoutingEnabled(layoutOptions.getBool(GRID_ROUTING_OPTION));
       r.setGridSpacing((int) layoutOptions.getDouble(GRID_SPACING_OPTION));
       // Only the edge crossing cost is passed to the ChannelRouter; bend and node crossing
       // options are not applied to it.
       r.setEdgeCrossingCost(layoutOptions.getDouble(EDGE_CROSSING_OPTION));
       
   }

   /**
     * Configures an {@link OrthogonalRouter} with specified options.
     * 
     * @param r  router instance.
     * @param layoutOptions  specified options for configuration.
     */
   private void configureOrthogonalRouter(OrthogonalRouter r, LayoutOptionData layoutOptions) {
        
       // router routing properties
       r.setAffectedEdgesKey(RoutingContext.AFFECTED_EDGES_KEY);
       // Unlike the ChannelRouter setup, distance and spacing are passed as doubles without
       // truncation.
       r.setMinimumDistance(layoutOptions.getDouble(MIN_DISTANCE_OPTION));
       r.setGridRoutingEnabled(layoutOptions.getBool(GRID_ROUTING_OPTION));
       r.setGridSpacing(layoutOptions.getDouble(GRID_SPACING_OPTION));
      
       // criteria properties
       r.setBendCost(layoutOptions.getDouble(BEND_COST_OPTION));
       r.setEdgeCrossingCost(layoutOptions.getDouble(EDGE_CROSSING_OPTION));
       r.setNodeCrossingCost(layoutOptions.getDouble(NODE_CROSSING_OPTION));
       // The cost offset is not exposed as an option and is always set to 0.0 here.
       r.setCostOffset(0.0);
     }
   
}
