/*
 * Places a node's children as a packed grid of padded cells on one side of it, then routes each
 * child's edge with two bends. layoutNode pads each child's bounds with nodeWidth and nodeHeight.
 * It hands the cells to RectangleUtils.arrange with the scale and fill style, moves the parent and
 * every child onto the arranged cells, and merges the children into the parent's LayoutNode. The
 * mirrored flag picks the orientation: unmirrored, widths and heights are swapped before arranging
 * and x and y are swapped back when placing, so one arrange call serves both directions.
 */
package app.layout;

import app.table.ChainNode;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;

public class OrientedRowLayouter extends AbstractLayouter implements LayoutConfig {
	/**
	 * Fill style codes; setFillStyle accepts only these four values, 1 to 4.
	 */
	public static final byte FILL_SINGLE=1;
	public static final byte FILL_QUAD=4;
	public static final byte FILL_TRIPLE=3;
	public static final byte FILL_DOUBLE=2;
	private boolean mirrored;
	private double nodeWidth;
	private double nodeHeight;
	private double scale;
	private byte fillStyle;
	private static final long encodedSeed;
	
	public OrientedRowLayouter() {
		mirrored=false;
		nodeWidth=40.0D;
		nodeHeight=40.0D;
		scale=1.0D;
		fillStyle=FILL_SINGLE;
	}
	
	/**
	 * Starts from the same defaults as the no-argument constructor, then applies the arguments
	 * through the validating setters, so a negative size, a scale of zero or less, or an unknown
	 * fill style throws IllegalArgumentException.
	 */
	public OrientedRowLayouter(boolean mirrored,double scale,byte fillStyle,double width,double height) {
		this.mirrored=false;
		nodeWidth=40.0D;
		nodeHeight=40.0D;
		this.scale=1.0D;
		this.fillStyle=FILL_SINGLE;
		this.mirrored=mirrored;
		setNodeWidth(width);
		setNodeHeight(height);
		setScale(scale);
		setFillStyle(fillStyle);
	}
	
	/**
	 * Every child gets the same placement code, 0 when mirrored and 3 otherwise, whatever the
	 * node.
	 */
	protected byte getPlacement(app.graph.GraphNode node) {
		return mirrored ? (byte)0:(byte)3;
	}
	
