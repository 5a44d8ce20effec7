/*
 * Stand-in for the outside Protocol Buffers runtime: thrown by the reader on malformed or truncated
 * bytes. Unchecked, as UserInfo.parseFrom declares nothing.
 */
package protobuf.runtime;

public final class InvalidMessageException extends RuntimeException {

	public InvalidMessageException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
