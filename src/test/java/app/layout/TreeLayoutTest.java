/*
 * Checks two subtree placers, OrientedRowLayouter and SpacedLayouter, plus the Extent contour
 * helper and RectangleUtils.arrange. The layout tests create nodes in a fresh LayoutGraph at
 * (500,500) and register each one's starting LayoutNode in positions. They then run place, which
 * lays out every child before its parent and records each result in layouts. Assertions read node
 * boxes, subtree unions and bend lists straight from the graph.
 */
package app.layout;

import static org.junit.Assert.*;

import app.geom.Extent;
import app.geom.Offset;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeMap;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TreeLayoutTest {
	private final LayoutGraph graph=new LayoutGraph();
	/**
	 * positions holds each node's starting LayoutNode; layouts holds the placer's result for every
	 * node placed so far.
	 */
	private final NodeMap positions=new NodeMap();
	private final NodeMap layouts=new NodeMap();
	
	private GraphNode node(double width,double height) {
		GraphNode node=graph.createNode(500,500,width,height);
		positions.put(node,new LayoutNode(graph,node));
		return node;
	}
	
	/** A root with three children of different sizes, the second with two children. */
	private GraphNode tree() {
		GraphNode root=node(60,40);
		GraphNode middle=node(80,50);
		graph.createEdge(root,node(30,30));
		graph.createEdge(root,middle);
		graph.createEdge(root,node(40,60));
		graph.createEdge(middle,node(20,20));
		graph.createEdge(middle,node(50,30));
		return root;
	}
	
	private LayoutNode place(SubtreePlacer placer,GraphNode node,byte code) {
		// Post-order recursion: applyPlacements calls back once per child with the code the placer
		// chose for it, so every child subtree is laid out and stored before the parent's own
		// layout call.
		placer.applyPlacements(node,(child,childCode) -> place(placer,child,childCode));
		LayoutNode result=placer.layout(positions,layouts,graph,node,code);
		// Stored so that a parent placed later can find this child's layout.
		layouts.put(node,result);
		return result;
	}
	
	private Rectangle2D box(GraphNode node) {
		return graph.getBox(node);
	}
	
	private Rectangle2D subtree(GraphNode node) {
		// Cloned because Rectangle2D.add enlarges the receiver, and getBox hands back the node's
		// live box, which the union would otherwise grow.
		Rectangle2D result=(Rectangle2D)box(node).clone();
		for(NodeCursor cursor=node.firstCursor();cursor!=null;cursor=cursor.next())
			result.add(subtree(cursor.node()));
		return result;
	}
	
	private List children(GraphNode node) {
		List result=new ArrayList();
		for(NodeCursor cursor=node.firstCursor();cursor!=null;cursor=cursor.next())
			result.add(cursor);
		return result;
	}
	
	/** The edge's whole route, each step horizontal or vertical. */
	private List assertOrthogonal(NodeCursor edge) {
		List points=new ArrayList();
		// The route runs from the source point through every bend to the target point, so the
		// first and last steps are checked too.
		points.add(graph.getSourcePoint(edge));
		points.addAll(graph.getBoundsEditor(edge).getPoints());
		points.add(graph.getTargetPoint(edge));
		for(int i=1;i<points.size();i++) {
			Offset a=(Offset)points.get(i-1);
			Offset b=(Offset)points.get(i);
			assertTrue(a.x==b.x||a.y==b.y);
		}
		return points;
	}
	
	@Test
	public void orientedRowLayouterPacksPaddedCellsBesideTheParent() {
		GraphNode root=tree();
		place(new OrientedRowLayouter(true,1.0,OrientedRowLayouter.FILL_SINGLE,40,40),root,(byte)0);
		assertEquals(-20,box(root).getMaxX(),1e-9);
		assertEquals(-20,box(root).getMaxY(),1e-9);
		// Pairwise check over every pair i<j of the tree's six nodes; no two boxes may overlap.
		for(int i=0;i<graph.getNodes().size();i++)
			for(int j=i+1;j<graph.getNodes().size();j++)
				assertFalse(box((GraphNode)graph.getNodes().get(i)).intersects(box((GraphNode)graph.getNodes().get(j))));
		for(Object edge:children(root)) {
			NodeCursor cursor=(NodeCursor)edge;
			List bends=graph.getBoundsEditor(cursor).getPoints();
			assertEquals(2,bends.size());
			assertOrthogonal(cursor);
			// mirrored, the edge runs along the top of the child's cell, 20 above the child
			assertEquals(box(cursor.node()).getMinY()-20,((Offset)bends.get(0)).y,1e-9);
			// Both bends share that y, so the middle leg is horizontal.
			assertEquals(((Offset)bends.get(0)).y,((Offset)bends.get(1)).y,1e-9);
		}
	}
	
	@Test
	public void orientedRowLayouterUnmirroredSwapsTheAxes() {
		GraphNode root=tree();
		place(new OrientedRowLayouter(),root,(byte)0);
		for(Object edge:children(root)) {
			NodeCursor cursor=(NodeCursor)edge;
			List bends=graph.getBoundsEditor(cursor).getPoints();
			assertEquals(2,bends.size());
			assertOrthogonal(cursor);
			// Unmirrored, the first bend lies 20 left of the child's box rather than 20 above it.
			assertEquals(box(cursor.node()).getMinX()-20,((Offset)bends.get(0)).x,1e-9);
		}
	}
	
	@Test
	public void orientedRowLayouterRefusesBadSettingsAndClones() {
		OrientedRowLayouter layouter=new OrientedRowLayouter(true,2.0,OrientedRowLayouter.FILL_QUAD,10,20);
		try {
			layouter.setScale(0);
			fail();
		} catch(IllegalArgumentException expected) {
		}
		try {
			layouter.setFillStyle((byte)5);
			fail();
		} catch(IllegalArgumentException expected) {
		}
		try {
			layouter.setNodeHeight(-1);
			fail();
		} catch(IllegalArgumentException expected) {
		}
		// The clone still holds the constructor's values, so the refused setter calls changed
		// nothing.
		OrientedRowLayouter copy=(OrientedRowLayouter)layouter.clone();
		assertEquals(2.0,copy.getScale(),0);
		assertEquals(OrientedRowLayouter.FILL_QUAD,copy.getFillStyle());
		assertEquals(20,copy.getNodeHeight(),0);
		assertTrue(copy.isMirrored());
		try {
			// Fill style 0 is refused at construction, while style 1 is accepted in the comparator
			// test.
			new OrientedRowLayouter(true,1.0,(byte)0,40,40);
			fail();
		} catch(IllegalArgumentException expected) {
		}
	}
	
	@Test
	public void spacedLayouterPutsChildrenOnOneLineBelowACentredParent() {
		GraphNode root=tree();
		SpacedLayouter layouter=new SpacedLayouter();
		place(layouter,root,(byte)0);
		List edges=children(root);
		double right=-Double.MAX_VALUE;
		for(Object edge:edges) {
			Rectangle2D child=subtree(((NodeCursor)edge).node());
			assertEquals(0,child.getMaxY(),1e-9);
			// Subtrees run left to right, at least getVerticalGap apart; starting from -MAX_VALUE
			// lets the first child pass.
			assertTrue(child.getMinX()>=right+layouter.getVerticalGap()-1e-9);
			right=child.getMaxX();
			List points=assertOrthogonal((NodeCursor)edge);
			// the bus lies halfway between the parent and the highest child top, at -110
			assertEquals(-125,((Offset)points.get(1)).y,1e-9);
		}
		// The parent's bottom, -140, sits 30 above the highest child top of -110, and halfway
		// between them is the -125 checked for the bus.
		assertEquals(-110-30,box(root).getMaxY(),1e-9);
		// With three children, the parent centres over the middle one, edge index 1.
		assertEquals(box(((NodeCursor)edges.get(1)).node()).getCenterX(),box(root).getCenterX(),1e-9);
	}
	
	@Test
	public void spacedLayouterCentresOnTheSpanOfAnEvenNumberAndLeavesLeavesAlone() {
		GraphNode root=node(60,40);
		GraphNode left=node(30,30);
		GraphNode right=node(50,50);
		graph.createEdge(root,left);
		graph.createEdge(root,right);
		place(new SpacedLayouter(),root,(byte)0);
		assertEquals((box(left).getMinX()+box(right).getMaxX())/2,box(root).getCenterX(),1e-9);
		GraphNode leaf=node(10,10);
		// A leaf gets its own starting LayoutNode back unchanged, and its box stays at x 500.
		assertSame(positions.get(leaf),new SpacedLayouter().layout(positions,layouts,graph,leaf,(byte)1));
		assertEquals(500,box(leaf).getX(),0);
	}
	
	@Test
	public void comparatorsOrderChildEdgesByWhereTheChildrenStand() {
		GraphNode root=node(10,10);
		NodeCursor low=graph.createEdge(root,graph.createNode(0,100,10,10));
		NodeCursor high=graph.createEdge(root,graph.createNode(50,0,10,10));
		List edges=new ArrayList(List.of(low,high));
		// With low at (0,100) and high at (50,0), the default row placer sorts high first; the
		// mirrored placer and SpacedLayouter put low first.
		Collections.sort(edges,new OrientedRowLayouter().getComparator());
		assertEquals(List.of(high,low),edges);
		Collections.sort(edges,new OrientedRowLayouter(true,1,(byte)1,0,0).getComparator());
		assertEquals(List.of(low,high),edges);
		Collections.sort(edges,new SpacedLayouter().getComparator());
		assertEquals(List.of(low,high),edges);
	}
	
	@Test
	public void placementCodesShapeTheIncomingConnector() {
		for(byte code=1;code<=2;code++) {
			GraphNode parent=node(10,10);
			GraphNode child=node(40,40);
			graph.createEdge(parent,child);
			LayoutNode layout=new OrientedRowLayouter().layout(positions,layouts,graph,child,code);
			// The child's box spans 500..540: code 1 puts the connector at centre x 520, 20 above
			// the top; code 2 puts it 20 left of the box, at centre height 520.
			assertEquals(code==1 ? 520:480,layout.getConnectorX(),1e-9);
			assertEquals(code==1 ? 480:520,layout.getConnectorY(),1e-9);
		}
		// Expected connectors for codes 1 to 3 on a box from (500,500) to (540,540): right edge
		// and 30 above, 30 left and bottom edge, left edge and 30 above.
		double[] lastX={540,470,500};
		double[] lastY={470,540,470};
		for(byte code=1;code<=3;code++) {
			GraphNode parent=node(10,10);
			GraphNode child=node(40,40);
			graph.createEdge(parent,child);
			graph.createEdge(child,node(40,40));
			place(new SpacedLayouter(),child,code);
			LayoutNode layout=(LayoutNode)layouts.get(child);
			// Shifts the layout by the child's displacement from (500,500), so the expected values
			// are measured from that corner wherever place put the subtree.
			layout.move(500-box(child).getX(),500-box(child).getY());
			assertEquals(lastX[code-1],layout.getConnectorX(),1e-9);
			assertEquals(lastY[code-1],layout.getConnectorY(),1e-9);
		}
	}
	
	@Test
	public void extentMeasuresOverSharedStretchesAndMergesTheLarger() {
		Extent contour=new Extent(0);
		contour.merge(new Extent(10,20,50));
		assertEquals(50,contour.getEnd(),0);
		assertEquals(10,contour.distanceTo(new Extent(15,30,60)),0);
		assertEquals(-5,contour.distanceTo(new Extent(25,30,-5)),0);
		Extent border=new Extent(30,40,60);
		// Stretches 10..20 and 30..40 share nothing, which reads as Double.MAX_VALUE; after
		// grow(15,0,false) they meet and the distance is 10.
		assertEquals(Double.MAX_VALUE,new Extent(10,20,50).distanceTo(border),0);
		border.grow(15,0,false);
		assertEquals(10,new Extent(10,20,50).distanceTo(border),0);
		assertEquals(-60,border.copy(true,false).getEnd(),0);
	}
	
	@Test
	public void arrangeComesNearTheRatioAndEachFillStylePlacesRowsItsOwnWay() {
		Rectangle2D bounds=new Rectangle2D.Double();
		Rectangle2D.Double[] cells=new Rectangle2D.Double[4];
		for(int i=0;i<cells.length;i++)
			cells[i]=new Rectangle2D.Double(0,0,10,10);
		// Four 10x10 cells at ratio 1 form a 20x20 square; at ratio 4 they form one 40x10 row.
		RectangleUtils.arrange(cells,bounds,1,(byte)1);
		assertEquals(new Rectangle2D.Double(0,0,20,20),bounds);
		RectangleUtils.arrange(cells,bounds,4,(byte)1);
		assertEquals(new Rectangle2D.Double(0,0,40,10),bounds);
		List placements=new ArrayList();
		for(byte style=1;style<=4;style++) {
			Rectangle2D.Double[] row={new Rectangle2D.Double(0,0,40,10),new Rectangle2D.Double(0,0,10,10),new Rectangle2D.Double(0,0,10,10),new Rectangle2D.Double(0,0,10,10)};
			// The 40-wide cell and row[1] fill a first row of 50 (ratio 50:20 = 2.5), leaving
			// row[2] and row[3] on a second row with 30 to spare.
			RectangleUtils.arrange(row,bounds,2.5,style);
			assertEquals(new Rectangle2D.Double(0,0,50,20),bounds);
			placements.add(List.of(row[2].x,row[3].x));
		}
		// The 30 spare goes right in style 1 (0,10), splits 15 each side in style 2 (15,25), goes
		// left in style 3 (30,40) and goes between the cells in style 4 (0,40).
		assertEquals(List.of(List.of(0.0,10.0),List.of(15.0,25.0),List.of(30.0,40.0),List.of(0.0,40.0)),placements);
	}
}
