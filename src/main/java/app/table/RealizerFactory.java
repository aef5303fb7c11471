/*
 * Supplies edit handlers: bend and node handlers are created with a false flag, pairs of edges get
 * an EdgePairEditHandler, and getHelper always returns one shared DefaultEditHandler.
 */
package app.table;

class RealizerFactory extends AbstractRealizerFactory
{

	private final DefaultEditHandler helper = new DefaultEditHandler();
	
	RealizerFactory()
	{
		super(null);
	}
	
	EditHandler createBendHandler(EdgeRealizer edge)
	{
		return new EdgeEditHandler(edge, false);
	}

	EditHandler createEdgePairHandler(EdgeRealizer edge1, EdgeRealizer edge2)
	{
		return new EdgePairEditHandler(edge1, edge2);
	}

	EditHandler createNodeHandler(NodeRealizer node)
	{
		return new NodeEditHandler(node, false);
	}

	EditHandler getHelper()
	{
		return helper;
	}
}
