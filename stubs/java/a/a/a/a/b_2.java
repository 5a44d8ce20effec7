/*
 * Stand-in for the outside Protocol Buffers runtime: a bytes value, copied in and out.
 */
package a.a.a.a;

public final class b_2 {
	private final byte[] bytes;

	public b_2(byte[] bytes) {
		this.bytes = bytes.clone();
	}

	public byte[] toByteArray() {
		return bytes.clone();
	}
}
