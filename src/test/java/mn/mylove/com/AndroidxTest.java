/*
 * Unit tests for library helper code: the SupportMenuItem$_CC default setters, the
 * LifecycleRegistryOwner default getLifecycle, and the compareAndSetOrRetry backport on
 * AtomicReference.
 */
package mn.mylove.com;

import static org.junit.Assert.*;

import androidx.core.internal.view.*;
import androidx.lifecycle.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class AndroidxTest {
	@Test
	public void defaultMenuItemSettersReachTheItem() {
		StringBuilder calls = new StringBuilder();
		// A dynamic proxy records each call's method name and first argument and returns itself,
		// so the joined string shows both setters reached the item, in order.
		SupportMenuItem item = (SupportMenuItem) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SupportMenuItem.class}, (proxy, method, args) -> { calls.append(method.getName() + args[0]); return proxy; });
		SupportMenuItem$_CC.$default$setContentDescription(item, "1");
		SupportMenuItem$_CC.$default$setTooltipText(item, "2");
		assertEquals("setContentDescription1setTooltipText2", calls.toString());
	}

	@Test
	public void defaultGetLifecycleIsTheOwners() {
		// Only the object's identity matters here: the observers do nothing and the state is fixed
		// at CREATED.
		Lifecycle lifecycle = new Lifecycle() {
			public void addObserver(LifecycleObserver o) { }
			public void removeObserver(LifecycleObserver o) { }
			public State getCurrentState() { return State.CREATED; }
		};
		// The lambda acts as an owner whose getLifecycle gives back this lifecycle, and assertSame
		// requires that very object in return.
		assertSame(lifecycle, LifecycleRegistryOwner$_CC.$default$getLifecycle(() -> lifecycle));
	}

	@Test
	public void compareAndSetOrRetrySetsOnlyFromTheExpectedValue() {
		AtomicReference<Object> ref = new AtomicReference<>("a");
		// The first call finds "a" and swaps in "b". The second finds "b", not "a", so it returns
		// false and leaves "b" in place.
		assertTrue(AtomicReferenceExternalSyntheticBackportWithForwarding0.compareAndSetOrRetry(ref, "a", "b"));
		assertFalse(AtomicReferenceExternalSyntheticBackportWithForwarding0.compareAndSetOrRetry(ref, "a", "c"));
		assertEquals("b", ref.get());
	}
}
