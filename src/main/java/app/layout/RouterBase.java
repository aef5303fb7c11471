/*
 * Common base of the path finders. route walks the graph's edges and routes those that the entry
 * under the affected-edges key says yes to, or all of them when there is no entry: the subclass
 * finds an orthogonal path from the source's centre to the target's centre, and its bends replace
 * the edge's. The other edges keep their bends. Paths keep the minimum distance from every node
 * but the edge's ends; with grid routing on, the coordinates that a finder picks lie on the grid.
 */
package app.layout;

import app.geom.Offset;
import app.graph.NodeCursor;
import app.layout.routing.RouterConfig;
import app.util.MapAdapter;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public abstract class RouterBase extends RouterConfig {
	private double edgeCrossingCost=5.0D;
	
	public double getEdgeCrossingCost() {
		return edgeCrossingCost;
	}
	
	public void setEdgeCrossingCost(double value) {
		edgeCrossingCost=value;
	}
	
	/**
	 * Routes the graph's edges with the given basic settings.
	 */
	public void route(LayoutGraph graph,RouterConfig config) {
		MapAdapter affected=(MapAdapter)graph.getProperty(config.getAffectedEdgesKey());
		// the routes that stand: at first those of the edges left alone, then each new one
		List routes=new ArrayList();
		List pending=new ArrayList();
		double distance=config.getMinimumDistance();
		for(int counter=0;counter<graph.getEdges().size();counter++) {
			NodeCursor edge=(NodeCursor)graph.getEdges().get(counter);
			if(affected==null||Boolean.TRUE.equals(affected.get(edge)))
				pending.add(edge);
			else
				routes.add(graph.getPath(edge));
		}
		for(int counter=0;counter<pending.size();counter++) {
			NodeCursor edge=(NodeCursor)pending.get(counter);
			Offset source=graph.getSourcePoint(edge);
			Offset target=graph.getTargetPoint(edge);
			List obstacles=new ArrayList();
			for(int counter1=0;counter1<graph.getNodes().size();counter1++) {
				app.graph.GraphNode node=(app.graph.GraphNode)graph.getNodes().get(counter1);
				if(node!=edge.source()&&node!=edge.node()) {
					Rectangle2D.Double box=graph.getBox(node);
					obstacles.add(new Rectangle2D.Double(box.x-distance,box.y-distance,box.width+2.0D*distance,box.height+2.0D*distance));
				}
			}
			List bends=bends(findPath(source,target,lanes(obstacles,source.x,target.x,config,true),lanes(obstacles,source.y,target.y,config,false),obstacles,routes));
			BoundsEditor editor=graph.getBoundsEditor(edge);
			editor.clearPoints();
			for(int counter1=0;counter1<bends.size();counter1++)
				editor.addPoint(((Offset)bends.get(counter1)).x,((Offset)bends.get(counter1)).y);
			routes.add(graph.getPath(edge));
		}
	}
	
	/**
	 * An orthogonal path from source to target, both included, over the lanes given for each
	 * axis; obstacles are the boxes to keep out of and routes the point lists of the routes that
	 * stand. Points that neither bend nor end the path may be among those returned.
	 */
	protected abstract List findPath(Offset source,Offset target,double[] xs,double[] ys,List obstacles,List routes);
	
	/**
	 * The points where the path, ends included, turns.
	 */
	protected static List bends(List path) {
		List result=new ArrayList();
		Offset last=(Offset)path.get(0);
		for(int counter=1;counter<path.size()-1;counter++) {
			Offset point=(Offset)path.get(counter);
			if(side(last,point,(Offset)path.get(counter+1))!=0.0D) {
				result.add(point);
				last=point;
			}
		}
		return result;
	}
	
	/**
	 * The sorted coordinates on one axis that a path may run along: both ends, the middle between
	 * them, and both sides of each obstacle. With grid routing on, the middle moves to the nearest
	 * grid line and the sides outward onto the grid.
	 */
	private static double[] lanes(List obstacles,double from,double to,RouterConfig config,boolean xAxis) {
		double spacing=config.isGridRoutingEnabled() ? config.getGridSpacing():0.0D;
		TreeSet lanes=new TreeSet();
		lanes.add(from);
		lanes.add(to);
		lanes.add(snap((from+to)*0.5D,spacing,0));
		for(int counter=0;counter<obstacles.size();counter++) {
			Rectangle2D box=(Rectangle2D)obstacles.get(counter);
			lanes.add(snap(xAxis ? box.getMinX():box.getMinY(),spacing,-1));
			lanes.add(snap(xAxis ? box.getMaxX():box.getMaxY(),spacing,1));
		}
		double[] result=new double[lanes.size()];
		Iterator iterator=lanes.iterator();
		for(int counter=0;counter<result.length;counter++)
			result[counter]=((Double)iterator.next()).doubleValue();
		return result;
	}
	
	/**
	 * The grid line nearest to value (direction 0), or the next one below (-1) or above (1).
	 */
	private static double snap(double value,double spacing,int direction) {
		if(spacing<=0.0D)
			return value;
		double lines=value/spacing;
		return spacing*(direction<0 ? Math.floor(lines):direction>0 ? Math.ceil(lines):Math.rint(lines));
	}
	
	/**
	 * How many of the obstacles the axis-parallel segment from a to b runs through the inside of.
	 */
	protected static int nodeCrossings(List obstacles,Offset a,Offset b) {
		int count=0;
		for(int counter=0;counter<obstacles.size();counter++) {
			Rectangle2D box=(Rectangle2D)obstacles.get(counter);
			if(Math.max(a.x,b.x)>box.getMinX()&&Math.min(a.x,b.x)<box.getMaxX()&&Math.max(a.y,b.y)>box.getMinY()&&Math.min(a.y,b.y)<box.getMaxY())
				count++;
		}
		return count;
	}
	
	/**
	 * How many segments of the routes the segment from a to b crosses. A crossing at a counts, one
	 * at b does not, so a path cut into steps counts each crossing once; touching is no crossing.
	 */
	protected static int edgeCrossings(List routes,Offset a,Offset b) {
		int count=0;
		for(int counter=0;counter<routes.size();counter++) {
			List route=(List)routes.get(counter);
			for(int counter1=1;counter1<route.size();counter1++) {
				Offset c=(Offset)route.get(counter1-1);
				Offset d=(Offset)route.get(counter1);
				if(side(a,b,c)*side(a,b,d)<0.0D&&side(c,d,a)*side(c,d,b)<=0.0D&&side(c,d,b)!=0.0D)
					count++;
			}
		}
		return count;
	}
	
	private static double side(Offset a,Offset b,Offset c) {
		return Math.signum((b.x-a.x)*(c.y-a.y)-(b.y-a.y)*(c.x-a.x));
	}
}
