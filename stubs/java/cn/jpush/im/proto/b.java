package cn.jpush.im.proto;

import java.util.List;

/**
 * Stand-in for a JPush IM SDK protocol message holding a list, with its builder (d() starts one).
 * Only cn.jpush.proto.common.imcommands.a_2 builds it.
 */
public class b {
	List a;

	public static Builder d() {
		return new Builder();
	}

	public static class Builder {
		private final b message = new b();

		public Builder a(List list) {
			message.a = list;
			return this;
		}

		public b a() {
			return message;
		}
	}
}
