/*
 * Holds the point where an edge end meets a node as an offset from the node's center, so the
 * absolute position follows the node as it moves. Absolute coordinates are computed on demand by
 * adding the offset to a given node's center; a source port resolves its node through the owning
 * edge, switching to the target node when NodeRealizer.preferTarget is set. Setters tell the
 * owning edge through portsChanged before the offset changes, and write and read store the offset
 * as a version byte followed by two floats.
 */
package app.table;

import app.geom.Offset;
import app.io.InvalidFormatException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A class that encapsulates the location an edge attaches to at a node,
 * stored as an offset that is added to the node's reference coordinates.
 */
public class Port {

    /**
     * Offset from the node's center, not an absolute position.
     */
    protected double xCoord;
    protected double yCoord;

    /**
     * Null until setOwner is called; containsPoint and getLocation dereference it, so they need an
     * owner.
     */
    protected EdgeRealizer owner;
    
    /**
     * Create a new Port with offset (0, 0).
     */
    public Port(){
   	  this(0.0,0.0);
    }
    /**
     * Create a new Port at the given location.
     */
    public Port(double x, double y){
        this.xCoord = x;
        this.yCoord = y;
    }
    
    /**
     * Copy Constructor
     */
    public Port(Port copy){
    	this(copy.xCoord,copy.yCoord);
    }
    
    public Port copy()
    {
    	return new Port(xCoord, yCoord);
    }
    
    /**
     *  Creates a copy of this port whose offset is rotated by 90 degrees.
     */
    public Port mirror()
    {
    	// Maps (x, y) to (y, -x); for example (2, 1) becomes (1, -2).
    	return new Port(getYCoord(),-getXCoord());
    }
    
    /**
     * Sets the owner of this Port to be <code>owner</code>.
     */
    void setOwner(EdgeRealizer owner) {
    	this.owner = owner;
   }
   
   /**
    * Returns the owner of this Port.
    */
    public EdgeRealizer getOwner(){
    	  return owner;
    }

    /**
     * Delegates the intersection computation for the given line to the node.
     */
    public boolean hits(NodeRealizer ownerNode, double lx, double ly, double rx, double ry, Point2D point) {	
    	return ownerNode.findIntersection(lx, ly, rx, ry, point);
    }

    /**
     * Paints a small black square at the location of this Port
     * if the owner allows painting of its ports.
     */
    public void paintHandle(Graphics2D graphics,NodeRealizer ownerNode){

    	if (EdgeRealizer.isPortPaintingEnabled(owner,graphics)){
            // The rectangle comes from a shared cache and is overwritten on every call, so it must
            // not be kept.
            final Rectangle2D.Double r = ShapeCache.getInstance().rect;
            r.height = r.width = 6.0;
            // Subtracting half of the 6-unit size centers the square on the port.
            r.x = getAbsoluteX(ownerNode) - 3.0;
            r.y = getAbsoluteY(ownerNode) - 3.0;
            graphics.setColor(Color.black);
            graphics.fill(r);
    	}
    }

    /**
     * Notifies the owner of this port that it is about to change.
     *
     * This method should be called if a sub-class overrides one of the
     * setter methods.
     */
    protected void notifyOwner() {
        if (owner != null) {
          owner.portsChanged();
        }
    }

    /**
     * Hittest specialization for all subclasses
     * The default here simply tests if the given coordinates
     * are near the handle.
     * Any subclass with different hittest should overwrite this.
     */
    public boolean containsPoint(double xx, double yy) {
        // Only ports of a selected edge can be hit.
        if (owner.isSelected()) {
            NodeRealizer ownerNode;
            if (owner.getSourcePort() == this) {
                ownerNode = owner.getSourceRealizer();
                // With preferTarget set, a source port is measured against the target node as
                // well.
                if (NodeRealizer.preferTarget) {
                    ownerNode = owner.getTargetRealizer();
                }
            } else {
                ownerNode = owner.getTargetRealizer();
            }

            double x = getAbsoluteX(ownerNode);
            double y = getAbsoluteY(ownerNode);
            // A 6 by 6 box matching the painted handle; for example a center at (100, 50) with
            // offset (10, 0) gives (110, 50), which is hit for xx from 107 to 113 and yy from 47
            // to 53.
            return (x - 3.0 <= xx && x + 3.0 >= xx) && (y - 3.0 <= yy && y + 3.0 >= yy);
        } else {
            return false;
        }
    }

