/*
 * Holds a response body stream: f returns the same object and c returns the stream.
 */
package for_;

import java.io.InputStream;

public class JhunHoon
{
	private final InputStream a;

	public JhunHoon(InputStream a)
	{
		this.a = a;
	}

	public JhunHoon f()
	{
		return this;
	}

	public InputStream c()
	{
		return a;
	}
}
