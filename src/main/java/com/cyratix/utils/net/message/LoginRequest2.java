/*
 * Encodes two optional strings, password as field 1 and username as field 2, each only when its
 * presence flag was set on the LoginBuilder. The constructor copies the builder's state once, and
 * the three output methods read only these final fields.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;

import java.io.IOException;

/**
 * Immutable request built by LoginBuilder. Only set fields are written, sized or printed:
 * password as field 1, username as field 2.
 */
public final class LoginRequest2 extends Message {

    private final String	password;
	private final boolean	hasPassword;
    private final String	username;
	private final boolean	hasUsername;

    LoginRequest2(final LoginBuilder builder) {
		this.password = builder.password;
		this.hasPassword = builder.hasPassword;
		this.username = builder.username;
		this.hasUsername = builder.hasUsername;
    }

    public static LoginBuilder newBuilder() {
        return new LoginBuilder();
    }

    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasPassword) {
            output.writeString(1, this.password);
        }
        if (this.hasUsername) {
            output.writeString(2, this.username);
        }
        output.flush();
    }

    /**
     * With both set, password "pw" and username "u" give (1 + 1 + 2) + (1 + 1 + 1) = 7 bytes; with
     * neither set, the size is 0.
     */
    public final int getSerializedSize() {
        int size = 0;
        if (this.hasPassword) {
            size += CodedOutputStream.computeStringSize(1, this.password);
        }
        if (this.hasUsername) {
            size += CodedOutputStream.computeStringSize(2, this.username);
        }
        return size;
    }

	@Override
    public final String toString() {
        String output = "";
        output = output + getClass().getName() + "(";
        if (this.hasPassword) {
            output += "password = " + this.password + "   ";
        }
        if (this.hasUsername) {
            output += "username = " + this.username + "   ";
        }
        output += ")";
        return output;
    }
}
