/*
 * String-to-string map used as request headers. Its nested builder puts each name and value pair
 * and returns the one map it filled.
 */
package for_;

import java.util.HashMap;

public class ShingoYabuki extends HashMap<String, String>
{
	public static class KyoKusanagi
	{
		private final ShingoYabuki a = new ShingoYabuki();

		public KyoKusanagi a(String name, String value)
		{
			a.put(name, value);
			return this;
		}

		public ShingoYabuki a()
		{
			return a;
		}
	}
}
