/*
 * Wraps one node as a Drawable that always paints it as selected, restoring the node's own
 * selection state afterwards. getBounds reuses one rectangle, so callers that keep the result must
 * copy it.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A {@link Drawable} that paints an underlying node instance.
 */
final class NodeBoundsPainter implements Drawable
{

	private final NodeRealizer node;
	private final Rectangle bounds;


	/**
	 * Creates a new instance for the specified node.
	 */
	NodeBoundsPainter(NodeRealizer node)
	{
		this.node = node;
		this.bounds = new Rectangle();
	}

	/**
	 * Paints the body of the node with its selection state temporarily enabled.
	 */
	public void paintBody(Graphics2D g)
	{
		// Saving and restoring the flag leaves the node's selection unchanged for other code.
		boolean selected = node.isSelected();
		node.setSelected(true);
		node.paintBody(g);
		node.setSelected(selected);
	}

	/**
	 * Paints the node with its selection state temporarily enabled.
	 */
	public void paint(Graphics2D g)
	{
		boolean selected = node.isSelected();
		node.setSelected(true);
		node.paintWithDetails(g);
		node.setSelected(selected);
	}

	/**
	 * Recomputes and returns the bounds of the node.
	 */
	public Rectangle getBounds()
	{
		// Negative width and height mark the reused rectangle as empty in java.awt.Rectangle
		// terms, so the previous result is not kept as part of the union.
		bounds.width = -1;
		bounds.height = -1;
		node.calcUnionRect(bounds);
		return bounds;
	}
}
