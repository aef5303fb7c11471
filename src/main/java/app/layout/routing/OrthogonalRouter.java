/*
 * The pattern path finder: it tries each shape with at most two bends whose middle segment runs
 * on a lane of either axis and keeps the cheapest: bends, edge crossings and node crossings, each
 * weighted by its cost, plus the cost offset; among equal costs, the shortest.
 */
package app.layout.routing;

import app.geom.Offset;
import app.layout.RouterBase;

import java.util.ArrayList;
import java.util.List;

public class OrthogonalRouter extends RouterBase {
    private double bendCost = 1;
    private double nodeCrossingCost = 20;
    private double costOffset;

    public double getBendCost() {
        return bendCost;
    }

    public void setBendCost(double bendCost) {
        this.bendCost = bendCost;
    }

    public double getNodeCrossingCost() {
        return nodeCrossingCost;
    }

    public void setNodeCrossingCost(double nodeCrossingCost) {
        this.nodeCrossingCost = nodeCrossingCost;
    }

    public void setCostOffset(double costOffset) {
        this.costOffset = costOffset;
    }

    protected List findPath(Offset source, Offset target, double[] xs, double[] ys, List obstacles, List routes) {
        List best = null;
        double bestCost = Double.MAX_VALUE;
        double bestLength = Double.MAX_VALUE;
        for (int lane = 0; lane < xs.length + ys.length; lane++) {
            List path = new ArrayList();
            path.add(source);
            if (lane < xs.length) {
                path.add(new Offset(xs[lane], source.y));
                path.add(new Offset(xs[lane], target.y));
            } else {
                path.add(new Offset(source.x, ys[lane - xs.length]));
                path.add(new Offset(target.x, ys[lane - xs.length]));
            }
            path.add(target);
            double cost = costOffset + bendCost * bends(path).size();
            double length = 0;
            for (int i = 1; i < path.size(); i++) {
                Offset a = (Offset) path.get(i - 1);
                Offset b = (Offset) path.get(i);
                cost += getEdgeCrossingCost() * edgeCrossings(routes, a, b)
                        + nodeCrossingCost * nodeCrossings(obstacles, a, b);
                length += Math.abs(b.x - a.x) + Math.abs(b.y - a.y);
            }
            if (cost < bestCost || cost == bestCost && length < bestLength) {
                best = path;
                bestCost = cost;
                bestLength = length;
            }
        }
        return best;
    }
}
