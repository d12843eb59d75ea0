package if_.do_.do_;

import com.google.gson.JsonObject;

public class Vice
{
	private final JsonObject a = new JsonObject();

	public void a(String key, String value)
	{
		a.addProperty(key, value);
	}

	@Override
	public String toString()
	{
		return a.toString();
	}
}
