/*
 * Process-wide holder of one GoroDaimon: a() gives the shared holder, and n() gives the base URL
 * with nothing appended.
 */
package io.presage.char_;

public class ChangKoehan
{
	private static final ChangKoehan a = new ChangKoehan();
	private final GoroDaimon b = new GoroDaimon();

	public static ChangKoehan a()
	{
		return a;
	}

	public GoroDaimon k()
	{
		return b;
	}

	public String n()
	{
		return b.d("");
	}
}
