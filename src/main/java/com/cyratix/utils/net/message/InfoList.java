/*
 * A message holding a list of PagedRequest entries under field 1. parseFrom decodes each embedded
 * entry by feeding its own reader to PagedRequest.readField one field at a time, collects the
 * results in an InfoListBuilder and wraps that builder's Vector. writeTo and getSerializedSize
 * encode the list back with the Message helpers.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.InputReader;
import protobuf.runtime.InvalidMessageException;
import protobuf.runtime.Message;
import protobuf.runtime.UnknownTagHandler;

import java.io.IOException;
import java.util.Vector;

public final class InfoList extends Message {
    /**
     * Shares the builder's Vector instead of copying it, so the builder and the message hold the
     * same elements.
     */
    private final Vector
                    infos;
    
    private static UnknownTagHandler
                unknownTagHandler                 = UnknownTagHandler.getDefault();
    
    
    private InfoList(final InfoListBuilder builder)
    {
        this.infos = builder.infos;
    }

    /**
     * Reads tags until readFieldNumber() returns 0 or less. Any tag other than 1 goes to
     * input.skipField() and the loop continues.
     */
    public static InfoList parseFrom(final byte[] bytes) throws InvalidMessageException {
        final InputReader input = new InputReader(bytes, unknownTagHandler);
        // If the first field number is not positive the loop never runs, and the result holds an
        // empty Vector.
        int tag = input.readFieldNumber();
        final InfoListBuilder builder = new InfoListBuilder();
        for (; tag > 0; tag = input.readFieldNumber()) {
            boolean set;
            switch (tag) {
                case 1:
                    // Elements are cast to byte[], so each one is the encoded form of a single
                    // entry.
                    final Vector items = input.readMessages(1);
                    for (int i = 0; i < items.size(); ++i) {
                        final byte[] data = (byte[])items.elementAt(i);
                        final PagedRequestBuilder b = PagedRequest.newBuilder();
                        // Each entry gets its own reader, so its fields stay separate from the
                        // outer stream.
                        final InputReader input2 = new InputReader(data, unknownTagHandler);
                        // read fields until the reader reports no more
                        boolean more = true;
                        // PagedRequest.readField decides when to stop, including for the tag read
                        // at the end of the entry's data.
                        while (more) {
                            final int tag2 = input2.readFieldNumber();
                            more = PagedRequest.readField(input2, b, tag2);
                        }
                        builder.addInfo(new PagedRequest(b));
                    }
                    set = true;
                    break;
                default:
                    set = false;
                    break;
            }
            // Other field numbers are skipped, so data with extra fields still parses and keeps
            // only field 1.
            if (!set) {
                input.skipField();
            }
        }
        return new InfoList(builder);
    }

    /**
     * Returns the live Vector, so changes to it show up in writeTo(...), getSerializedSize() and
     * toString.
     */
    public final Vector getInfos() {
        return this.infos;
    }

    public final void writeTo(final CodedOutputStream output) throws IOException {
            // Uses the same arguments as getSerializedSize(); keep the two matching.
            writeList(output, 1, 8, this.infos);
        output.flush();
    }
    
    public final int getSerializedSize() {
        return computeListSize(1, 8, this.infos);
    }

    @Override
    public final String toString() {
        String output = "";
        output += getClass().getName() + "(";
            // Prints the Vector with its own toString, which lists each PagedRequest through that
            // entry's toString.
            output += "infos = " + this.infos + "   ";
        output += ")";
        return output;
    }
}
