package cn.jpush.im.proto;

import java.util.List;

/**
 * Stand-in for a JPush IM SDK protocol message holding an id, a list and its count, with its builder
 * (h() starts one). Only cn.jpush.proto.common.imcommands.b builds it.
 */
public class m {
	long a;
	List b;
	int c;

	public static Builder h() {
		return new Builder();
	}

	public static class Builder {
		private final m message = new m();

		public Builder a(long id) {
			message.a = id;
			return this;
		}

		public Builder a(List list) {
			message.b = list;
			return this;
		}

		public Builder a(int count) {
			message.c = count;
			return this;
		}

		public m a() {
			return message;
		}
	}
}
