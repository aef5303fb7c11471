/*
 * Says yes to every edge.
 */
package app.router;

import app.util.MapAdapter;

class AllEdgesSelection extends MapAdapter {
    private final ChannelEdgeRouter outer;

    AllEdgesSelection(ChannelEdgeRouter outer) {
        this.outer = outer;
    }

    /**
     * Answers Boolean.TRUE for any key without looking at it, null included.
     */
    public Object get(Object edge) {
        return Boolean.TRUE;
    }
}
