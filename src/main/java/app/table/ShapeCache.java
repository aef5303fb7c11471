/*
 * Shapes that painting code fills in and uses at once instead of making new ones; whoever takes
 * one must not keep it.
 */
package app.table;

import java.awt.geom.Rectangle2D;

final class ShapeCache {
    private static final ShapeCache INSTANCE = new ShapeCache();

    final Rectangle2D.Double rect = new Rectangle2D.Double();

    static ShapeCache getInstance() {
        return INSTANCE;
    }
}
