/*
 * Stand-in for the outside Protocol Buffers runtime that the messages were written against: the
 * base of every message. The wire format itself is protobuf-java's.
 */
package a.a.a.a;

import java.io.IOException;

public abstract class a_2 {

	/** Writes the set fields, then calls output.a() to flush. */
	public abstract void a(a.a.a.a.c.a_2 output) throws IOException;

	/** The serialized size of the set fields. */
	public abstract int i();
}
