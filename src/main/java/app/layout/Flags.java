/*
 * Part of the hidden-code scaffolding: halted is never set, so it is always false.
 */
package app.layout;

public class Flags {
	public static boolean halted;
}
