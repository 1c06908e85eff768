package cn.jpush.proto.common.imcommands;

/**
 * Stand-in for the JPush IM SDK's request of an IM command: its command number, version, opaque
 * value, session and packet. Nothing in the app sends IM commands.
 */
public class h {
	final int cmd;
	final int version;
	final long opaque;
	final String sessionId;
	final Object packet;

	h(int cmd, int version, long opaque, String sessionId, Object packet) {
		this.cmd = cmd;
		this.version = version;
		this.opaque = opaque;
		this.sessionId = sessionId;
		this.packet = packet;
	}
}
