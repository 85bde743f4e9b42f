// Stand-in for the B4A runtime (not served by any registry): reads JSON text with org.json into
// lists and maps.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject(toJava(new JSONArray(text)));
		return list;
	}

	public Map NextObject() throws JSONException {
		Map map = new Map();
		map.setObject(toJava(new JSONObject(text)));
		return map;
	}

	static Object toJava(Object o) throws JSONException {
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			ArrayList<Object> list = new ArrayList<>();
			for (int i = 0; i < a.length(); i++)
				list.add(toJava(a.get(i)));
			return list;
		}
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
			for (Iterator<String> keys = j.keys(); keys.hasNext();) {
				String k = keys.next();
				map.put(k, toJava(j.get(k)));
			}
			return map;
		}
		return o == JSONObject.NULL ? null : o;
	}
}
