/*
 * Stand-in for the hidden-string machinery: combine mixes the seeds it is given into a long and
 * advance yields some long from it. It decodes nothing.
 */
package app.table;

public final class ChainNode
{

	private final long value;


	private ChainNode(long value)
	{
		this.value = value;
	}

	public static ChainNode combine(long first, long second, Object link)
	{
		return new ChainNode(first ^ second);
	}

	public long advance(long step)
	{
		return value + step;
	}
}
