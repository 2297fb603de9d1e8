// Stand-in for the B4A runtime's JSONParser, on org.json: anything but an object gives an uninitialized Map.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) { this.text = text; }

	public Map NextObject() throws Exception {
		Map m = new Map();
		Object value = new org.json.JSONTokener(text).nextValue();
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			m.Initialize();
			o.keys().forEachRemaining(k -> m.Put(k, o.opt(k)));
		}
		return m;
	}
}
