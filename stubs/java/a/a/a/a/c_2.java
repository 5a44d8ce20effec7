/*
 * Stand-in for the outside Protocol Buffers runtime: the size of a message-list field, which
 * protobuf-java has no call for.
 */
package a.a.a.a;

import com.google.protobuf.CodedOutputStream;

import java.util.Vector;

public final class c_2 {

	/** type 8, the only one callers pass, is a list of nested messages. */
	public static int a(int field, int type, Vector list) {
		if (type != 8) {
			throw new IllegalArgumentException("unsupported list type " + type);
		}
		int size = 0;
		for (Object item : list) {
			int length = ((a_2) item).i();
			size += CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(length) + length;
		}
		return size;
	}
}
