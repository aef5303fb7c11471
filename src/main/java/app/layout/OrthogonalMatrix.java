/*
 * The eight 2×2 matrices of the square's rotations and reflections, kept as shared constants.
 * multiply forms the product from dot products of this matrix's rows with the other's columns,
 * then looks the result up in ALL. A product is therefore always one of the same instances and
 * never a new object. Inverses are wired in the static initializer once all eight exist.
 */
package app.layout;

import app.table.ChainNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrthogonalMatrix {
	public static final OrthogonalMatrix IDENTITY;
	public static final OrthogonalMatrix ROTATE_90;
	public static final OrthogonalMatrix ROTATE_180;
	public static final OrthogonalMatrix ROTATE_270;
	public static final OrthogonalMatrix FLIP_X;
	public static final OrthogonalMatrix FLIP_Y;
	public static final OrthogonalMatrix FLIP_DIAG;
	public static final OrthogonalMatrix FLIP_ANTI_DIAG;
	public static final List ALL;
	/**
	 * Row-major storage: elements[row][column], filled from constructor arguments a b in the first
	 * row and c d in the second.
	 */
	private final double[][] elements;
	/**
	 * Set only by the static initializer; getInverse and inverseOf return this field.
	 */
	private OrthogonalMatrix inverse;
	private Vector2[] columnVectors;
	private Vector2[] rowVectors;
	private static final long encodedSeed;
	
	/**
	 * Exact double equality is sufficient here because every entry and every dot product is -1, 0
	 * or 1. Also, -0.0 == 0.0 in Java, so the sign of zero never blocks a match. The eight
	 * matrices are closed under multiplication, so products of them always find an entry.
	 */
	private static OrthogonalMatrix findMatrix(double a,double b,double c,double d) {
		long key=encodedSeed^0x43df2d7e12a8L;
		boolean flag=Flags.halted;
		for(int counter=0;counter<ALL.size();counter++) {
			OrthogonalMatrix matrix=(OrthogonalMatrix)ALL.get(counter);
			if(matrix.getElement(0,0)==a&&matrix.getElement(1,0)==c&&matrix.getElement(0,1)==b&&matrix.getElement(1,1)==d)
				return matrix;
			if(flag)
				break;
		}
		throw new IllegalArgumentException("No matrix found for the values "+a+" "+b+" "+c+" "+d);
	}
	
	OrthogonalMatrix(double a,double b,double c,double d) {
		elements=new double[2][2];
		elements[0][0]=a;
		elements[0][1]=b;
		elements[1][0]=c;
		elements[1][1]=d;
		// Column vectors are collected from the two rows, so getColumnVector(0) is (a, c) and
		// getColumnVector(1) is (b, d).
		columnVectors=new Vector2[]{Vector2.of(new double[]{elements[0][0],elements[1][0]}),Vector2.of(new double[]{elements[0][1],elements[1][1]})};
		rowVectors=new Vector2[]{Vector2.of(elements[0]),Vector2.of(elements[1])};
	}
	
	double getElement(int a,int b) {
		return elements[a][b];
	}
	
	Vector2 getRowVector(int value) {
		return rowVectors[value];
	}
	
	Vector2 getColumnVector(int value) {
		return columnVectors[value];
	}
	
	/**
	 * Example: ROTATE_90 times ROTATE_90. Row (0,-1)·column (0,1) = -1, row (0,-1)·column (-1,0) =
	 * 0, row (1,0)·column (0,1) = 0, row (1,0)·column (-1,0) = -1. That gives (-1,0,0,-1), which
	 * findMatrix resolves to ROTATE_180.
	 */
	public OrthogonalMatrix multiply(OrthogonalMatrix value) {
		return findMatrix(getRowVector(0).dot(value.getColumnVector(0)),getRowVector(0).dot(value.getColumnVector(1)),getRowVector(1).dot(value.getColumnVector(0)),getRowVector(1).dot(value.getColumnVector(1)));
	}
	
	/**
	 * Produces "Matrix:", then one line per row as the index, a colon and each entry followed by a
	 * space.
	 */
	public String toString() {
		long key=encodedSeed^0x2f5e99b34ffdL;
		boolean flag=Flags.halted;
		StringBuffer buffer=new StringBuffer("Matrix:\n");
		for(int counter=0;counter<elements.length;buffer.append('\n'),counter++) {
			double[] data=elements[counter];
			buffer.append(counter).append(": ");
			if(flag)
				break;
			for(int counter1=0;counter1<data.length;counter1++) {
				double value=data[counter1];
				buffer.append(value);
				buffer.append(' ');
				if(flag)
					break;
			}
		}
		return buffer.toString();
	}
	
	OrthogonalMatrix getInverse() {
		return inverse;
	}
	
	/**
	 * Comparing both rows with Vector2.matches covers all four entries, since two rows fully
	 * determine the matrix.
	 */
	public boolean isSameAs(OrthogonalMatrix value) {
		if(!rowVectors[0].matches(value.rowVectors[0]))
			return false;
		if(!rowVectors[1].matches(value.rowVectors[1]))
			return false;
		return true;
	}
	
	static OrthogonalMatrix inverseOf(OrthogonalMatrix value) {
		return value.inverse;
	}
	
	static {
		IDENTITY=new OrthogonalMatrix(1.0D,0.0D,0.0D,1.0D);
		ROTATE_90=new OrthogonalMatrix(0.0D,-1.0D,1.0D,0.0D);
		ROTATE_180=new OrthogonalMatrix(-1.0D,0.0D,0.0D,-1.0D);
		ROTATE_270=new OrthogonalMatrix(0.0D,1.0D,-1.0D,0.0D);
		FLIP_X=new OrthogonalMatrix(1.0D,0.0D,0.0D,-1.0D);
		FLIP_Y=new OrthogonalMatrix(-1.0D,0.0D,0.0D,1.0D);
		FLIP_DIAG=new OrthogonalMatrix(0.0D,-1.0D,-1.0D,0.0D);
		FLIP_ANTI_DIAG=new OrthogonalMatrix(0.0D,1.0D,1.0D,0.0D);
		// ALL must be complete before any multiply call, because findMatrix searches only this
		// list.
		List list=new ArrayList(10);
		list.add(IDENTITY);
		list.add(ROTATE_90);
		list.add(ROTATE_180);
		list.add(ROTATE_270);
		list.add(FLIP_X);
		list.add(FLIP_Y);
		list.add(FLIP_DIAG);
		list.add(FLIP_ANTI_DIAG);
		ALL=Collections.unmodifiableList(list);
		// The 90 and 270 degree rotations invert each other; every other matrix here is its own
		// inverse.
		IDENTITY.inverse=IDENTITY;
		ROTATE_90.inverse=ROTATE_270;
		ROTATE_270.inverse=ROTATE_90;
		ROTATE_180.inverse=ROTATE_180;
		FLIP_X.inverse=FLIP_X;
		FLIP_Y.inverse=FLIP_Y;
		FLIP_DIAG.inverse=FLIP_DIAG;
		FLIP_ANTI_DIAG.inverse=FLIP_ANTI_DIAG;
		encodedSeed=ChainNode.combine(4136217362235168090L,8222794518244830525L,null).advance(99222686521191L);
	}
}
