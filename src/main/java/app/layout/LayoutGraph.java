/*
 * The graph that the placers and routers work on: nodes with their boxes, edges with their bend
 * points and styles, the selected nodes and edges, and properties under keys. An edge runs from
 * the centre of its source box through its bends to the centre of its target box.
 */
package app.layout;

import app.geom.Offset;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeStyle;
import app.table.PropertyHolder;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LayoutGraph implements PropertyHolder {
	private final List nodes=new ArrayList();
	private final List edges=new ArrayList();
	private final Map boxes=new HashMap();
	private final Map bends=new HashMap();
	private final Map styles=new HashMap();
	private final Set selected=new HashSet();
	private final Map properties=new HashMap();
	
	public GraphNode createNode(double x,double y,double width,double height) {
		GraphNode node=new GraphNode(this);
		boxes.put(node,new Rectangle2D.Double(x,y,width,height));
		nodes.add(node);
		return node;
	}
	
	public NodeCursor createEdge(GraphNode source,GraphNode target) {
		NodeCursor edge=new NodeCursor(source,target);
		bends.put(edge,new BoundsEditor());
		edges.add(edge);
		return edge;
	}
	
	public List getNodes() {
		return nodes;
	}
	
	public List getEdges() {
		return edges;
	}
	
	/**
	 * The node's box itself: moving it moves the node.
	 */
	public Rectangle2D.Double getBox(GraphNode node) {
		return (Rectangle2D.Double)boxes.get(node);
	}
	
	public BoundsEditor getBoundsEditor(Object edge) {
		return (BoundsEditor)bends.get(edge);
	}
	
	public Offset getSourcePoint(NodeCursor edge) {
		Rectangle2D box=getBox(edge.source());
		return new Offset(box.getCenterX(),box.getCenterY());
	}
	
	public Offset getTargetPoint(NodeCursor edge) {
		Rectangle2D box=getBox(edge.node());
		return new Offset(box.getCenterX(),box.getCenterY());
	}
	
	/**
	 * The edge's route: its source point, its bends, its target point.
	 */
	List getPath(NodeCursor edge) {
		List points=new ArrayList();
		points.add(getSourcePoint(edge));
		points.addAll(getBoundsEditor(edge).points);
		points.add(getTargetPoint(edge));
		return points;
	}
	
	public double getCenterX(GraphNode node) {
		return getBox(node).getCenterX();
	}
	
	/**
	 * Straightens the node's incoming edge, whose old bends no longer fit once the node moves.
	 */
	public void prepareNode(GraphNode node) {
		if(node.firstParentCursor()!=null)
			getBoundsEditor(node.firstParentCursor()).clearPoints();
	}
	
	public void setStyle(NodeCursor edge,NodeStyle style) {
		styles.put(edge,style);
	}
	
	public NodeStyle getStyle(NodeCursor edge) {
		return (NodeStyle)styles.get(edge);
	}
	
	public void setSelected(Object item,boolean value) {
		if(value)
			selected.add(item);
		else
			selected.remove(item);
	}
	
	public boolean isSelected(Object item) {
		return selected.contains(item);
	}
	
	public Object getProperty(Object key) {
		return properties.get(key);
	}
	
	public void setProperty(Object key,Object value) {
		properties.put(key,value);
	}
	
	public void removeProperty(Object key) {
		properties.remove(key);
	}
}
