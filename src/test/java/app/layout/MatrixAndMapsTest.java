/*
 * Checks three layout helpers: orthogonal matrices multiply to shared instances and invert back to
 * IDENTITY, the row comparator orders edges by the row stored for their node, and a port overlay
 * lets its own entries, null ones too, shadow the base constraints.
 */
package app.layout;

import static org.junit.Assert.*;

import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MatrixAndMapsTest {
	@Test
	public void orthogonalMatricesMultiplyInvertAndPrint() {
		assertSame(OrthogonalMatrix.ROTATE_180,OrthogonalMatrix.ROTATE_90.multiply(OrthogonalMatrix.ROTATE_90));
		assertSame(OrthogonalMatrix.ROTATE_180,OrthogonalMatrix.FLIP_X.multiply(OrthogonalMatrix.FLIP_Y));
		assertSame(OrthogonalMatrix.FLIP_ANTI_DIAG,OrthogonalMatrix.ROTATE_90.multiply(OrthogonalMatrix.FLIP_X));
		for(Object matrix:OrthogonalMatrix.ALL) {
			OrthogonalMatrix value=(OrthogonalMatrix)matrix;
			// Each of ALL times its inverse must yield the very IDENTITY instance, not just an
			// equal matrix.
			assertSame(OrthogonalMatrix.IDENTITY,value.multiply(value.getInverse()));
			assertSame(value.getInverse(),OrthogonalMatrix.inverseOf(value));
		}
		// isSameAs compares entries, so a fresh matrix with ROTATE_90's values matches.
		assertTrue(OrthogonalMatrix.ROTATE_90.isSameAs(new OrthogonalMatrix(0,-1,1,0)));
		assertFalse(OrthogonalMatrix.ROTATE_90.isSameAs(OrthogonalMatrix.ROTATE_270));
		assertEquals("Matrix:\n0: 0.0 -1.0 \n1: 1.0 0.0 \n",OrthogonalMatrix.ROTATE_90.toString());
	}
	
	@Test
	public void rowComparatorOrdersChildEdgesByRow() {
		LayoutGraph graph=new LayoutGraph();
		GraphNode root=graph.createNode(0,0,10,10);
		NodeMap rows=new NodeMap();
		List edges=new ArrayList();
		// MIN_VALUE must sort first and MAX_VALUE last; the two rows of 3 tie.
		int[] rowOf={Integer.MAX_VALUE,3,Integer.MIN_VALUE,3};
		for(int row:rowOf) {
			NodeCursor edge=graph.createEdge(root,graph.createNode(0,0,10,10));
			rows.put(edge.node(),row);
			edges.add(edge);
		}
		List sorted=new ArrayList(edges);
		Collections.sort(sorted,new RowPlacer().getComparator(rows));
		// The tied edges keep their input order because Collections.sort is stable.
		assertEquals(List.of(edges.get(2),edges.get(1),edges.get(3),edges.get(0)),sorted);
		assertEquals(0,new RowPlacer().getComparator(rows).compare(edges.get(1),edges.get(3)));
	}
	
	@Test
	public void overlayPortMapPrefersLocalEntriesEvenWhenNull() {
		Map constraints=new HashMap(Map.of("a","north","b","south"));
		HashMap overrides=new HashMap();
		// Mapped to null, "a" still hides the base value north.
		overrides.put("a",null);
		overrides.put("c","east");
		app.util.MapAdapter view=new PortConstraintLayouter(constraints).createOverlay(overrides);
		assertNull(view.get("a"));
		assertEquals("south",view.get("b"));
		assertEquals("east",view.get("c"));
	}
}
