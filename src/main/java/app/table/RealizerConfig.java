/*
 * A named set of the strategies a GenericNodeRealizer uses, each null when the config has none.
 */
package app.table;

import app.table.ext.LabelHandler;

class RealizerConfig {
    final String name;
    NodePainter painter;
    ContainsTest containsTest;
    IntersectionTest intersectionTest;
    HandlePainter handlePainter;
    HandleHitTest handleHitTest;
    BoundsCalculator boundsCalculator;
    PortCandidateProvider portCandidateProvider;
    MouseInputHandler mouseInputHandler;
    SizeConstraintProvider sizeConstraintProvider;
    LayerHandler layerHandler;
    UserDataHandler userDataHandler;
    LabelHandler labelHandler;
    StyleHandler styleHandler;
    Initializer initializer;
    StateHandler stateHandler;
    SelectionHandler selectionHandler;
    UpdateHandler updateHandler;

    RealizerConfig(String name) {
        this.name = name;
    }
}
