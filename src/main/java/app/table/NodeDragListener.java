/*
 * Listens on a drag source for one node and, when that drag ends, clears the owner's dragged-node
 * state.
 */
package app.table;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class NodeDragListener extends DragSourceAdapter
{

	private final NodeRealizer node;
	private final DragSupport owner;


	NodeDragListener(DragSupport owner, NodeRealizer node)
	{
		this.owner = owner;
		this.node = node;
	}

	// Clears the drag state once the drag of this node has ended
	public void dragDropEnd(DragSourceDropEvent dsde)
	{
		// Clearing only while the owner still holds this node keeps a later drag of another node
		// from being reset.
		if(DragSupport.getDraggedNode(owner) == node)
		{
			DragSupport.setDraggedNode(owner, null);
		}
	}

}
