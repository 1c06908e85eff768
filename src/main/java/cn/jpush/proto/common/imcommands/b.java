package cn.jpush.proto.common.imcommands;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class b extends i{
     @Expose
     long a;
     @Expose
     List b;
    @Override
    protected final h a(long opaque, String sessionId) {
        // b.size() is read here, so a null b throws before the packet exists.
        cn.jpush.im.proto.m packet = cn.jpush.im.proto.m.h().a(a).a(b).a(b.size()).a();
        return new h(10, 1, opaque, sessionId, packet);
    }
}
