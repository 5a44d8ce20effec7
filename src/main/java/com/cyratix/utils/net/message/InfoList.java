package com.cyratix.utils.net.message;

import a.a.a.a.c_2;

import java.io.IOException;
import java.util.Vector;

/**
 * Message holding repeated field 1. Each entry is decoded as a PagedRequest.
 */
public final class InfoList extends a.a.a.a.a_2 {
    private final Vector
                    infos;
    
    private static a.a.a.a.a.a.b_2
                extensionRegistry                 = a.a.a.a.a.a.a_2.a();
    
    
    private InfoList(final InfoListBuilder InfoListBuilder)
    {
        this.infos = InfoListBuilder.infos;
    }

    /**
     * Reads tags until f() returns 0 or less. Any tag other than 1 goes to input.g() and the loop
     * continues.
     */
    public static InfoList parseFrom(final byte[] bytes) throws a.a.a.a.b.a.b_2 {
        final a.a.a.a.a.a_2 input = new a.a.a.a.a.a_2(bytes, extensionRegistry);
        int tag = input.f();
        final InfoListBuilder builder = new InfoListBuilder();
        for (; tag > 0; tag = input.f()) {
            boolean set;
            switch (tag) {
                case 1:
                    // Each element is the raw byte[] of one nested entry, parsed with its own
                    // reader.
                    final Vector items = input.a(1);
                    for (int i = 0; i < items.size(); ++i) {
                        final byte[] data = (byte[])items.elementAt(i);
                        final PagedRequestBuilder b = PagedRequest.newBuilder();
                        final a.a.a.a.a.a_2 input2 = new a.a.a.a.a.a_2(data, extensionRegistry);
                        // read fields until the reader reports no more
                        boolean more = true;
                        while (more) {
                            final int tag2 = input2.f();
                            // readField alone ends this loop; it stops as soon as readField
                            // returns false.
                            more = PagedRequest.readField(input2, b, tag2);
                        }
                        // Entries keep the order they had on the wire.
                        builder.addInfo(new PagedRequest(b, (byte) 0));
                    }
                    set = true;
                    break;
                default:
                    set = false;
                    break;
            }
            if (!set) {
                input.g();
            }
        }
        // infos is never null. It is empty when field 1 is absent.
        return new InfoList(builder);
    }

    /**
     * Returns the live Vector, so changes to it show up in a(...), i() and toString.
     */
    public final Vector getInfos() {
        return this.infos;
    }

    public final void a(final a.a.a.a.c.a_2 output) throws IOException {
            // Uses the same arguments as i(); keep the two matching.
            output.a(1, 8, this.infos);
        output.a();
    }
    
    public final int i() {
        return c_2.a(1, 8, this.infos) + 0 + 0;
    }

    @Override
    public final String toString() {
        String output = "";
        output += getClass().getName() + "(";
            output += "infos = " + this.infos + "   ";
        output += ")";
        return output;
    }
}
