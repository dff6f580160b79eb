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
	public static KeyValueResponse parse(JSONObject jsonobject)
	{
		KeyValueResponse keyvalueresponse = new KeyValueResponse();
		try
		{
			keyvalueresponse.returnCode = jsonobject.getString("ret");
		}
		catch (JSONException _ex) { }
		try
		{
			keyvalueresponse.version = jsonobject.getString("version");
		}
		catch (JSONException _ex) { }
		try
		{
			// "data" holds "key=value" pairs separated by ';', stored flat as key, value, key, value...
			String as[] = jsonobject.getString("data").split(";");
			int i = as.length;
			for (int j = 0; j < i; j++)
			{
				// Only the first two parts are kept, so "k=v=x" stores k and v. Example: "a=1;b=2"
				// gives [a, 1, b, 2]; "a=" keeps an empty value, and a segment without '=' is skipped.
				String as1[] = as[j].split("=", -1);
				if (as1.length < 2)
				{
					continue;
				}
				ArrayList arraylist = keyvalueresponse.entries;
				arraylist.add(as1[0]);
				arraylist.add(as1[1]);
			}

		}
		catch (JSONException e) { }
		return keyvalueresponse;
	}

	public static JSONObject toJson(KeyValueResponse keyvalueresponse)
	{
		JSONObject jsonobject;
		jsonobject = new JSONObject();
		try {
		jsonobject.put("ret", keyvalueresponse.returnCode);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
		jsonobject.put("version", keyvalueresponse.version);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		String s = "";
		int i = 0;
		// entries must hold an even count, key then value, because get(i + 1) reads the value.
		while (i <= keyvalueresponse.entries.size() - 1)
		{
			if (i != 0)
			{
				s = ExtractorHelpers.concatStrings(s, ";");
			}
			s = AdsLogUtil.newStringBuilder(s).append((String)keyvalueresponse.entries.get(i)).append("=").append((String)keyvalueresponse.entries.get(i + 1)).toString();
			i += 2;
		}
		try {
		// Empty entries give "". A null returnCode or version leaves that key out, since put with
		// null removes it.
		jsonobject.put("data", s);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobject;
	}
}
