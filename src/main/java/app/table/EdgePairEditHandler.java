/*
 * Edits two edges together.
 */
package app.table;

class EdgePairEditHandler implements EditHandler
{

	/**
	 * Both edges are kept as given, in order, and neither is checked for null.
	 */
	final EdgeRealizer edge1;
	final EdgeRealizer edge2;


	EdgePairEditHandler(EdgeRealizer edge1, EdgeRealizer edge2)
	{
		this.edge1 = edge1;
		this.edge2 = edge2;
	}
}
