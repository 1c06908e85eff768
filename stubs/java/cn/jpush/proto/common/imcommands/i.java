package cn.jpush.proto.common.imcommands;

/**
 * Stand-in for the JPush IM SDK's base of IM commands (a_2, b): a command builds its request
 * packet for a session. Nothing in the app sends IM commands.
 */
public abstract class i {
	abstract h a(long opaque, String sessionId);
}
