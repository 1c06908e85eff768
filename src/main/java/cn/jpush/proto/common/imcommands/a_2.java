package cn.jpush.proto.common.imcommands;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class a_2 extends i {
    @Expose
    List a;

    @Override
    final h a(long opaque, String sessionId) {
        // Only the exposed list a goes into the packet, with no null or size check here.
        cn.jpush.im.proto.b packet = cn.jpush.im.proto.b.d().a(a).a();
        return new h(18, 1, opaque, sessionId, packet);
    }

}
