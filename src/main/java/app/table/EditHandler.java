/*
 * Edits an element of a drawing; the RealizerFactory hands these out.
 */
package app.table;

interface EditHandler
{
}
