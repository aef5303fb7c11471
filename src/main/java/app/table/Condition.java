package app.table;

/**
 * A Condition defines an interface for boolean valued
 * testing of conditions.
 */
public interface Condition {
	
	/**
	 * This method evaluates the current status of a condition and returns 
	 * <code>true</code> if this <code>Condition</code> 
	 * holds; <code>false</code> otherwise.
	 * @return <code>true</code> if this <code>Condition</code> holds; 
	 * <code>false</code> otherwise.
	 */
	public boolean test();

}
