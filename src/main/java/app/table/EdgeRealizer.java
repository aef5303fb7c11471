/*
 * An edge between two node realizers, owning its source and target Port. A port tells the edge
 * through portsChanged before it changes, and the edge adds the stretch between the ports' old
 * locations to the region that needs painting again.
 */
package app.table;

import app.geom.Offset;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class EdgeRealizer {
    private final NodeRealizer source;
    private final NodeRealizer target;
    private final Port sourcePort = new Port();
    private final Port targetPort = new Port();
    private boolean selected;
    private Rectangle2D.Double dirtyRegion;

    public EdgeRealizer(NodeRealizer source, NodeRealizer target) {
        this.source = source;
        this.target = target;
        sourcePort.setOwner(this);
        targetPort.setOwner(this);
    }

    /**
     * Ports are painted for a selected edge only.
     */
    public static boolean isPortPaintingEnabled(EdgeRealizer edge, Graphics2D graphics) {
        return edge != null && edge.isSelected();
    }

    void portsChanged() {
        Offset from = sourcePort.getLocation();
        Offset to = targetPort.getLocation();
        Rectangle2D.Double region = new Rectangle2D.Double(from.x, from.y, 0, 0);
        region.add(to.x, to.y);
        if (dirtyRegion == null) {
            dirtyRegion = region;
        } else {
            dirtyRegion.add(region);
        }
    }

    /**
     * The region to paint again since the last call, or null; the edge forgets it.
     */
    public Rectangle2D takeDirtyRegion() {
        Rectangle2D region = dirtyRegion;
        dirtyRegion = null;
        return region;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Port getSourcePort() {
        return sourcePort;
    }

    public Port getTargetPort() {
        return targetPort;
    }

    public NodeRealizer getSourceRealizer() {
        return source;
    }

    public NodeRealizer getTargetRealizer() {
        return target;
    }
}
