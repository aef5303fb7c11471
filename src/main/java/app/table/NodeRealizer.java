/*
 * A node as drawn: its box and its selection. paintBody fills and outlines the box;
 * paintWithDetails also marks the node while it is selected, inside the box.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class NodeRealizer {
    /**
     * When set, a source port is located at the edge's target node instead (see Port).
     */
    public static boolean preferTarget;

    protected double x;
    protected double y;
    protected double width;
    protected double height;
    private boolean selected;

    public NodeRealizer(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    Rectangle2D.Double getBox() {
        return new Rectangle2D.Double(x, y, width, height);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getCenterX() {
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    public void paintBody(Graphics2D graphics) {
        graphics.setColor(Color.white);
        graphics.fill(getBox());
        graphics.setColor(Color.black);
        graphics.draw(getBox());
    }

    public void paintWithDetails(Graphics2D graphics) {
        paintBody(graphics);
        if (selected) {
            graphics.setColor(Color.blue);
            graphics.draw(new Rectangle2D.Double(x + 2, y + 2, width - 4, height - 4));
        }
    }

    /**
     * Adds the box to the rectangle; one of negative width or height counts as empty.
     */
    public void calcUnionRect(Rectangle2D rectangle) {
        if (rectangle.getWidth() < 0 || rectangle.getHeight() < 0) {
            rectangle.setRect(getBox());
        } else {
            rectangle.add(getBox());
        }
    }

    /**
     * Where the line from (lx, ly) inside the box to (rx, ry) outside it leaves the box: stored
     * in point, and true. False, with point unchanged, unless the line runs from inside to outside.
     */
    public boolean findIntersection(double lx, double ly, double rx, double ry, Point2D point) {
        if (!getBox().contains(lx, ly) || getBox().contains(rx, ry)) {
            return false;
        }
        double dx = rx - lx;
        double dy = ry - ly;
        // the share of the way at which the line first reaches a side it runs towards
        double share = 1;
        if (dx != 0) {
            share = Math.min(share, ((dx > 0 ? x + width : x) - lx) / dx);
        }
        if (dy != 0) {
            share = Math.min(share, ((dy > 0 ? y + height : y) - ly) / dy);
        }
        point.setLocation(lx + share * dx, ly + share * dy);
        return true;
    }
}
