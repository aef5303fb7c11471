/*
 * Edits one node.
 */
package app.table;

class NodeEditHandler implements EditHandler
{

	final NodeRealizer node;
	final boolean flag;


	/**
	 * Keeps the node and flag as given; null is not checked.
	 */
	NodeEditHandler(NodeRealizer node, boolean flag)
	{
		this.node = node;
		this.flag = flag;
	}
}
