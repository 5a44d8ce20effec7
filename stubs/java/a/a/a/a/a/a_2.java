/*
 * Stand-in for the outside Protocol Buffers runtime: the message input, reading through
 * protobuf-java's CodedInputStream. Malformed or truncated bytes throw a.a.a.a.b.a.b_2.
 */
package a.a.a.a.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Vector;

public final class a_2 {
	private final CodedInputStream in;
	private int tag;

	private interface Read<T> {
		T read() throws IOException;
	}

	public a_2(byte[] data, a.a.a.a.a.a.b_2 handler) {
		in = CodedInputStream.newInstance(data);
	}

	private static <T> T read(Read<T> read) {
		try {
			return read.read();
		} catch (IOException e) {
			throw new a.a.a.a.b.a.b_2(e);
		}
	}

	/** The next field number, 0 at the end. */
	public int f() {
		tag = read(in::readTag);
		return WireFormat.getTagFieldNumber(tag);
	}

	public String b() {
		return read(in::readString);
	}

	public int a() {
		return read(in::readInt32);
	}

	public ByteString e() {
		return read(in::readBytes);
	}

	/**
	 * The current field's nested message as its bytes. A repeated field's next entry comes with
	 * the next f().
	 */
	public Vector a(int field) {
		Vector items = new Vector();
		items.addElement(read(in::readByteArray));
		return items;
	}

	/** Skips the current field. */
	public void g() {
		read(() -> in.skipField(tag));
	}
}
