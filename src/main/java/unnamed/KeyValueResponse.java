package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueResponse implements Serializable {
	public String returnCode = null;
	public String version = null;
	public final ArrayList entries = new ArrayList();
	
	/**
	 * Each key is read in its own try, so a missing "ret" or "version" leaves only that field
	 * null. A missing "data" leaves entries empty.
	 */
	public static KeyValueResponse parse(JSONObject responseJson)
	{
		KeyValueResponse keyValueResponse = new KeyValueResponse();
		try
		{
			keyValueResponse.returnCode = responseJson.getString("ret");
		}
		catch (JSONException _ex) { }
		try
		{
			keyValueResponse.version = responseJson.getString("version");
		}
		catch (JSONException _ex) { }
		try
		{
			// "data" holds "key=value" pairs separated by ';', stored flat as key, value, key, value...
			String pairs[] = responseJson.getString("data").split(";");
			int i = pairs.length;
			for (int j = 0; j < i; j++)
			{
				// Only the first two parts are kept, so "k=v=x" stores k and v. Example: "a=1;b=2"
				// gives [a, 1, b, 2]; "a=" keeps an empty value, and a segment without '=' is skipped.
				String parts[] = pairs[j].split("=", -1);
				if (parts.length < 2)
				{
					continue;
				}
				keyValueResponse.entries.add(parts[0]);
				keyValueResponse.entries.add(parts[1]);
			}

		}
		catch (JSONException e) { }
		return keyValueResponse;
	}

	public static JSONObject toJson(KeyValueResponse keyValueResponse)
	{
		JSONObject responseJson;
		responseJson = new JSONObject();
		try {
		responseJson.put("ret", keyValueResponse.returnCode);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
		responseJson.put("version", keyValueResponse.version);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		String data = "";
		int i = 0;
		// entries must hold an even count, key then value, because get(i + 1) reads the value.
		while (i <= keyValueResponse.entries.size() - 1)
		{
			if (i != 0)
			{
				data = StringLogHelpers.concatStrings(data, ";");
			}
			data = AdsLogUtil.newStringBuilder(data).append((String)keyValueResponse.entries.get(i)).append("=").append((String)keyValueResponse.entries.get(i + 1)).toString();
			i += 2;
		}
		try {
		// Empty entries give "". A null returnCode or version leaves that key out, since put with
		// null removes it.
		responseJson.put("data", data);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return responseJson;
	}
}
