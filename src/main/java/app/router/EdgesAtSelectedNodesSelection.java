/*
 * Says yes to the edges with a selected node at either end.
 */
package app.router;

import app.graph.NodeCursor;
import app.table.PropertyHolder;

class EdgesAtSelectedNodesSelection extends SelectedEdgesSelection {
    EdgesAtSelectedNodesSelection(ChannelEdgeRouter outer, PropertyHolder graph) {
        super(outer, graph);
    }

    public Object get(Object edge) {
        NodeCursor cursor = (NodeCursor) edge;
        return Boolean.valueOf(graph.isSelected(cursor.source()) || graph.isSelected(cursor.node()));
    }
}
