/*
 * Exercises ChannelEdgeRouter on three 40x40 nodes in a row, with between standing on the straight
 * line from left to right, so a direct route for across would cross it. Tests change the router's
 * option set, run route on the graph, then read bend lists. They check that each step is
 * horizontal or vertical and stays out of a keep-out box. Other tests cover option groups and
 * enabling, the edges each scope selects, the affected-edges property the router adds and removes,
 * grid snapping, and the distances passed to each path finder.
 */
package app.router;

import static org.junit.Assert.*;

import app.geom.Offset;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;
import app.layout.routing.ChannelRouter;
import app.layout.routing.OrthogonalRouter;
import app.layout.routing.RoutingContext;
import app.option.LayoutOptionData;
import app.util.MapAdapter;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChannelEdgeRouterTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final GraphNode left = graph.createNode(0, 0, 40, 40);
    private final GraphNode right = graph.createNode(300, 0, 40, 40);
    private final GraphNode between = graph.createNode(150, 0, 40, 40);
    private final NodeCursor across = graph.createEdge(left, right);
    private final ChannelEdgeRouter router = new ChannelEdgeRouter();
    /**
     * getLayoutOptions returns the same instance each time, so values set on it here are the ones
     * route uses.
     */
    private final LayoutOptionData options = router.getLayoutOptions();

    private List route(NodeCursor edge) {
        List points = new ArrayList();
        points.add(graph.getSourcePoint(edge));
        points.addAll(graph.getBoundsEditor(edge).getPoints());
        points.add(graph.getTargetPoint(edge));
        return points;
    }

    /** Checks that each step is horizontal or vertical and keeps out of the box; returns the length. */
    private double assertOrthogonalOutside(NodeCursor edge, Rectangle2D box) {
        List points = route(edge);
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            Offset a = (Offset) points.get(i - 1);
            Offset b = (Offset) points.get(i);
            assertTrue(a.x == b.x || a.y == b.y);
            // The overlap test uses strict comparisons, so a step running along a side of the box
            // passes and only one entering the interior fails.
            assertFalse(Math.max(a.x, b.x) > box.getMinX() && Math.min(a.x, b.x) < box.getMaxX()
                    && Math.max(a.y, b.y) > box.getMinY() && Math.min(a.y, b.y) < box.getMaxY());
            // Manhattan length of each step; the sum is the route's length.
            length += Math.abs(b.x - a.x) + Math.abs(b.y - a.y);
        }
        return length;
    }

    @Test
    public void optionsAreGroupedSeededAndConditioned() {
        assertSame(options, router.getLayoutOptions());
        // a fresh context's path finder is an OrthogonalRouter: grid routing off, spacing 10
        assertEquals(ChannelEdgeRouter.ORTHOGONAL_PATTERN_FINDER_ID, options.getString(ChannelEdgeRouter.PATH_FINDER_OPTION));
        assertFalse(options.getBool(ChannelEdgeRouter.GRID_ROUTING_OPTION));
        assertEquals(10, options.getDouble(ChannelEdgeRouter.GRID_SPACING_OPTION), 0);
        // Option groups are read back through each item's OptionGroup.title attribute.
        assertEquals("LAYOUT_OPTIONS", options.getItem(ChannelEdgeRouter.SCOPE_OPTION).getAttribute("OptionGroup.title"));
        assertEquals("COST", options.getItem(ChannelEdgeRouter.NODE_CROSSING_OPTION).getAttribute("OptionGroup.title"));
        // Grid spacing is enabled only while grid routing is on.
        assertFalse(options.isEnabled(ChannelEdgeRouter.GRID_SPACING_OPTION));
        options.set(ChannelEdgeRouter.GRID_ROUTING_OPTION, Boolean.TRUE);
        assertTrue(options.isEnabled(ChannelEdgeRouter.GRID_SPACING_OPTION));
        assertTrue(options.isEnabled(ChannelEdgeRouter.BEND_COST_OPTION));
        options.set(ChannelEdgeRouter.PATH_FINDER_OPTION, ChannelEdgeRouter.ORTHOGONAL_SHORTEST_FINDER_ID);
        // Choosing the shortest finder disables the bend and edge crossing costs, which stay
        // enabled under the pattern finder.
        assertFalse(options.isEnabled(ChannelEdgeRouter.BEND_COST_OPTION));
        assertFalse(options.isEnabled(ChannelEdgeRouter.EDGE_CROSSING_OPTION));
        try {
            options.set(ChannelEdgeRouter.GRID_SPACING_OPTION, Double.valueOf(1.5));
            fail();
        } catch (IllegalArgumentException expected) {
            // The refused 1.5 leaves the earlier 10 in place.
            assertEquals(10, options.getDouble(ChannelEdgeRouter.GRID_SPACING_OPTION), 0);
        }
    }

    @Test
    public void patternFinderGoesAroundANodeBetweenTheEnds() {
        router.route(graph);
        assertEquals(2, graph.getBoundsEditor(across).getPoints().size());
        // The keep-out box is between's box, 150..190 by 0..40, widened by 10 on every side.
        assertOrthogonalOutside(across, new Rectangle2D.Double(140, -10, 60, 60));
    }

    @Test
    public void shortestPathFinderTakesTheShortestWayAroundKeepingTheDistance() {
        options.set(ChannelEdgeRouter.PATH_FINDER_OPTION, ChannelEdgeRouter.ORTHOGONAL_SHORTEST_FINDER_ID);
        options.set(ChannelEdgeRouter.MIN_DISTANCE_OPTION, Double.valueOf(15));
        // A tall node from y 100 to 300 now stands between left and the lower target at (300,200).
        graph.createNode(150, 100, 40, 200);
        NodeCursor down = graph.createEdge(left, graph.createNode(300, 200, 40, 40));
        router.route(graph);
        // over the top of the node between, 15 above it: 35 up, 300 across, 35 down
        assertEquals(370, assertOrthogonalOutside(across, new Rectangle2D.Double(135, -15, 70, 70)), 1e-9);
        // through the channel between the two nodes, 15 from each: no longer than the ends are apart
        assertOrthogonalOutside(down, new Rectangle2D.Double(135, -15, 70, 70));
        // The keep-out box is that tall node grown by 15 on each side; a length of 300+200 means
        // the route takes no detour.
        assertEquals(300 + 200, assertOrthogonalOutside(down, new Rectangle2D.Double(135, 85, 70, 230)), 1e-9);
    }

    @Test
    public void scopeDecidesWhichEdgesAreRoutedAndTheEntryIsRemoved() {
        NodeCursor other = graph.createEdge(between, right);
        // Marker bends let the test tell a rerouted edge, with a fresh bend list, from an
        // untouched one that keeps its markers.
        graph.getBoundsEditor(other).addPoint(1, 2);
        graph.getBoundsEditor(across).addPoint(1, 2);
        graph.setSelected(across, true);
        options.set(ChannelEdgeRouter.SCOPE_OPTION, ChannelEdgeRouter.SCOPE_SELECTED_EDGES_ID);
        router.route(graph);
        // Only the selected edge is rerouted, and the router's affected-edges entry is gone after
        // the run.
        assertEquals(2, graph.getBoundsEditor(across).getPoints().size());
        assertEquals(1, graph.getBoundsEditor(other).getPoints().size());
        assertNull(graph.getProperty(RoutingContext.AFFECTED_EDGES_KEY));

        graph.setSelected(across, false);
        graph.setSelected(between, true);
        graph.getBoundsEditor(across).addPoint(1, 2);
        options.set(ChannelEdgeRouter.SCOPE_OPTION, ChannelEdgeRouter.SCOPE_SELECTED_NODES_ID);
        router.route(graph);
        // With the selected-nodes scope, only other, which touches between, is rerouted, to a
        // route with no bends; across keeps its three markers.
        assertEquals(3, graph.getBoundsEditor(across).getPoints().size());
        assertEquals(0, graph.getBoundsEditor(other).getPoints().size());

        options.set(ChannelEdgeRouter.SCOPE_OPTION, ChannelEdgeRouter.SCOPE_ALL_EDGES_ID);
        router.route(graph);
        assertEquals(2, graph.getBoundsEditor(across).getPoints().size());
    }

    @Test
    public void aCallersEntryIsUsedAndKeptWhileOursGoesEvenOnFailure() {
        MapAdapter nothing = new MapAdapter() {
            public Object get(Object edge) {
                // Reports every edge as not affected.
                return Boolean.FALSE;
            }
        };
        graph.setProperty(RoutingContext.AFFECTED_EDGES_KEY, nothing);
        router.route(graph);
        // The caller's map decides: across starts with no bends and is not routed, and afterwards
        // the property still holds the caller's map.
        assertEquals(0, graph.getBoundsEditor(across).getPoints().size());
        assertSame(nothing, graph.getProperty(RoutingContext.AFFECTED_EDGES_KEY));

        graph.removeProperty(RoutingContext.AFFECTED_EDGES_KEY);
        ChannelEdgeRouter failing = new ChannelEdgeRouter() {
            protected void runRouting(RoutingContext context) {
                // Inside runRouting the router's own entry is present; the exception then passes
                // out through route, which still removes it.
                assertNotNull(getGraph().getProperty(RoutingContext.AFFECTED_EDGES_KEY));
                throw new IllegalStateException();
            }
        };
        try {
            failing.route(graph);
            fail();
        } catch (IllegalStateException expected) {
            assertNull(graph.getProperty(RoutingContext.AFFECTED_EDGES_KEY));
        }
    }

    @Test
    public void gridRoutingPutsBendsOnTheGrid() {
        for (String finder : new String[] {ChannelEdgeRouter.ORTHOGONAL_PATTERN_FINDER_ID, ChannelEdgeRouter.ORTHOGONAL_SHORTEST_FINDER_ID}) {
            options.set(ChannelEdgeRouter.PATH_FINDER_OPTION, finder);
            options.set(ChannelEdgeRouter.GRID_ROUTING_OPTION, Boolean.TRUE);
            options.set(ChannelEdgeRouter.GRID_SPACING_OPTION, Double.valueOf(25));
            // Both end boxes are reset on each pass, so the two finders start from the same
            // positions, 5 off the origin.
            graph.getBox(left).setRect(5, 5, 40, 40);
            graph.getBox(right).setRect(305, 5, 40, 40);
            router.route(graph);
            List bends = graph.getBoundsEditor(across).getPoints();
            assertEquals(2, bends.size());
            for (Object bend : bends) {
                // Every bend coordinate must be a multiple of the spacing 25.
                assertEquals(0, ((Offset) bend).x % 25, 0);
                assertEquals(0, ((Offset) bend).y % 25, 0);
            }
            assertOrthogonalOutside(across, new Rectangle2D.Double(140, -10, 60, 60));
        }
    }

    @Test
    public void channelRouterGetsTruncatedDistancesAndTheOrthogonalRouterExactOnes() {
        options.set(ChannelEdgeRouter.MIN_DISTANCE_OPTION, Double.valueOf(10.7));
        options.set(ChannelEdgeRouter.GRID_SPACING_OPTION, Double.valueOf(20.9));
        RoutingContext context = new RoutingContext();
        // configureRouting fills the given context from the options; calling it again after the
        // finder changes replaces the context's path finder.
        router.configureRouting(context, options);
        assertEquals(10.7, ((OrthogonalRouter) context.getPathFinder()).getMinimumDistance(), 0);
        options.set(ChannelEdgeRouter.PATH_FINDER_OPTION, ChannelEdgeRouter.ORTHOGONAL_SHORTEST_FINDER_ID);
        router.configureRouting(context, options);
        ChannelRouter channelRouter = (ChannelRouter) context.getPathFinder();
        // The channel router gets 10.7 and 20.9 cut to 10 and 20; 20.9 becoming 20 shows
        // truncation rather than rounding.
        assertEquals(10, channelRouter.getMinimumDistance(), 0);
        assertEquals(20, channelRouter.getGridSpacing(), 0);
        // The router config still holds the exact 10.7.
        assertEquals(10.7, context.getRouterConfig().getMinimumDistance(), 0);
    }
}
