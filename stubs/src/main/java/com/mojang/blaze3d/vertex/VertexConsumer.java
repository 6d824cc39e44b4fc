// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Takes the geometry drawn with one render type; here, one box at a time in model units under the pose. */
public interface VertexConsumer {
    void cube(Matrix4f pose, float minX, float minY, float minZ, float maxX, float maxY, float maxZ);
}
