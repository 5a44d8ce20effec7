/*
 * Stand-in for the outside Protocol Buffers runtime that the messages were written against: the
 * base of every message, and the message-list field that protobuf-java has no call for. The wire
 * format itself is protobuf-java's.
 */
package protobuf.runtime;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Vector;

public abstract class Message {

	/** Writes the set fields, then flushes the output. */
	public abstract void writeTo(CodedOutputStream output) throws IOException;

	/** The serialized size of the set fields. */
	public abstract int getSerializedSize();

	/** type 8, the only one callers pass: each element is written as a length-delimited message. */
	protected static void writeList(CodedOutputStream output, int field, int type, Vector list) throws IOException {
		if (type != 8) {
			throw new IllegalArgumentException("unsupported list type " + type);
		}
		for (Object item : list) {
			Message message = (Message) item;
			output.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
			output.writeUInt32NoTag(message.getSerializedSize());
			message.writeTo(output);
		}
	}

	/** type 8, the only one callers pass, is a list of nested messages. */
	protected static int computeListSize(int field, int type, Vector list) {
		if (type != 8) {
			throw new IllegalArgumentException("unsupported list type " + type);
		}
		int size = 0;
		for (Object item : list) {
			int length = ((Message) item).getSerializedSize();
			size += CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(length) + length;
		}
		return size;
	}
}
