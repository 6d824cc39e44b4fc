// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Data;

/** A chest; its loot table is rolled the first time its items are looked at, as when a player opens it. */
public class ChestBlockEntity extends BlockEntity {
    private ResourceLocation lootTable;
    private long lootSeed;
    private final List<ItemStack> items = new ArrayList<>();

    public ChestBlockEntity(BlockPos pos) { super(pos); }

    public void setLootTable(ResourceLocation table, long seed) {
        lootTable = table;
        lootSeed = seed;
    }

    public ResourceLocation getLootTable() { return lootTable; }

    /**
     * The game scatters rolled stacks over random slots of a 27-slot container; here they are
     * appended in roll order, without limit.
     */
    public List<ItemStack> getItems() {
        if (lootTable != null) {
            JsonObject table = Data.LOOT_TABLES.get(lootTable);
            if (table == null) System.err.println("Couldn't find loot table " + lootTable);
            else roll(table, RandomSource.m_216335_(lootSeed));
            lootTable = null;
        }
        return items;
    }

    /** Each pool draws its rolls; each roll picks one entry by weight and adds its count of the item. */
    private void roll(JsonObject table, RandomSource random) {
        // Unlike the game's loot tables, only rolls, entry weights and set_count are read;
        // conditions, bonus rolls, quality and other functions are ignored, and every entry is
        // taken as an item.
        for (JsonElement p : table.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            int rolls = count(pool.get("rolls"), random);
            List<JsonObject> entries = new ArrayList<>();
            int totalWeight = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                entries.add(e.getAsJsonObject());
                totalWeight += weight(e.getAsJsonObject());
            }
            for (int i = 0; i < rolls && totalWeight > 0; i++) {
                int pick = random.m_188503_(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick >= 0) continue;
                    Item item = ForgeRegistries.ITEMS.get(new ResourceLocation(entry.get("name").getAsString()));
                    if (item == null) throw new IllegalStateException("Unknown item in loot table: " + entry.get("name"));
                    int n = 1;
                    if (entry.has("functions")) {
                        for (JsonElement f : entry.getAsJsonArray("functions")) {
                            if (f.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count")) {
                                n = count(f.getAsJsonObject().get("count"), random);
                            }
                        }
                    }
                    items.add(new ItemStack(item, n));
                    break;
                }
            }
        }
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static int count(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return value.getAsInt();
        int min = value.getAsJsonObject().get("min").getAsInt(), max = value.getAsJsonObject().get("max").getAsInt();
        return min + random.m_188503_(max - min + 1);
    }
}
