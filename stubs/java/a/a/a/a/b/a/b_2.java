/*
 * Stand-in for the outside Protocol Buffers runtime: thrown by the reader on malformed or truncated
 * bytes. Unchecked, as UserInfo.parseFrom declares nothing.
 */
package a.a.a.a.b.a;

public final class b_2 extends RuntimeException {

	public b_2(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
