/*
 * A border over one axis: a value for each stretch of the axis, none between stretches. As the
 * contour of a subtree, the values are coordinates on the other axis.
 */
package app.geom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class Extent {
	/**
	 * Sorted stretches that do not overlap, each {from, to, value}.
	 */
	private List stretches=new ArrayList();
	
	private Extent() {
	}
	
	/**
	 * Covers the whole axis.
	 */
	public Extent(double value) {
		this(-Double.MAX_VALUE,Double.MAX_VALUE,value);
	}
	
	public Extent(double from,double to,double value) {
		stretches.add(new double[]{from,to,value});
	}
	
	/**
	 * The smallest other minus this over the stretches both cover; Double.MAX_VALUE where they
	 * share none.
	 */
	public double distanceTo(Extent other) {
		double result=Double.MAX_VALUE;
		for(int counter=0;counter<stretches.size();counter++) {
			double[] data=(double[])stretches.get(counter);
			for(int counter1=0;counter1<other.stretches.size();counter1++) {
				double[] data1=(double[])other.stretches.get(counter1);
				if(Math.max(data[0],data1[0])<Math.min(data[1],data1[1]))
					result=Math.min(result,data1[2]-data[2]);
			}
		}
		return result;
	}
	
	/**
	 * A copy; negate turns each value into its negative, flip mirrors the axis at 0.
	 */
	public Extent copy(boolean negate,boolean flip) {
		Extent result=new Extent();
		for(int counter=0;counter<stretches.size();counter++) {
			double[] data=(double[])stretches.get(counter);
			double value=negate ? -data[2]:data[2];
			result.stretches.add(flip ? 0:counter,flip ? new double[]{-data[1],-data[0],value}:new double[]{data[0],data[1],value});
		}
		return result;
	}
	
	/**
	 * Lengthens each stretch by before at its start and after at its end. Where stretches then
	 * overlap, the larger value stands if larger is set, else the smaller.
	 */
	public void grow(double before,double after,boolean larger) {
		Extent result=new Extent();
		for(int counter=0;counter<stretches.size();counter++) {
			double[] data=(double[])stretches.get(counter);
			result.combine(new Extent(data[0]-before,data[1]+after,data[2]),larger);
		}
		stretches=result.stretches;
	}
	
	/**
	 * Takes in the other's stretches, keeping the larger value where both have one.
	 */
	public void merge(Extent other) {
		combine(other,true);
	}
	
	/**
	 * The largest value, how far the border reaches.
	 */
	public double getEnd() {
		double result=-Double.MAX_VALUE;
		for(int counter=0;counter<stretches.size();counter++)
			result=Math.max(result,((double[])stretches.get(counter))[2]);
		return result;
	}
	
	private double valueAt(double position) {
		for(int counter=0;counter<stretches.size();counter++) {
			double[] data=(double[])stretches.get(counter);
			if(data[0]<position&&position<data[1])
				return data[2];
		}
		return Double.NaN;
	}
	
	/**
	 * Replaces the stretches with those of both extents, split where either starts or ends; where
	 * both have a value, the larger stands if larger is set, else the smaller.
	 */
	private void combine(Extent other,boolean larger) {
		TreeSet bounds=new TreeSet();
		List[] lists=new List[]{stretches,other.stretches};
		for(int counter=0;counter<lists.length;counter++) {
			for(int counter1=0;counter1<lists[counter].size();counter1++) {
				double[] data=(double[])lists[counter].get(counter1);
				bounds.add(data[0]);
				bounds.add(data[1]);
			}
		}
		List result=new ArrayList();
		Iterator iterator=bounds.iterator();
		double from=((Double)iterator.next()).doubleValue();
		while(iterator.hasNext()) {
			double to=((Double)iterator.next()).doubleValue();
			double middle=from*0.5D+to*0.5D;
			double value=valueAt(middle);
			double value1=other.valueAt(middle);
			if(Double.isNaN(value)||!Double.isNaN(value1)&&(larger ? value1>value:value1<value))
				value=value1;
			double[] last=result.isEmpty() ? null:(double[])result.get(result.size()-1);
			if(last!=null&&last[1]==from&&last[2]==value)
				last[1]=to;
			else if(!Double.isNaN(value))
				result.add(new double[]{from,to,value});
			from=to;
		}
		stretches=result;
	}
}
