package if_.do_.do_;

import com.google.gson.Gson;

public class ChoiBounge
{
	public String b(Object value)
	{
		return new Gson().toJson(value);
	}
}
