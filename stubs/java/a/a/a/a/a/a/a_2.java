/*
 * Stand-in for the outside Protocol Buffers runtime: gives the default reader handler.
 */
package a.a.a.a.a.a;

public final class a_2 {
	private static final b_2 DEFAULT = new b_2();

	public static b_2 a() {
		return DEFAULT;
	}
}
