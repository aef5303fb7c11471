/*
 * Makes edit handlers. A factory leaves the handlers it does not make to its parent; getDefault
 * hands out the shared RealizerFactory, which makes them all.
 */
package app.table;

abstract class AbstractRealizerFactory
{

	private static AbstractRealizerFactory defaultFactory;
	private final AbstractRealizerFactory parent;


	AbstractRealizerFactory(AbstractRealizerFactory parent)
	{
		this.parent = parent;
	}

	static synchronized AbstractRealizerFactory getDefault()
	{
		if(defaultFactory == null)
		{
			defaultFactory = new RealizerFactory();
		}
		return defaultFactory;
	}

	EditHandler createBendHandler(EdgeRealizer edge)
	{
		return parent.createBendHandler(edge);
	}

	EditHandler createEdgePairHandler(EdgeRealizer edge1, EdgeRealizer edge2)
	{
		return parent.createEdgePairHandler(edge1, edge2);
	}

	EditHandler createNodeHandler(NodeRealizer node)
	{
		return parent.createNodeHandler(node);
	}

	EditHandler getHelper()
	{
		return parent.getHelper();
	}
}
