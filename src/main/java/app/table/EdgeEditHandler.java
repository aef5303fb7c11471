/*
 * Edits the bends of one edge.
 */
package app.table;

class EdgeEditHandler implements EditHandler
{

	final EdgeRealizer edge;
	final boolean flag;


	EdgeEditHandler(EdgeRealizer edge, boolean flag)
	{
		this.edge = edge;
		this.flag = flag;
	}
}
