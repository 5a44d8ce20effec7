/*
 * Stand-in for the outside Protocol Buffers runtime: the size of a string field, computed by
 * protobuf-java.
 */
package a.a.a.a.b.b;

import com.google.protobuf.CodedOutputStream;

public final class a_2 {

	public static int b(int field, String value) {
		return CodedOutputStream.computeStringSize(field, value);
	}
}
