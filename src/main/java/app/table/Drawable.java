/*
 * Something a view paints, within the bounds it gives.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Drawable
{
	void paint(Graphics2D g);

	Rectangle getBounds();
}
