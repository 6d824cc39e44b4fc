// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Direction> f_52726_ = new Property<>("facing");
    public static final Property<Boolean> f_52727_ = new Property<>("open");
    public static final Property<DoorHingeSide> f_52728_ = new Property<>("hinge");
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half");

    public DoorBlock(Properties properties) { super(properties); }

    /**
     * Doors here lack the game's powered property, so setting it on a door throws.
     */
    @Override
    protected Map<Property<?>, Object> defaultValues() {
        return Map.of(f_52726_, Direction.NORTH, f_52727_, false, f_52728_, DoorHingeSide.LEFT, f_52730_, DoubleBlockHalf.LOWER);
    }
}
