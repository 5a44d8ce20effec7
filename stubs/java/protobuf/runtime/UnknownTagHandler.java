/*
 * Stand-in for the outside Protocol Buffers runtime: the handler type that readers take, and its
 * default. Nothing calls a member of a handler.
 */
package protobuf.runtime;

public final class UnknownTagHandler {
	private static final UnknownTagHandler DEFAULT = new UnknownTagHandler();

	public static UnknownTagHandler getDefault() {
		return DEFAULT;
	}
}
