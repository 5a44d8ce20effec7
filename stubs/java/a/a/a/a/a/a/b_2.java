/*
 * Stand-in for the outside Protocol Buffers runtime: the handler type that readers take. Nothing
 * calls a member of it.
 */
package a.a.a.a.a.a;

public final class b_2 {
}
