/*
 * The shape of a subtree during layout: the boxes of its nodes, the bends of its edges, segments
 * that its edges and connectors take, and the connector, the path that the incoming edge takes
 * from outside into the subtree, from the node outward. Moving it moves all of these, the graph's
 * boxes and bends included.
 */
package app.layout;

import app.geom.Extent;
import app.geom.Offset;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
	private final app.graph.GraphNode node;
	private final Rectangle2D.Double box;
	private final List boxes=new ArrayList();
	private final List editors=new ArrayList();
	/**
	 * Offsets in pairs, each pair the two ends of a segment.
	 */
	private final List segments=new ArrayList();
	private final List connector=new ArrayList();
	
	/**
	 * A LayoutNode of the node alone.
	 */
	public LayoutNode(app.layout.LayoutGraph graph,app.graph.GraphNode node) {
		this.node=node;
		box=graph.getBox(node);
		boxes.add(box);
	}
	
	public app.graph.GraphNode getNode() {
		return node;
	}
	
	/**
	 * The box around the nodes and segments held.
	 */
	public Rectangle2D getBounds() {
		Rectangle2D.Double bounds=new Rectangle2D.Double();
		bounds.setRect(box);
		for(int counter=0;counter<boxes.size();counter++)
			bounds.add((Rectangle2D)boxes.get(counter));
		for(int counter=0;counter<segments.size();counter++) {
			Offset offset=(Offset)segments.get(counter);
			bounds.add(offset.x,offset.y);
		}
		return bounds;
	}
	
	public void move(double dx,double dy) {
		for(int counter=0;counter<boxes.size();counter++) {
			Rectangle2D.Double rectangle=(Rectangle2D.Double)boxes.get(counter);
			rectangle.x+=dx;
			rectangle.y+=dy;
		}
		move(segments,dx,dy);
		move(connector,dx,dy);
		for(int counter=0;counter<editors.size();counter++)
			move(((BoundsEditor)editors.get(counter)).points,dx,dy);
	}
	
	private static void move(List offsets,double dx,double dy) {
		for(int counter=0;counter<offsets.size();counter++) {
			Offset offset=(Offset)offsets.get(counter);
			offset.x+=dx;
			offset.y+=dy;
		}
	}
	
	/**
	 * The right end of the node's own box.
	 */
	public double getNodeX() {
		return box.getMaxX();
	}
	
	/**
	 * The bottom of the node's own box.
	 */
	public double getNodeY() {
		return box.getMaxY();
	}
	
	public double getMinX() {
		return getBounds().getMinX();
	}
	
	public double getMinY() {
		return getBounds().getMinY();
	}
	
	/**
	 * The connector's last point; the node's centre, where the incoming edge ends, while the
	 * connector has none.
	 */
	public double getConnectorX() {
		return connector.isEmpty() ? box.getCenterX():((Offset)connector.get(connector.size()-1)).x;
	}
	
	public double getConnectorY() {
		return connector.isEmpty() ? box.getCenterY():((Offset)connector.get(connector.size()-1)).y;
	}
	
	public void addConnectorPoint(double x,double y) {
		connector.add(new Offset(x,y));
	}
	
	/**
	 * Takes the connector's path, from the node's centre outward, into the shape.
	 */
	public void finishConnector() {
		double x=box.getCenterX();
		double y=box.getCenterY();
		for(int counter=0;counter<connector.size();counter++) {
			Offset offset=(Offset)connector.get(counter);
			addSegment(x,y,offset.x,offset.y);
			x=offset.x;
			y=offset.y;
		}
	}
	
	public void addSegment(double x1,double y1,double x2,double y2) {
		segments.add(new Offset(x1,y1));
		segments.add(new Offset(x2,y2));
	}
	
	/**
	 * Appends the connector to the edge's bends, outermost point first, so the edge runs on along
	 * it into the node; from now on the edge's bends move with this shape.
	 */
	public void assignEdge(BoundsEditor editor) {
		for(int counter=connector.size()-1;counter>=0;counter--) {
			Offset offset=(Offset)connector.get(counter);
			editor.addPoint(offset.x,offset.y);
		}
		editors.add(editor);
	}
	
	/**
	 * Takes the edge's route, from its source point through its bends to its target point, into
	 * the shape.
	 */
	public void applyEdge(app.layout.LayoutGraph graph,app.graph.NodeCursor edge) {
		List points=graph.getPath(edge);
		for(int counter=1;counter<points.size();counter++) {
			Offset from=(Offset)points.get(counter-1);
			Offset offset=(Offset)points.get(counter);
			addSegment(from.x,from.y,offset.x,offset.y);
		}
	}
	
	/**
	 * Takes the other's nodes, edges and segments in; its connector stays behind.
	 */
	public void mergeWith(LayoutNode other) {
		boxes.addAll(other.boxes);
		editors.addAll(other.editors);
		segments.addAll(other.segments);
	}
	
	/**
	 * One side of the bounds, numbered clockwise from the top: 0 top, 1 right, 2 bottom, 3 left.
	 * The values are coordinates, over the stretch of the other axis that the bounds cover.
	 */
	public Extent getBorder(int side) {
		Rectangle2D bounds=getBounds();
		switch(side) {
			case 0:
			return new Extent(bounds.getMinX(),bounds.getMaxX(),bounds.getMinY());
			case 1:
			return new Extent(bounds.getMinY(),bounds.getMaxY(),bounds.getMaxX());
			case 2:
			return new Extent(bounds.getMinX(),bounds.getMaxX(),bounds.getMaxY());
			default:
			return new Extent(bounds.getMinY(),bounds.getMaxY(),bounds.getMinX());
		}
	}
	
	/**
	 * The horizontal span of the bounds.
	 */
	public Size getSize() {
		Rectangle2D bounds=getBounds();
		return new Size(bounds.getMinX(),bounds.getMaxX());
	}
}
