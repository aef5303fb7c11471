/*
 * Lays out a small tree with each placer and routes a small graph with each path finder,
 * printing the boxes and bends. Run after the build: java -cp target/classes examples/Example.java
 */
import app.geom.Offset;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.layout.LayoutConfig;
import app.layout.LayoutGraph;
import app.layout.LayoutNode;
import app.layout.OrientedRowLayouter;
import app.layout.SpacedLayouter;
import app.router.ChannelEdgeRouter;

import java.awt.geom.Rectangle2D;
import java.util.List;

public class Example {
    public static void main(String[] args) {
        // Each placer gets a new graph of its own, because placing moves the node boxes and the
        // edge bends of the graph it works on.
        for (LayoutConfig placer : new LayoutConfig[] {new OrientedRowLayouter(), new SpacedLayouter()}) {
            LayoutGraph graph = new LayoutGraph();
            GraphNode root = graph.createNode(0, 0, 60, 40);
            GraphNode[] children = {graph.createNode(0, 0, 30, 30), graph.createNode(0, 0, 80, 50), graph.createNode(0, 0, 40, 60)};
            for (GraphNode child : children) {
                graph.createEdge(root, child);
            }
            graph.createEdge(children[1], graph.createNode(0, 0, 20, 20));
            graph.createEdge(children[1], graph.createNode(0, 0, 50, 30));
            // SubtreePlacer expects a positions map with a LayoutNode of each node alone, so one
            // is built for every node before any layout runs.
            NodeMap positions = new NodeMap();
            for (Object node : graph.getNodes()) {
                positions.put(node, new LayoutNode(graph, (GraphNode) node));
            }
            // The root gets code 0 because no parent gives it one. The layouts map starts empty
            // and place fills it.
            place(placer, graph, root, (byte) 0, positions, new NodeMap());
            System.out.println(placer.getClass().getSimpleName() + ":");
            print(graph);
        }

        LayoutGraph graph = new LayoutGraph();
        GraphNode a = graph.createNode(0, 0, 40, 40);
        // Node c sits on the straight line from a to b and has no edges, so it stands in the way
        // of edge a to b. Node d lies below both.
        GraphNode b = graph.createNode(300, 0, 40, 40);
        GraphNode c = graph.createNode(150, 0, 40, 40);
        GraphNode d = graph.createNode(150, 150, 40, 40);
        graph.createEdge(a, b);
        graph.createEdge(a, d);
        graph.createEdge(d, b);
        // Both finders route the same graph one after the other, and nothing resets the bends
        // between the two runs.
        for (String finder : new String[] {"ORTHOGONAL_PATTERN_PATH_FINDER", "ORTHOGONAL_SHORTESTPATH_PATH_FINDER"}) {
            ChannelEdgeRouter router = new ChannelEdgeRouter();
            router.getLayoutOptions().set("PATHFINDER", finder);
            router.route(graph);
            System.out.println("ChannelEdgeRouter with " + finder + ":");
            print(graph);
        }
    }

    /** Lays out the node's subtree, children first, with the code the parent gave the node. */
    static void place(LayoutConfig placer, LayoutGraph graph, GraphNode node, byte code, NodeMap positions, NodeMap layouts) {
        placer.applyPlacements(node, (child, childCode) -> place(placer, graph, child, childCode, positions, layouts));
        // The result is stored under the node so that its parent's layout call can find it.
        layouts.put(node, placer.layout(positions, layouts, graph, node, code));
    }

    static void print(LayoutGraph graph) {
        for (int i = 0; i < graph.getNodes().size(); i++) {
            Rectangle2D box = graph.getBox((GraphNode) graph.getNodes().get(i));
            System.out.printf("  node %d: x=%.1f y=%.1f w=%.1f h=%.1f%n", i, box.getX(), box.getY(), box.getWidth(), box.getHeight());
        }
        for (Object edge : graph.getEdges()) {
            NodeCursor cursor = (NodeCursor) edge;
            StringBuilder line = new StringBuilder("  edge " + graph.getNodes().indexOf(cursor.source()) + "->" + graph.getNodes().indexOf(cursor.node()) + " bends:");
            // Only the bends are printed. The end points are the box centres.
            for (Object point : (List) graph.getBoundsEditor(edge).getPoints()) {
                line.append(String.format(" (%.1f, %.1f)", ((Offset) point).x, ((Offset) point).y));
            }
            System.out.println(line);
        }
    }
}
