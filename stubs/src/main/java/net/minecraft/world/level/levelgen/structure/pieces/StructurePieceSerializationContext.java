// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.levelgen.structure.pieces;

/** What a piece may need while saved or loaded; the mod's pieces keep all their state in the tag. */
public class StructurePieceSerializationContext {
}