    /* Internal method to get the absolute coordinates of this port */
    
    Offset getLocation()
    {
    	NodeRealizer ownerNode;
        if (owner.getSourcePort() == this) {
          ownerNode = owner.getSourceRealizer();
          if (NodeRealizer.preferTarget)
          {
             ownerNode = owner.getTargetRealizer();
          }
        } else {
          ownerNode = owner.getTargetRealizer();
        }
        // Uses the same node choice as containsPoint.
        return new Offset(getAbsoluteX(ownerNode),getAbsoluteY(ownerNode));
    }
    
    /**
     * Adds the location of this port to the specified <code>Rectangle2D</code>
     * that reflects a bounding box.
     * 
     * @param bounds the target to add to.
     * @param ownerNode the node that is owner of the edge which hosts this port.
     */
    
    public void addToBounds(Rectangle2D bounds, NodeRealizer ownerNode)
    {
    	// Grows the bounds only by the port's single point, not by its painted handle.
    	bounds.add(getAbsoluteX(ownerNode), getAbsoluteY(ownerNode));
    }

    /**
     * Gets the x coordinate.
     */
    public double getXCoord() {
        return xCoord;
    }

    /**
     * Gets the y coordinate.
     */
    public double getYCoord() {
        return yCoord;
    }

    /**
     * Gets the x coordinate in relation to the graph.
     */
    public double getAbsoluteX(NodeRealizer ownerNode)
    {
    	return ownerNode.getCenterX() + xCoord;
    }

    /**
     * Gets the y coordinate in relation to the graph.
     */
    public double getAbsoluteY(NodeRealizer ownerNode)
    {
    	return ownerNode.getCenterY() + yCoord;
    }

    /**
     * Sets the x coordinate.
     */
    public void setXCoord(double x) {
        // Notification comes before the assignment, so the owner is told while the old value is
        // still in place.
        notifyOwner();
        xCoord = x;
    }

    /**
     * Sets the y coordinate.
     */
    public void setYCoord(double y) {
        notifyOwner();
        yCoord = y;
    }

    /**
     * Sets the x and y coordinates.
     */
    public void setLocation(double x, double y) {
        notifyOwner();
        xCoord = x;
        yCoord = y;
    }

    /**
     * Serializes this <code>Port</code> to the specified
     * <code>ObjectOutputStream</code>.
     *
     * @param out the stream onto which this object is
     * serialized.
     */
    public void write(ObjectOutputStream out) throws IOException
    {
        // Version byte 1; coordinates are narrowed to float, so precision beyond float is lost on
        // a round trip.
        out.writeByte(1);
        out.writeFloat((float)xCoord);
        out.writeFloat((float)yCoord);
    }

    /**
     * Reads the serialized representation of this
     * <code>Port</code> object from the specified
     * <code>java.io.ObjectInputStream</code>.
     *
     * @param in the stream to read from.
     */
    public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The leading byte picks the layout; version 0 falls through into the version 1 reading
        // after skipping its extra byte.
        switch(in.readByte()){
            case 0:
                // Version 0 carries an additional byte before the coordinates
                in.readByte();
            case 1:
                xCoord = in.readFloat();
                yCoord = in.readFloat();
                break;
            default:
                // Any other version byte aborts reading with an exception.
                throw new InvalidFormatException();
        }
    }
    
    public String toString() {
    	return "Port: ("+getXCoord() + "," + getYCoord() + ")";
    }
}