	protected LayoutNode layoutNode(app.graph.GraphNode node,byte direction) {
		boolean flag=Flags.halted;
		// Half gaps: with the default 40, the parent ends 20 left of and above the cell block, and
		// each child sits 20 inside its cell.
		double halfWidth=nodeWidth*0.5D;
		double halfHeight=nodeHeight*0.5D;
		layoutGraph.prepareNode(node);
		LayoutNode layoutNode;
		int count;
		placed: {
			arranged: {
				// A leaf keeps its position layout unchanged; only the parent connector further
				// down is added.
				if(node.childCount()==0) {
					layoutNode=getPositionFor(node);
					if(!flag)
						break arranged;
				}
				layoutNode=getPositionFor(node);
				layoutNode.getBounds();
				// Cells are indexed in cursor order, and the second cursor pass relies on the same
				// order to pick each child's cell.
				Rectangle2D.Double[] cells=new Rectangle2D.Double[node.childCount()];
				Rectangle2D block=new Rectangle2D.Double();
				int index=0;
				// one padded cell per child; unless mirrored, width and height are swapped
				for(app.graph.NodeCursor cursor=node.firstCursor();cursor!=null;cursor=cursor.next()) {
					LayoutNode childLayout=getLayoutFor(cursor.node());
					layoutGraph.getBoundsEditor(cursor).clearPoints();
					Rectangle2D childBounds=childLayout.getBounds();
					if(flag)
						break;
					// Example: a child of 100 by 60 with the default gaps gets a cell of 140 by
					// 100 when mirrored, and 100 by 140 otherwise.
					if(mirrored)
						cells[index++]=new Rectangle2D.Double(0.0D,0.0D,childBounds.getWidth()+nodeWidth,childBounds.getHeight()+nodeHeight);
					else
						cells[index++]=new Rectangle2D.Double(0.0D,0.0D,childBounds.getHeight()+nodeHeight,childBounds.getWidth()+nodeWidth);
				}
				if(mirrored)
					RectangleUtils.arrange(cells,block,scale,fillStyle);
				// Because the cells were swapped, the ratio is inverted to match them, so a scale
				// of 2 is passed as 0.5.
				if(!mirrored||flag)
					RectangleUtils.arrange(cells,block,1.0D/scale,fillStyle);
				if(mirrored)
					layoutNode.move(((-layoutNode.getNodeX()+block.getX())-halfWidth),((-layoutNode.getNodeY()+block.getY())-halfHeight));
				if(!mirrored||flag)
					layoutNode.move(((-layoutNode.getNodeX()+block.getY())-halfWidth),((-layoutNode.getNodeY()+block.getX())-halfHeight));
				index=0;
				app.graph.NodeCursor cursor=node.firstCursor();
				do {
					if(cursor==null)
						break;
					LayoutNode childLayout=getLayoutFor(cursor.node());
					Rectangle2D.Double cell=cells[index++];
					count=mirrored ? 1:0;
					if(flag)
						break placed;
					if(count!=0)
						childLayout.move(((-childLayout.getMinX()+cell.x)+halfWidth),((-childLayout.getMinY()+cell.y)+halfHeight));
					else
						childLayout.move(((-childLayout.getMinX()+cell.y)+halfWidth),((-childLayout.getMinY()+cell.x)+halfHeight));
					BoundsEditor editor=layoutGraph.getBoundsEditor(cursor);
					editor.clearPoints();
					// Mirrored, the edge runs from the source x along the cell's top y over to the
					// child's connector x; unmirrored, it runs at x equal to the cell's y, which
					// is the swapped-back coordinate.
					if(mirrored) {
						editor.addPoint(layoutGraph.getSourcePoint(cursor).x,cell.y);
						editor.addPoint(childLayout.getConnectorX(),cell.y);
					} else {
						editor.addPoint(cell.y,layoutGraph.getSourcePoint(cursor).y);
						editor.addPoint(cell.y,childLayout.getConnectorY());
					}
					childLayout.assignEdge(editor);
					childLayout.applyEdge(layoutGraph,cursor);
					// Merging happens only after the child is moved and routed, so the parent's
					// bounds take in the child at its final place.
					layoutNode.mergeWith(childLayout);
					cursor=cursor.next();
				} while(!flag);
			}
			count=node.parentCount();
		}
		// Only nodes with a parent get a connector. Direction 1 adds a point half a node height
		// above the top, at the parent's target x. Direction 2 adds one half a node width left of
		// the left edge, at the target y. Other directions add nothing.
		if(count>0) {
			app.geom.Offset offset=layoutGraph.getTargetPoint(node.firstParentCursor());
			switch(direction) {
				case 1:
				layoutNode.addConnectorPoint(offset.x,layoutNode.getMinY()-halfHeight);
				layoutNode.finishConnector();
				if(!flag)
					return layoutNode;
				case 2:
				layoutNode.addConnectorPoint(layoutNode.getMinX()-halfWidth,offset.y);
				layoutNode.finishConnector();
				return layoutNode;
				default:
				return layoutNode;
			}
		}
		return layoutNode;
	}
	
	public boolean isMirrored() {
		return mirrored;
	}
	
	public void setMirrored(boolean value) {
		mirrored=value;
	}
	
	public double getNodeHeight() {
		return nodeHeight;
	}
	
	public void setNodeHeight(double value) {
		if(value<0.0D)
			throw new IllegalArgumentException();
		nodeHeight=value;
	}
	
	public double getNodeWidth() {
		return nodeWidth;
	}
	
	public void setNodeWidth(double value) {
		if(value<0.0D)
			throw new IllegalArgumentException();
		nodeWidth=value;
	}
	
	public double getScale() {
		return scale;
	}
	
	/**
	 * The scale must be strictly positive because the unmirrored path divides by it.
	 */
	public void setScale(double value) {
		if(value<=0.0D)
			throw new IllegalArgumentException();
		scale=value;
	}
	
	public byte getFillStyle() {
		return fillStyle;
	}
	
	public void setFillStyle(byte value) {
		long key=encodedSeed^0x33722050940L;
		boolean flag=Flags.halted;
		switch(value) {
			case FILL_SINGLE:
			case FILL_DOUBLE:
			case FILL_TRIPLE:
			case FILL_QUAD:
			fillStyle=value;
			if(flag)
				break;
			return;
			default:
			break;
		}
		// Reached for any value outside 1 to 4; fillStyle keeps its previous value.
		throw new IllegalArgumentException("Unknown fill style: "+value);
	}
	
	/**
	 * The comparator direction is the inverse of mirrored, so an unmirrored layouter passes true.
	 */
	public Comparator getComparator() {
		return new DirectionalComparator(!isMirrored());
	}
	
	static {
		encodedSeed=ChainNode.combine(-1245743473646691792L,3027580669129197245L,null).advance(206622442568403L);
	}
}
