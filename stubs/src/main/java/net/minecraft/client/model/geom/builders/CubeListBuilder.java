// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    /** Texture offset of the next boxes; the stand-in draws no texels. */
    public CubeListBuilder m_171514_(int u, int v) { return this; }

    /** Mirrors the next boxes' texture; the stand-in draws no texels. */
    public CubeListBuilder m_171480_() { return this; }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new ModelPart.Cube(x, y, z, x + width, y + height, z + depth));
        return this;
    }

    List<ModelPart.Cube> cubes() { return cubes; }
}
