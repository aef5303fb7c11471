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

	EditHandler createBendRealizer(EdgeRealizer edge)
	{
		return parent.createBendRealizer(edge);
	}

	EditHandler createEdgeRealizer(EdgeRealizer edge1, EdgeRealizer edge2)
	{
		return parent.createEdgeRealizer(edge1, edge2);
	}

	EditHandler createNodeRealizer(NodeRealizer node)
	{
		return parent.createNodeRealizer(node);
	}

	EditHandler getHelper()
	{
		return parent.getHelper();
	}
}
