/*
 * Packs rectangles into a block. arrange tries every count of cells per row, keeps the one whose
 * block's width to height comes nearest the ratio, and sets each cell's x and y. The block starts
 * at 0, 0. The fill style places the cells of each row: 1 from the left, 2 centred, 3 from the
 * right, 4 spread over the block's width.
 */
package app.layout;

import java.awt.geom.Rectangle2D;

public class RectangleUtils {
	public static void arrange(Rectangle2D.Double[] cells,Rectangle2D bounds,double ratio,byte fillStyle) {
		int perRow=1;
		double best=Double.MAX_VALUE;
		for(int counter=1;counter<=cells.length;counter++) {
			double[] size=place(cells,counter,0.0D,OrientedRowLayouter.FILL_SINGLE);
			double distance=Math.abs(Math.log(size[0]/size[1]/ratio));
			if(distance<best) {
				best=distance;
				perRow=counter;
			}
		}
		double[] size=place(cells,perRow,0.0D,OrientedRowLayouter.FILL_SINGLE);
		place(cells,perRow,size[0],fillStyle);
		bounds.setRect(0.0D,0.0D,size[0],size[1]);
	}
	
	/**
	 * Places the cells in rows of perRow, each row below the one before, and returns the block's
	 * width and height; the fill style places a row's cells within the given width.
	 */
	private static double[] place(Rectangle2D.Double[] cells,int perRow,double width,byte fillStyle) {
		double maxWidth=0.0D;
		double y=0.0D;
		for(int start=0;start<cells.length;start+=perRow) {
			int end=Math.min(start+perRow,cells.length);
			double rowWidth=0.0D;
			double rowHeight=0.0D;
			for(int counter=start;counter<end;counter++) {
				rowWidth+=cells[counter].width;
				rowHeight=Math.max(rowHeight,cells[counter].height);
			}
			double free=Math.max(0.0D,width-rowWidth);
			double x=fillStyle==OrientedRowLayouter.FILL_DOUBLE ? free*0.5D:fillStyle==OrientedRowLayouter.FILL_TRIPLE ? free:0.0D;
			double gap=fillStyle==OrientedRowLayouter.FILL_QUAD&&end-start>1 ? free/(end-start-1):0.0D;
			for(int counter=start;counter<end;counter++) {
				cells[counter].x=x;
				cells[counter].y=y;
				x+=cells[counter].width+gap;
			}
			maxWidth=Math.max(maxWidth,rowWidth);
			y+=rowHeight;
		}
		return new double[]{maxWidth,y};
	}
}
