/*
 * Builds one dynamic proxy that implements the given GL interfaces and answers just enough calls
 * for libGDX to create shaders, buffers and framebuffers without a GPU. Each proxy has its own
 * counter, starting at 1, that every create and gen call draws from, so the ids one proxy hands
 * out are unique and not 0. Status queries report success, and any other call returns the zero
 * value of its return type, or null.
 */
package com.teltalin.bubbles;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper: the GPU's part. A GL20 (and, for Android's renderer calls, GL10) that draws nothing,
 * hands out rising ids, reports every shader and program as compiled and linked, and every
 * framebuffer as complete.
 */
public final class GlStandIn {

    private GlStandIn() {
    }

    public static Object create(Class<?>... interfaces) {
        AtomicInteger ids = new AtomicInteger(1);
        return Proxy.newProxyInstance(GlStandIn.class.getClassLoader(), interfaces, (proxy, method, args) -> {
            String name = method.getName();
            // && binds tighter than ||, so glCreateShader and glCreateProgram always get an id,
            // while a glGen name gets one only in its int-returning single-id form, such as
            // glGenTexture().
            if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.matches("glGen[A-Z].*")
                    && method.getReturnType() == int.class) {
                return ids.getAndIncrement();
            }
            // Buffer forms such as glGenTextures(n, buffer) write n ids at absolute indices
            // starting from the buffer's position, leaving the position itself unchanged.
            if (name.matches("glGen[A-Z].*") && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.getAndIncrement());
                return null;
            }
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                int pname = (Integer) args[1];
                // Only compile and link status read as 1; any other parameter, such as a log
                // length, reads as 0.
                boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                return null;
            }
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("equals")) return proxy == args[0];
            // Every remaining call gets the zero value of its return type, so queries read as
            // empty, false or 0, and void or object calls return null.
            Class<?> type = method.getReturnType();
            if (type == String.class) return "";
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == long.class) return 0L;
            return null;
        });
    }
}
