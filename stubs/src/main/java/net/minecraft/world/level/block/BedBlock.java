// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public static final Property<Direction> f_54117_ = new Property<>("facing");
    public static final Property<BedPart> f_49440_ = new Property<>("part");

    public BedBlock(Properties properties) { super(properties); }

    /**
     * Beds here lack the game's occupied property, so setting it throws.
     */
    @Override
    protected Map<Property<?>, Object> defaultValues() { return Map.of(f_54117_, Direction.NORTH, f_49440_, BedPart.FOOT); }
}
