/*
 * Lays children out side by side below their parent and joins them to it through a horizontal bus.
 * layout levels each child's bottom and pushes it left against the contour of the children already
 * placed. It then centres the parent above them and routes every child edge up to the bus and
 * along it to the parent. A connector for the parent's own incoming edge is added last, shaped by
 * the direction code.
 */
package app.layout;

import java.util.Comparator;

public class SpacedLayouter implements LayoutConfig {
	/**
	 * verticalGap is the horizontal spacing between children and the connector's rise;
	 * horizontalGap is the vertical distance between parent and children.
	 */
	private double verticalGap=30.0D;
	private double horizontalGap=30.0D;
	
	public double getHorizontalGap() {
		return horizontalGap;
	}
	
	public void setHorizontalGap(double value) {
		if(value<0.0D)
			throw new IllegalArgumentException();
		horizontalGap=value;
	}
	
	public double getVerticalGap() {
		return verticalGap;
	}
	
	public void setVerticalGap(double value) {
		if(value<0.0D)
			throw new IllegalArgumentException();
		verticalGap=value;
	}
	
	/**
	 * Every child gets placement code 0.
	 */
	public void applyPlacements(app.graph.GraphNode node,app.graph.NodeVisitor visitor) {
		boolean flag=Flags.halted;
		app.graph.NodeCursor cursor=node.firstCursor();
		while(cursor!=null) {
			visitor.visit(cursor.node(),(byte)0);
			cursor=cursor.next();
			if(flag)
				break;
		}
	}
	
	public Comparator getRowComparator() {
		return new LayerComparator();
	}
	
	public LayoutNode layout(app.graph.NodeMap positions,app.graph.NodeMap layouts,app.layout.LayoutGraph graph,app.graph.GraphNode node,byte direction) {
		boolean flag=Flags.halted;
		LayoutNode layoutNode=(LayoutNode)positions.get(node);
		// A leaf is returned unmoved, with no routing.
		if(node.childCount()==0)
			return layoutNode;
		app.geom.Extent baseline=new app.geom.Extent(0.0D);
		app.geom.Extent contour=new app.geom.Extent(0.0D);
		double spacing=verticalGap;
		double minY=Double.MAX_VALUE;
		double minX=Double.MAX_VALUE;
		double maxX=-Double.MAX_VALUE;
		app.graph.NodeCursor found;
		app.graph.NodeCursor cursor=node.firstCursor();
		// children are packed side by side, each pushed against the contour of those before it
		while(true) {
			if(cursor==null) {
				found=NodeFinder.findCursor(layoutNode.getNode(),graph);
				break;
			}
			app.graph.GraphNode child=cursor.node();
			graph.setStyle(cursor,new app.graph.NodeStyle());
			LayoutNode childLayout=(LayoutNode)layouts.get(child);
			// Moves each child vertically so its bottom border meets the fixed baseline at 0, so all
			// children stand level.
			childLayout.move(0.0D,childLayout.getBorder(2).distanceTo(baseline));
			app.geom.Extent border=childLayout.getBorder(3).copy(false,false);
			border.grow(spacing,spacing,false);
			// Shifts left by the smaller of the gap to the contour and the distance from the
			// child's connector to the contour end, less the spacing.
			childLayout.move(-(Math.min(contour.distanceTo(border),childLayout.getConnectorX()-contour.getEnd())-spacing),0.0D);
			contour.merge(childLayout.getBorder(1));
			contour.merge(new app.geom.Extent(-Double.MAX_VALUE,20.0D,childLayout.getConnectorX()));
			minY=Math.min(minY,childLayout.getMinY());
			Size size=childLayout.getSize();
			minX=Math.min(minX,size.getMin());
			maxX=Math.max(maxX,size.getMax());
			found=cursor.next();
			if(flag)
				break;
			cursor=found;
		}
		double targetX;
		// The parent centres on the node found by NodeFinder when there is one; otherwise it
		// centres on the middle of the children's span.
		if(found!=null)
			targetX=graph.getCenterX(found.node());
		else
			targetX=(minX+maxX)*0.5D;
		double nodeX=graph.getCenterX(node);
		double nodeY=layoutNode.getNodeY();
		// Example: with the highest child top at 100 and horizontalGap 30, the parent's node y
		// moves to 70 and the bus lies at 85, halfway between.
		layoutNode.move((targetX-nodeX),((minY-nodeY)-horizontalGap));
		double busY=minY-horizontalGap*0.5D;
		app.graph.NodeCursor edge=node.firstCursor();
		while(edge!=null) {
			LayoutNode childLayout=(LayoutNode)layouts.get(edge.node());
			// Each edge drops vertically from the child's connector to the bus, then runs along
			// the bus to the parent's source x.
			childLayout.addSegment(childLayout.getConnectorX(),childLayout.getConnectorY(),childLayout.getConnectorX(),busY);
			childLayout.addConnectorPoint(childLayout.getConnectorX(),busY);
			childLayout.addSegment(childLayout.getConnectorX(),childLayout.getConnectorY(),graph.getSourcePoint(edge).x,busY);
			childLayout.addConnectorPoint(graph.getSourcePoint(edge).x,busY);
			childLayout.assignEdge(graph.getBoundsEditor(edge));
			layoutNode.mergeWith(childLayout);
			edge=edge.next();
			if(flag)
				return layoutNode;
		}
		// A node without parents needs no incoming connector.
		if(node.parentCount()<=0)
			return layoutNode;
		// each case returns at once; only with the halt flag set do they run on into the next
		switch(direction) {
			default:
			if(!flag)
				return layoutNode;
			case 1:
			layoutNode.addConnectorPoint(layoutNode.getConnectorX(),layoutNode.getMinY()-getVerticalGap());
			layoutNode.addConnectorPoint(layoutNode.getNodeX(),layoutNode.getConnectorY());
			layoutNode.finishConnector();
			if(!flag)
				return layoutNode;
			case 3:
			layoutNode.addConnectorPoint(layoutNode.getConnectorX(),layoutNode.getMinY()-getVerticalGap());
			layoutNode.addConnectorPoint(layoutNode.getMinX(),layoutNode.getConnectorY());
			layoutNode.finishConnector();
			if(!flag)
				return layoutNode;
			case 2:
			layoutNode.addConnectorPoint(layoutNode.getConnectorX(),layoutNode.getMinY()-getVerticalGap());
			layoutNode.addConnectorPoint(layoutNode.getMinX()-getVerticalGap(),layoutNode.getConnectorY());
			layoutNode.addConnectorPoint(layoutNode.getConnectorX(),layoutNode.getNodeY());
			layoutNode.finishConnector();
			return layoutNode;
		}
	}
	
	public EdgeRoute routeEdge(NodeFinder finder,app.layout.LayoutGraph graph,app.graph.GraphNode node) {
		return null;
	}
	
	public Comparator getComparator() {
		return getRowComparator();
	}
}
