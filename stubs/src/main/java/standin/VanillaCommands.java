// Stand-in host for Minecraft 1.20.1 / Forge 47; not the game's code.
package standin;

import java.util.List;
import java.util.Optional;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/** The few vanilla commands the host offers, in vanilla syntax, each acting on "@s" (the player running it). */
public final class VanillaCommands {
    private VanillaCommands() { }

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.m_82127_("give").then(Commands.m_82127_("@s").then(Commands.m_82129_("item", ResourceLocationArgument.m_106984_())
                .executes(c -> give(c, 1))
                .then(Commands.m_82129_("count", IntegerArgumentType.integer(1)).executes(c -> give(c, c.getArgument("count", Integer.class)))))));
        d.register(Commands.m_82127_("item").then(Commands.m_82127_("replace").then(Commands.m_82127_("entity").then(Commands.m_82127_("@s")
                .then(Commands.m_82129_("slot", StringArgumentType.word()).then(Commands.m_82127_("with")
                        .then(Commands.m_82129_("item", ResourceLocationArgument.m_106984_()).executes(VanillaCommands::replaceItem))))))));
        // Only a whole number of ticks is accepted here, while vanilla also takes day, noon,
        // night, midnight and values with a d, s or t unit.
        d.register(Commands.m_82127_("time").then(Commands.m_82127_("set").then(Commands.m_82129_("time", IntegerArgumentType.integer(0)).executes(c -> {
            int time = c.getArgument("time", Integer.class);
            c.getSource().m_81372_().setDayTime(time);
            return say(c, "Set the time to " + time, time);
        }))));
        d.register(Commands.m_82127_("summon").then(Commands.m_82129_("entity", ResourceLocationArgument.m_106984_())
                .executes(c -> summon(c, c.getSource().getPosition()))
                .then(coordinates(c -> summon(c, position(c))))));
        d.register(Commands.m_82127_("effect").then(Commands.m_82127_("give").then(Commands.m_82127_("@s")
                .then(Commands.m_82129_("effect", ResourceLocationArgument.m_106984_()).executes(c -> effect(c, 30, 0))
                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1)).executes(c -> effect(c, c.getArgument("seconds", Integer.class), 0))
                                .then(Commands.m_82129_("amplifier", IntegerArgumentType.integer(0))
                                        .executes(c -> effect(c, c.getArgument("seconds", Integer.class), c.getArgument("amplifier", Integer.class)))))))));
        d.register(Commands.m_82127_("tp").then(Commands.m_82127_("@s").then(coordinates(c -> {
            Vec3 to = position(c);
            player(c).setPos(to.f_82479_, to.f_82480_, to.f_82481_);
            return say(c, "Teleported " + player(c).m_36316_().getName() + " to " + to.f_82479_ + ", " + to.f_82480_ + ", " + to.f_82481_, 1);
        }))));
        d.register(Commands.m_82127_("place").then(Commands.m_82127_("structure")
                .then(Commands.m_82129_("structure", ResourceLocationArgument.m_106984_()).executes(VanillaCommands::place))));
        d.register(Commands.m_82127_("stop").executes(c -> {
            c.getSource().getServer().halt();
            return say(c, "Stopping the server", 1);
        }));
    }

    /**
     * Only plain numbers and ~ offsets are handled here, while vanilla also accepts ^ local
     * coordinates.
     */
    private static com.mojang.brigadier.builder.ArgumentBuilder<CommandSourceStack, ?> coordinates(com.mojang.brigadier.Command<CommandSourceStack> then) {
        return Commands.m_82129_("x", StringArgumentType.word()).then(Commands.m_82129_("y", StringArgumentType.word())
                .then(Commands.m_82129_("z", StringArgumentType.word()).executes(then)));
    }

    /** x y z, each a number or ~ / ~n relative to the source. */
    private static Vec3 position(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Vec3 at = c.getSource().getPosition();
        return new Vec3(coordinate(c, "x", at.f_82479_), coordinate(c, "y", at.f_82480_), coordinate(c, "z", at.f_82481_));
    }

    private static double coordinate(CommandContext<CommandSourceStack> c, String name, double base) throws CommandSyntaxException {
        String text = c.getArgument(name, String.class);
        try {
            // A whole number such as 10 stays 10.0 here, whereas vanilla's /tp and /summon put an
            // integer x or z at the block centre, 10.5.
            return text.startsWith("~") ? base + (text.length() == 1 ? 0 : Double.parseDouble(text.substring(1))) : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a coordinate, found '" + text + "'");
        }
    }

    private static ServerPlayer player(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_230896_();
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    private static int say(CommandContext<CommandSourceStack> c, String text, int result) {
        c.getSource().m_288197_(() -> Component.m_237113_(text), true);
        return result;
    }

    private static <T> T lookup(Registry<T> registry, CommandContext<CommandSourceStack> c, String argument, String what) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(c, argument);
        T value = registry.get(id);
        if (value == null) throw new CommandSyntaxException("Unknown " + what + ": " + id);
        return value;
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        Item item = lookup(ForgeRegistries.ITEMS, c, "item", "item");
        ItemStack stack = new ItemStack(item, count);
        if (!player(c).m_150109_().m_36054_(stack) || !stack.m_41619_()) player(c).m_36176_(stack, false);
        return say(c, "Gave " + count + " [" + new ItemStack(item).m_41786_().getString() + "] to " + player(c).m_36316_().getName(), 1);
    }

    private static int replaceItem(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        String slotName = c.getArgument("slot", String.class);
        // Only these six equipment slots are known here, while vanilla item replace also accepts
        // slots such as container.N, hotbar.N and inventory.N.
        EquipmentSlot slot = switch (slotName) {
            case "armor.head" -> EquipmentSlot.HEAD;
            case "armor.chest" -> EquipmentSlot.CHEST;
            case "armor.legs" -> EquipmentSlot.LEGS;
            case "armor.feet" -> EquipmentSlot.FEET;
            case "weapon.mainhand" -> EquipmentSlot.MAINHAND;
            case "weapon.offhand" -> EquipmentSlot.OFFHAND;
            default -> throw new CommandSyntaxException("Unknown slot '" + slotName + "'");
        };
        ItemStack stack = new ItemStack(lookup(ForgeRegistries.ITEMS, c, "item", "item"));
        player(c).setItemSlot(slot, stack);
        return say(c, "Replaced a slot on " + player(c).m_36316_().getName() + " with [" + stack.m_41786_().getString() + "]", 1);
    }

    private static int summon(CommandContext<CommandSourceStack> c, Vec3 at) throws CommandSyntaxException {
        EntityType<?> type = lookup(Registry.of(Registries.ENTITY_TYPE), c, "entity", "entity");
        Entity entity = type.m_20615_(c.getSource().m_81372_());
        if (entity == null) throw new CommandSyntaxException("Unable to summon entity");
        entity.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0, 0);
        c.getSource().m_81372_().m_7967_(entity);
        return say(c, "Summoned new " + type, 1);
    }

    private static int effect(CommandContext<CommandSourceStack> c, int seconds, int amplifier) throws CommandSyntaxException {
        MobEffect effect = lookup(Registry.of(Registries.MOB_EFFECT), c, "effect", "effect");
        player(c).m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier));
        return say(c, "Applied effect " + ResourceLocationArgument.m_107011_(c, "effect") + " to " + player(c).m_36316_().getName(), 1);
    }

    private static int place(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(c, "structure");
        Structure structure = lookup(Registry.of(Registries.f_256944_), c, "structure", "structure");
        // The structure always starts in the chunk of the source's position and no position
        // argument is taken, while vanilla place structure accepts an optional position.
        BlockPos at = BlockPos.containing(c.getSource().getPosition().f_82479_, 0, c.getSource().getPosition().f_82481_);
        Optional<Structure.GenerationStub> stub = placeStructure(c.getSource().m_81372_(), structure, ChunkPos.ofBlock(at.m_123341_(), at.m_123343_()));
        if (stub.isEmpty()) throw new CommandSyntaxException("Failed to generate structure \"" + id + "\"");
        BlockPos pos = stub.get().position();
        return say(c, "Generated structure " + id + " at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_(), 1);
    }

    /**
     * Starts the structure in the chunk, if its own check allows, and builds its pieces chunk by chunk, each call
     * clipped to one chunk's column, as the game does when chunks generate.
     */
    public static Optional<Structure.GenerationStub> placeStructure(ServerLevel level, Structure structure, ChunkPos chunk) {
        ChunkGenerator generator = level.m_7726_().m_8481_();
        Optional<Structure.GenerationStub> stub = structure.m_214086_(generator.createContext(chunk));
        if (stub.isEmpty()) return stub;
        List<StructurePiece> pieces = stub.get().getPiecesBuilder().pieces();
        int minX = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (StructurePiece piece : pieces) {
            minX = Math.min(minX, piece.getBoundingBox().m_162395_());
            minZ = Math.min(minZ, piece.getBoundingBox().m_162398_());
            maxX = Math.max(maxX, piece.getBoundingBox().maxX());
            maxZ = Math.max(maxZ, piece.getBoundingBox().maxZ());
        }
        for (int cx = minX >> 4; cx <= maxX >> 4; cx++) {
            for (int cz = minZ >> 4; cz <= maxZ >> 4; cz++) {
                // Each column is fixed to the overworld's default height range, while vanilla
                // takes its bounds from the level's minimum and maximum build height.
                BoundingBox column = new BoundingBox(cx << 4, -64, cz << 4, (cx << 4) + 15, 319, (cz << 4) + 15);
                RandomSource random = RandomSource.m_216335_(level.getSeed() ^ (cx * 341873128712L + cz * 132897987541L));
                for (StructurePiece piece : pieces) {
                    if (piece.getBoundingBox().intersects(column)) {
                        piece.m_213694_(level, new StructureManager(), generator, random, column, new ChunkPos(cx, cz), stub.get().position());
                    }
                }
            }
        }
        return stub;
    }
}
