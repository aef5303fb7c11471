/*
 * Tests that a node drag listener clears the shared dragged node only when the drag that ends
 * belongs to its own node. Also tests that the default realizer factory wraps the realizers it is
 * given in edit handlers and hands out one shared helper.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

public class DragAndFactoryTest {
    @Test
    public void aDragEndClearsOnlyItsOwnNode() throws Exception {
        // Building drag events needs the default drag source, so the test is skipped without a
        // display.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        Canvas view = new Canvas();
        DragGestureRecognizer recognizer = DragSource.getDefaultDragSource()
                .createDefaultDragGestureRecognizer(view, DnDConstants.ACTION_MOVE, event -> { });
        // A DragGestureEvent needs at least one trigger event; a single mouse drag at (5,5)
        // serves.
        DragGestureEvent gesture = new DragGestureEvent(recognizer, DnDConstants.ACTION_MOVE, new Point(),
                List.of(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false)));
        DragSourceDropEvent end = new DragSourceDropEvent(
                new DragSourceContext(gesture, null, null, null, new StringSelection(""), null));
        NodeRealizer older = new NodeRealizer(0, 0, 10, 10);
        NodeRealizer node = new NodeRealizer(20, 0, 10, 10);
        DragSupport support = new DragSupport();
        DragSupport.setDraggedNode(support, node);
        // The listener for older sees a drag end while node is the dragged one, and must leave
        // node in place.
        new NodeDragListener(support, older).dragDropEnd(end);
        assertSame(node, DragSupport.getDraggedNode(support));
        new NodeDragListener(support, node).dragDropEnd(end);
        assertNull(DragSupport.getDraggedNode(support));
    }

    @Test
    public void theDefaultFactoryMakesTheHandlers() {
        AbstractRealizerFactory factory = AbstractRealizerFactory.getDefault();
        // getDefault returns one shared factory.
        assertSame(factory, AbstractRealizerFactory.getDefault());
        EdgeRealizer edge = new EdgeRealizer(new NodeRealizer(0, 0, 1, 1), new NodeRealizer(5, 0, 1, 1));
        EdgeRealizer other = new EdgeRealizer(edge.getTargetRealizer(), edge.getSourceRealizer());
        EdgeEditHandler bends = (EdgeEditHandler) factory.createBendHandler(edge);
        assertSame(edge, bends.edge);
        // Handlers built by the factory start with flag false.
        assertFalse(bends.flag);
        NodeEditHandler node = (NodeEditHandler) factory.createNodeHandler(edge.getSourceRealizer());
        assertSame(edge.getSourceRealizer(), node.node);
        assertFalse(node.flag);
        EdgePairEditHandler pair = (EdgePairEditHandler) factory.createEdgePairHandler(edge, other);
        // The pair handler keeps its two edges in argument order.
        assertSame(edge, pair.edge1);
        assertSame(other, pair.edge2);
        assertSame(factory.getHelper(), factory.getHelper());
        assertTrue(factory.getHelper() instanceof DefaultEditHandler);
    }
}
