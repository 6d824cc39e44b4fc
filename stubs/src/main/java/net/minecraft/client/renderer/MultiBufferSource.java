// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** One frame's buffers: per render type, the boxes drawn and where their centres landed. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vector3f>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            String ns = type.texture().getNamespace();
            if (!ns.equals("minecraft") && getClass().getClassLoader().getResource("assets/" + ns + "/" + type.texture().getPath()) == null) {
                throw new IllegalStateException("Missing texture " + type.texture());
            }
            List<Vector3f> centres = drawn.computeIfAbsent(type, t -> new ArrayList<>());
            return (Matrix4f pose, float x0, float y0, float z0, float x1, float y1, float z1) ->
                    centres.add(pose.transformPosition(new Vector3f((x0 + x1) / 2, (y0 + y1) / 2, (z0 + z1) / 2)));
        }

        public Map<RenderType, List<Vector3f>> drawn() { return drawn; }

        /** The centres of the boxes drawn with a texture, under any render type. */
        public List<Vector3f> cubes(String texture) {
            List<Vector3f> all = new ArrayList<>();
            drawn.forEach((type, centres) -> { if (type.texture().toString().equals(texture)) all.addAll(centres); });
            return all;
        }
    }
}
