/*
 * The shortest-path finder: it searches the grid that the lanes of both axes span for the
 * shortest orthogonal path that stays out of the obstacles, paying the edge crossing cost for
 * each route crossed and a little for each bend, so that of paths of one length the one with the
 * fewest bends wins. Where no path exists, the edge runs straight.
 */
package app.layout.routing;

import app.geom.Offset;
import app.layout.RouterBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.PriorityQueue;

public class ChannelRouter extends RouterBase {
    private static final double BEND_PENALTY = 0.001;

    protected List findPath(Offset source, Offset target, double[] xs, double[] ys, List obstacles, List routes) {
        int width = xs.length;
        // a state is a grid point reached along x (point * 2) or along y (point * 2 + 1)
        double[] costs = new double[width * ys.length * 2];
        int[] previous = new int[costs.length];
        Arrays.fill(costs, Double.MAX_VALUE);
        int start = Arrays.binarySearch(ys, source.y) * width + Arrays.binarySearch(xs, source.x);
        int end = Arrays.binarySearch(ys, target.y) * width + Arrays.binarySearch(xs, target.x);
        PriorityQueue queue = new PriorityQueue((a, b) -> Double.compare(((double[]) a)[0], ((double[]) b)[0]));
        for (int axis = 0; axis < 2; axis++) {
            costs[start * 2 + axis] = 0;
            previous[start * 2 + axis] = -1;
            queue.add(new double[] {0, start * 2 + axis});
        }
        while (!queue.isEmpty()) {
            double[] entry = (double[]) queue.poll();
            int state = (int) entry[1];
            int point = state / 2;
            if (entry[0] > costs[state]) {
                continue;
            }
            if (point == end) {
                List path = new ArrayList();
                for (; state >= 0; state = previous[state]) {
                    path.add(0, new Offset(xs[state / 2 % width], ys[state / 2 / width]));
                }
                return path;
            }
            Offset a = new Offset(xs[point % width], ys[point / width]);
            for (int step = 0; step < 4; step++) {
                int x = point % width + (step == 0 ? -1 : step == 1 ? 1 : 0);
                int y = point / width + (step == 2 ? -1 : step == 3 ? 1 : 0);
                if (x < 0 || y < 0 || x >= width || y >= ys.length) {
                    continue;
                }
                Offset b = new Offset(xs[x], ys[y]);
                int next = (y * width + x) * 2 + step / 2;
                double cost = entry[0] + Math.abs(b.x - a.x) + Math.abs(b.y - a.y)
                        + getEdgeCrossingCost() * edgeCrossings(routes, a, b)
                        + (step / 2 != state % 2 ? BEND_PENALTY : 0);
                if (cost < costs[next] && nodeCrossings(obstacles, a, b) == 0) {
                    costs[next] = cost;
                    previous[next] = state;
                    queue.add(new double[] {cost, next});
                }
            }
        }
        return Arrays.asList(new Offset[] {source, target});
    }
}
