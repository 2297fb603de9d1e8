// Stand-in for the B4A runtime's Map: uninitialized until Initialize.
package anywheresoftware.b4a.objects.collections;

public class Map {
	private java.util.HashMap<Object, Object> map;

	public void Initialize() { map = new java.util.HashMap<>(); }
	public void Put(Object key, Object value) { map.put(key, value); }
	public Object Get(Object key) { return map.get(key); }
	public boolean IsInitialized() { return map != null; }
}
