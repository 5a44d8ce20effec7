/*
 * Stand-in for the outside Protocol Buffers runtime: the message input, reading through
 * protobuf-java's CodedInputStream. Malformed or truncated bytes throw InvalidMessageException.
 */
package protobuf.runtime;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Vector;

public final class InputReader {
	private final CodedInputStream in;
	private int tag;

	private interface Read<T> {
		T read() throws IOException;
	}

	public InputReader(byte[] data, UnknownTagHandler handler) {
		in = CodedInputStream.newInstance(data);
	}

	private static <T> T read(Read<T> read) {
		try {
			return read.read();
		} catch (IOException e) {
			throw new InvalidMessageException(e);
		}
	}

	/** The next field number, 0 at the end. */
	public int readFieldNumber() {
		tag = read(in::readTag);
		return WireFormat.getTagFieldNumber(tag);
	}

	public String readString() {
		return read(in::readString);
	}

	public int readInt32() {
		return read(in::readInt32);
	}

	public ByteString readBytes() {
		return read(in::readBytes);
	}

	/**
	 * The current field's nested message as its bytes. A repeated field's next entry comes with
	 * the next readFieldNumber().
	 */
	public Vector readMessages(int field) {
		Vector items = new Vector();
		items.addElement(read(in::readByteArray));
		return items;
	}

	/** Skips the current field. */
	public void skipField() {
		read(() -> in.skipField(tag));
	}
}
