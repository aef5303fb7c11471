/*
 * Drags nodes: startDrag starts the drag of a node from a gesture, with a NodeDragListener that
 * clears the dragged node when that drag ends, and while the node is dragged, paint shows it
 * through a NodeBoundsPainter.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;

public class DragSupport
{

	private NodeRealizer draggedNode;


	static NodeRealizer getDraggedNode(DragSupport support)
	{
		return support.draggedNode;
	}

	static void setDraggedNode(DragSupport support, NodeRealizer node)
	{
		support.draggedNode = node;
	}

	/**
	 * Starts dragging the node, carrying data, from the gesture that the event reports.
	 */
	public void startDrag(DragGestureEvent event, NodeRealizer node, Transferable data)
	{
		draggedNode = node;
		event.startDrag(null, data, new NodeDragListener(this, node));
	}

	/**
	 * Paints the dragged node, if there is one.
	 */
	public void paint(Graphics2D g)
	{
		if(draggedNode != null)
		{
			new NodeBoundsPainter(draggedNode).paint(g);
		}
	}
}
