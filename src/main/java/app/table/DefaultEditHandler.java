/*
 * The helper edit handler, for no element in particular.
 */
package app.table;

class DefaultEditHandler implements EditHandler
{
}
