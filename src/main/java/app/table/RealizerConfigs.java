/*
 * Keeps a registry of named node-realizer configurations, each bundling optional strategy objects
 * (painter, hit tests, handlers, initializer) stored under their interface class. Callers fill a
 * map from createMap keyed by interface Class, register it under a name, and later call
 * applyConfig or getRealizerOfType with that name; configure instead attaches an unregistered
 * config to a single realizer. Whenever a realizer's config changes, refresh runs its initializer
 * and then invalidates layout and repaints.
 */
package app.table;

import app.table.ext.LabelHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigs{
    /**
     * Kept apart from the configs map, so it never appears in getConfigNames and cannot be removed
     * through remove.
     */
    private final RealizerConfig defaultConfig;
    
    /**
     * Maps configuration name to RealizerConfig; register with an existing name overwrites the
     * earlier entry.
     */
    Map configs;
    Set configNames;

    RealizerConfigs()
    {
        defaultConfig = new RealizerConfig("DEFAULT");
        configs = new HashMap();
        // A read-only live view of the key set, so it reflects later register and remove calls
        // without being rebuilt.
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    public Map createMap()
    {
        return new HashMap();
    }

    /**
     * A realizer already using a replaced config keeps the old object until applyConfig is called
     * for it again.
     */
    public void register(String key, Map config)
    {
        RealizerConfig c = createConfig(key, config);
        configs.put(key, c);
    }


    public Object getRealizerOfType(String configKey, Class type)
    {
        // Returns null both for an unknown name and for a type not listed below; types are matched
        // by exact Class identity, so a subclass or sub-interface of a listed type also gets null.
        RealizerConfig cfg = (RealizerConfig)configs.get(configKey);
        if(cfg == null)
            return null;

        if(type == NodePainter.class)
            return cfg.painter;
        if(type == ContainsTest.class)
            return cfg.containsTest;
        if(type == IntersectionTest.class)
            return cfg.intersectionTest;
        if(type == HandlePainter.class)
            return cfg.handlePainter;
        if(type == HandleHitTest.class)
            return cfg.handleHitTest;
        if(type == BoundsCalculator.class)
            return cfg.boundsCalculator;
        if(type == PortCandidateProvider.class)
            return cfg.portCandidateProvider;
        if(type == MouseInputHandler.class)
            return cfg.mouseInputHandler;
        if(type == SizeConstraintProvider.class)
            return cfg.sizeConstraintProvider;
        if(type == LayerHandler.class)
            return cfg.layerHandler;
        if(type == UserDataHandler.class)
            return cfg.userDataHandler;
        if(type == LabelHandler.class)
            return cfg.labelHandler;
        if(type == StyleHandler.class)
            return cfg.styleHandler;
        if(type == Initializer.class)
            return cfg.initializer;
        if(type == StateHandler.class)
            return cfg.stateHandler;
        if(type == SelectionHandler.class)
            return cfg.selectionHandler;
        if(type == UpdateHandler.class)
            return cfg.updateHandler;

        return null;
    }

    RealizerConfig getDefaultConfig()
    {
        return defaultConfig;
    }

    RealizerConfig getConfig(String key)
    {
        RealizerConfig c = (RealizerConfig)configs.get(key);
        if(c == null)
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + key + "\"");
        return c;
    }

    public void applyConfig(GenericNodeRealizer nr, String configKey)
    {
        RealizerConfig cfg = getConfig(configKey);
        // Compared by identity, so reapplying the same object is a no-op, while a config
        // re-registered under the same name is a new object and does trigger refresh.
        if(nr.config != cfg)
        {
            nr.config = cfg;
            refresh(nr);
        }
    }

    public Set getConfigNames()
    {
        return configNames;
    }
    
    public void remove(String key) {
    	// Realizers still holding the removed config keep using it; only later lookups by this
    	// name fail, with getConfig throwing.
    	configs.remove(key);
    }

    static void refresh(GenericNodeRealizer gnr)
    {
        Initializer initializer = gnr.config.initializer;
        if(initializer != null)
        {
            initializer.initialize(gnr);
        }
        // The initializer runs first so that layout and repaint see the state it sets.
        gnr.invalidateLayout();
        gnr.repaint();
    }

    static void configure(GenericNodeRealizer gnr, String key, Map config)
    {
        // The new config is not put in configs, so it stays private to this realizer and is absent
        // from getConfigNames.
        gnr.config = createConfig(key, config);
        refresh(gnr);
    }


    private static RealizerConfig createConfig(String key, Map config)
    {
        RealizerConfig c = new RealizerConfig(key);

        // Each field stays null when the map has no entry for its class, and an entry of the wrong
        // type fails here with ClassCastException.
        c.painter = (NodePainter)config.get(NodePainter.class);
        c.containsTest = (ContainsTest)config.get(ContainsTest.class);
        c.intersectionTest = (IntersectionTest)config.get(IntersectionTest.class);
        c.handlePainter = (HandlePainter)config.get(HandlePainter.class);
        c.handleHitTest = (HandleHitTest)config.get(HandleHitTest.class);
        c.boundsCalculator = (BoundsCalculator)config.get(BoundsCalculator.class);
        c.portCandidateProvider = (PortCandidateProvider)config.get(PortCandidateProvider.class);
        c.mouseInputHandler = (MouseInputHandler)config.get(MouseInputHandler.class);
        c.sizeConstraintProvider = (SizeConstraintProvider)config.get(SizeConstraintProvider.class);
        c.layerHandler = (LayerHandler)config.get(LayerHandler.class);
        c.userDataHandler = (UserDataHandler)config.get(UserDataHandler.class);
        c.labelHandler = (LabelHandler)config.get(LabelHandler.class);
        c.styleHandler = (StyleHandler)config.get(StyleHandler.class);
        c.initializer = (Initializer)config.get(Initializer.class);
        c.stateHandler = (StateHandler)config.get(StateHandler.class);
        c.selectionHandler = (SelectionHandler)config.get(SelectionHandler.class);
        c.updateHandler = (UpdateHandler)config.get(UpdateHandler.class);

        return c;
    }
}
