/*
 * A node realizer whose strategies come from a RealizerConfig of the one shared RealizerConfigs,
 * at first its default config. While it is shown in a component, invalidating its layout
 * invalidates the component's, and repainting it repaints its box there.
 */
package app.table;

import java.awt.Component;
import java.awt.Rectangle;

public class GenericNodeRealizer extends NodeRealizer {
    private static final RealizerConfigs CONFIGS = new RealizerConfigs();

    RealizerConfig config = CONFIGS.getDefaultConfig();
    private Component view;

    public GenericNodeRealizer(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public static RealizerConfigs getRealizerConfigs() {
        return CONFIGS;
    }

    /**
     * The component the realizer is shown in, or null.
     */
    public void setView(Component view) {
        this.view = view;
    }

    void invalidateLayout() {
        if (view != null) {
            view.invalidate();
        }
    }

    void repaint() {
        if (view != null) {
            Rectangle box = getBox().getBounds();
            view.repaint(box.x, box.y, box.width, box.height);
        }
    }
}
