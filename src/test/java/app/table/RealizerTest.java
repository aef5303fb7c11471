/*
 * Tests realizer behaviour on two 40x20 nodes joined by an edge, mostly through the edge's source
 * port: hit testing, bounds, handle painting, stream reading and writing, and the dirty region the
 * edge collects when a port moves. It also checks registering, applying and removing named
 * realizer configs, and the painting, bounds union and line intersection of a plain node realizer.
 * The painting tests draw into a 200x100 RGB image and read single pixels back.
 */
package app.table;

import static org.junit.Assert.*;

import app.io.InvalidFormatException;
import app.table.ext.LabelHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RealizerTest {
    private final NodeRealizer from = new NodeRealizer(0, 0, 40, 20);
    private final NodeRealizer to = new NodeRealizer(100, 40, 40, 20);
    private final EdgeRealizer edge = new EdgeRealizer(from, to);
    private final Port port = edge.getSourcePort();
    private final BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    private final Graphics2D graphics = image.createGraphics();

    @Test
    public void portFollowsItsNodeAndIsHitOnlyOnASelectedEdge() {
        assertSame(edge, port.getOwner());
        port.setLocation(10, 0);
        // The port's offset is added to its node's centre: (20,10) plus (10,0) gives (30,10).
        assertEquals(30, port.getAbsoluteX(from), 0);
        assertEquals(10, port.getAbsoluteY(from), 0);
        // Hits count only while the edge is selected.
        assertFalse(port.containsPoint(30, 10));
        edge.setSelected(true);
        assertTrue(port.containsPoint(33, 13));
        // The hit area reaches 3 from the port on each axis, so (33,13) hits and 3.5 off does not.
        assertFalse(port.containsPoint(33.5, 10));
        // The target port is still at offset 0, so it sits at the target's centre (120,50), and
        // (117,47) lies 3 off on each axis.
        assertTrue(edge.getTargetPort().containsPoint(117, 47));
        // preferTarget is static and shared by all realizers, hence the finally reset; while it is
        // set, the source port's offset is applied to the target's centre, giving (130,50).
        NodeRealizer.preferTarget = true;
        try {
            assertTrue(port.containsPoint(130, 50));
            assertFalse(port.containsPoint(30, 10));
        } finally {
            NodeRealizer.preferTarget = false;
        }
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, 1, 1);
        port.addToBounds(bounds, from);
        // The bounds grow to take in the port's absolute point (30,10).
        assertEquals(new Rectangle2D.Double(0, 0, 30, 10), bounds);
        // mirror turns offset (10,0) into (0,-10), while copy keeps (10,0).
        assertEquals("Port: (0.0,-10.0)", port.mirror().toString());
        assertEquals("Port: (10.0,0.0)", port.copy().toString());
    }

    @Test
    public void portPaintsItsHandleOnlyWhenTheEdgeAllowsIt() {
        graphics.setColor(Color.white);
        graphics.fillRect(0, 0, 200, 100);
        port.paintHandle(graphics, from);
        // While unselected, nothing is drawn at the port's point (20,10).
        assertEquals(Color.white.getRGB(), image.getRGB(20, 10));
        edge.setSelected(true);
        port.paintHandle(graphics, from);
        // Once selected, a black handle covers 17..22 on each axis, and x 23 stays white.
        assertEquals(Color.black.getRGB(), image.getRGB(17, 7));
        assertEquals(Color.black.getRGB(), image.getRGB(22, 12));
        assertEquals(Color.white.getRGB(), image.getRGB(23, 10));
    }

    private ObjectInputStream stream(int version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Version 1 uses the port's own writer; any other version hand-writes a version byte,
        // another byte and two floats.
        if (version == 1) {
            port.write(out);
        } else {
            out.writeByte(version);
            out.writeByte(7);
            out.writeFloat(2.5f);
            out.writeFloat(-4f);
        }
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void portReadsWhatItWritesAndOnlyKnownVersions() throws Exception {
        port.setLocation(1.1, -2);
        Port copy = new Port();
        copy.read(stream(1));
        // Coordinates travel as floats, so 1.1 comes back only to float precision.
        assertEquals((float) 1.1, copy.getXCoord(), 0);
        assertEquals(-2, copy.getYCoord(), 0);
        copy.read(stream(0));
        assertEquals("Port: (2.5,-4.0)", copy.toString());
        try {
            copy.read(stream(2));
            fail();
        } catch (InvalidFormatException expected) {
        }
    }

    @Test
    public void portTellsItsEdgeBeforeItChanges() {
        assertNull(edge.takeDirtyRegion());
        port.setXCoord(50);
        // The region is the edge's extent before the change, from the source (20,10) to the target
        // (120,50).
        assertEquals(new Rectangle2D.Double(20, 10, 100, 40), edge.takeDirtyRegion());
        edge.getTargetPort().setYCoord(-40);
        // Taking the region clears it, so the new one spans only from the moved source (70,10) to
        // the target's old point (120,50).
        assertEquals(new Rectangle2D.Double(70, 10, 50, 40), edge.takeDirtyRegion());
    }

    @Test
    public void realizerConfigsRegisterApplyAndRemove() {
        Class[] types = {NodePainter.class, ContainsTest.class, IntersectionTest.class, HandlePainter.class, HandleHitTest.class,
            BoundsCalculator.class, PortCandidateProvider.class, MouseInputHandler.class, SizeConstraintProvider.class,
            LayerHandler.class, UserDataHandler.class, LabelHandler.class, StyleHandler.class, StateHandler.class,
            SelectionHandler.class, UpdateHandler.class};
        RealizerConfigs configs = GenericNodeRealizer.getRealizerConfigs();
        final List calls = new ArrayList();
        Map map = configs.createMap();
        for (Class type : types) {
            // Each handler type gets a proxy whose every call returns null, which is enough for
            // registration and lookup.
            map.put(type, Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> null));
        }
        // Logs the realizer's centre x, which is 10+30/2 = 25 for the realizer below.
        Initializer initializer = realizer -> calls.add("initialize " + realizer.getCenterX());
        map.put(Initializer.class, initializer);
        configs.register("boxes", map);
        assertTrue(configs.getConfigNames().contains("boxes"));
        for (Class type : types) {
            assertSame(map.get(type), configs.getRealizerOfType("boxes", type));
        }
        assertSame(initializer, configs.getRealizerOfType("boxes", Initializer.class));

        GenericNodeRealizer realizer = new GenericNodeRealizer(10, 20, 30, 40);
        // The view records invalidate and repaint calls, and whether the repaint covers exactly
        // the realizer's box.
        realizer.setView(new Component() {
            public void invalidate() {
                calls.add("invalidate");
            }

            public void repaint(int x, int y, int width, int height) {
                calls.add("repaint " + new Rectangle(x, y, width, height).equals(new Rectangle(10, 20, 30, 40)));
            }
        });
        configs.applyConfig(realizer, "boxes");
        configs.applyConfig(realizer, "boxes");
        // Applying the same config twice yields only one initialize, invalidate and repaint.
        assertEquals(List.of("initialize 25.0", "invalidate", "repaint true"), calls);
        configs.remove("boxes");
        assertFalse(configs.getConfigNames().contains("boxes"));
        try {
            configs.applyConfig(realizer, "boxes");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void nodeRealizerPaintsMeasuresAndIntersects() {
        NodeRealizer node = new NodeRealizer(10, 10, 40, 40);
        node.paintWithDetails(graphics);
        assertEquals(Color.white.getRGB(), image.getRGB(30, 30));
        // The border pixel at x 10 is black and the interior white; once selected, x 12 turns
        // blue.
        assertEquals(Color.black.getRGB(), image.getRGB(10, 30));
        assertEquals(Color.white.getRGB(), image.getRGB(12, 30));
        node.setSelected(true);
        node.paintWithDetails(graphics);
        assertEquals(Color.blue.getRGB(), image.getRGB(12, 30));
        Rectangle bounds = new Rectangle(0, 0, -1, -1);
        // A rectangle of negative size counts as empty, so the union is just the node's box;
        // adding (60,0,10,10) widens it to 10..70 by 0..50.
        node.calcUnionRect(bounds);
        assertEquals(new Rectangle(10, 10, 40, 40), bounds);
        new NodeRealizer(60, 0, 10, 10).calcUnionRect(bounds);
        assertEquals(new Rectangle(10, 0, 60, 50), bounds);
        Point2D point = new Point2D.Double();
        assertTrue(node.findIntersection(30, 30, 130, 80, point));
        // From (30,30) inside toward (130,80), the line leaves the box at x 50, where 20 along x
        // gives 10 along y, so y is 40.
        assertEquals(new Point2D.Double(50, 40), point);
        // A segment that starts at (0,0), outside the node, reports no intersection.
        assertFalse(node.findIntersection(0, 0, 30, 30, point));
    }
}
