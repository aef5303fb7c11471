/*
 * Says yes to the edges selected in the graph.
 */
package app.router;

import app.layout.LayoutGraph;
import app.table.PropertyHolder;
import app.util.MapAdapter;

class SelectedEdgesSelection extends MapAdapter {
    private final ChannelEdgeRouter outer;
    /**
     * Left package-visible so that EdgesAtSelectedNodesSelection can ask it about the nodes at
     * each end.
     */
    final LayoutGraph graph;

    /**
     * The holder must be a LayoutGraph, or the cast throws ClassCastException.
     */
    SelectedEdgesSelection(ChannelEdgeRouter outer, PropertyHolder graph) {
        this.outer = outer;
        this.graph = (LayoutGraph) graph;
    }

    public Object get(Object edge) {
        return Boolean.valueOf(graph.isSelected(edge));
    }
}
