/*
 * Stand-in for the outside Protocol Buffers runtime: the message output, writing through
 * protobuf-java's CodedOutputStream.
 */
package a.a.a.a.c;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class a_2 {
	private final CodedOutputStream out;

	public a_2(OutputStream stream) {
		out = CodedOutputStream.newInstance(stream);
	}

	public void a(int field, String value) throws IOException {
		out.writeString(field, value);
	}

	public void a(int field, int value) throws IOException {
		out.writeInt32(field, value);
	}

	public void a(int field, ByteString value) throws IOException {
		out.writeBytes(field, value);
	}

	/** type 8, the only one callers pass: each element is written as a length-delimited message. */
	public void a(int field, int type, Vector list) throws IOException {
		if (type != 8) {
			throw new IllegalArgumentException("unsupported list type " + type);
		}
		for (Object item : list) {
			a.a.a.a.a_2 message = (a.a.a.a.a_2) item;
			out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
			out.writeUInt32NoTag(message.i());
			message.a(this);
		}
	}

	/** Called at the end of every message's write: flushes. */
	public void a() throws IOException {
		out.flush();
	}
}
