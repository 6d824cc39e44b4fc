/*
 * Runs every /friday subcommand through Host for a player in the full iron spider set and compares
 * the command's return value and its last chat line, with formatting stripped. Each test sets up
 * world state such as time, mobs, weather, inventory or position, then checks the reply and the
 * state the command leaves behind. The last two tests check the chat shortcut and that every
 * subcommand refuses without the full set.
 */
package com.lorsario.spidercity.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import com.lorsario.spidercity.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import standin.Host;

class FridayCommandTest {
    private static Host suited() {
        Host h = Host.start();
        h.command("/item replace entity @s armor.head with spidercity:iron_spider_helmet");
        h.command("/item replace entity @s armor.chest with spidercity:iron_spider_suit");
        h.command("/item replace entity @s armor.legs with spidercity:iron_spider_leggings");
        h.command("/item replace entity @s armor.feet with spidercity:iron_spider_boots");
        return h;
    }

    private static String said(Host h) {
        // Only the newest message counts, with its colour codes removed, so earlier replies and
        // set-up feedback don't matter.
        return ChatFormatting.stripFormatting(h.player.messages.get(h.player.messages.size() - 1).getString());
    }

    private static void check(Host h, String line, int result, String message) {
        assertEquals(result, h.command(line), line);
        assertEquals(message, said(h), line);
    }

    @Test
    void status() {
        Host h = suited();
        h.player.setPos(3.7, 65, -2.2);
        h.player.setHealth(15);
        // Coordinates are floored block positions: 3.7 gives 3 and -2.2 gives -3, not -2.
        String head = "FRIDAY: 座標 3, 65, -3 | 生命 15/" + (int) h.player.m_21233_() + " | 目前 ";
        check(h, "/friday status", 1, head + "白天。系統一切正常。");
        h.command("/time set 13000");
        check(h, "/friday status", 1, head + "夜晚。系統一切正常。");
    }

    @Test
    void scan() {
        Host h = suited();
        h.command("/summon minecraft:zombie ~10 ~ ~");
        h.command("/summon minecraft:zombie ~-20 ~ ~");
        // The zombies stand 10 blocks east and 20 blocks west; both are counted, and the nearer
        // one is reported by direction and distance.
        check(h, "/friday scan", 1, "FRIDAY: 偵測到 2 個敵對目標。最近的在你的 東 方,約 10 格。");
        h.command("/tp @s -60 65 0");
        // From x -60 the zombies are 70 and 40 blocks away, both past the 32-block radius.
        check(h, "/friday scan", 1, "FRIDAY: 掃描完成,周遭 32 格內沒有敵對目標。");
    }

    @Test
    void locate() throws Exception {
        Host h = suited();
        // The water height is 70 for x below 100 and Integer.MIN_VALUE elsewhere; with this the
        // nearest city must be reported at 176, 0.
        h.server.overworld().waterHeight = (x, z) -> x < 100 ? 70 : Integer.MIN_VALUE;
        check(h, "/friday locate spidercity:city", 1, "FRIDAY: 最近的目標在 176, 0 (距離約 176 格)。座標我幫你標好了,自己過去吧。");
        check(h, "/friday locate spidercity:nowhere", 0, "FRIDAY: 資料庫查無此建築 (spidercity:nowhere)。");
        // Suggestions after the namespace must be exactly the four mod structure types; they are
        // sorted here because their order is not what is tested.
        assertEquals(List.of("spidercity:abandoned_tower", "spidercity:big_city", "spidercity:city", "spidercity:skyscraper"),
                h.server.m_129892_().getDispatcher().getCompletionSuggestions("friday locate spidercity:", h.player.m_20203_())
                        .stream().sorted().toList());
    }

    @Test
    void clear() {
        Host h = suited();
        ServerLevel level = h.server.overworld();
        level.raining = true;
        check(h, "/friday clear", 1, "FRIDAY: 已為你清空天氣,天空放晴。");
        // Clearing sets a clear-weather time of 6000 and stops the rain.
        assertEquals(6000, level.clearWeatherTime);
        assertEquals(false, level.raining);
    }

    @Test
    void overdrive() {
        Host h = suited();
        h.tick(20);
        long now = h.server.overworld().m_46467_();
        check(h, "/friday overdrive", 1, "FRIDAY: 手動啟動 Instant-Kill Mode —— 持續 30 秒,結束後冷卻 5 分鐘。");
        // The manual mode is stored as an absolute end tick 600 ahead, which is 30 seconds at 20
        // ticks a second.
        assertEquals(now + 600, h.player.getPersistentData().m_128454_("instakill_manual_until"));
        h.tick(100);
        // 100 ticks later a second call refuses with 0 and reports 4 分 55 秒: 300 seconds less the
        // 5 seconds that have passed since activation.
        check(h, "/friday overdrive", 0, "FRIDAY: Instant-Kill Mode 尚在冷卻,還需 4 分 55 秒。");
    }

    @Test
    void players() {
        Host h = suited();
        check(h, "/friday players", 1, "FRIDAY: 附近 128 格內沒有偵測到其他玩家。");
        h.server.addPlayer("Alex", 0, 65, -30);
        // Alex stands 30 blocks toward negative z, which is north; the expected reply ends with a
        // space after the entry.
        check(h, "/friday players", 1, "FRIDAY: 偵測到 1 名玩家 —— Alex(北 30格) ");
    }

    @Test
    void markThenGuide() {
        Host h = suited();
        check(h, "/friday guide", 0, "FRIDAY: 尚未設定路標點,先用 /friday mark 標記一個位置。");
        check(h, "/friday mark", 1, "FRIDAY: 已標記路標點 0, 65, 0。隨時用 /friday guide 讓我帶你回來。");
        h.command("/tp @s 30 95 40");
        // From 30, 95, 40 the mark is 50 away, sqrt(30² + 40²), so height is ignored; the mark
        // lies 40 to the north and 30 to the west, and the reply names north.
        check(h, "/friday guide", 1, "FRIDAY: 路標點在你的 北 方,約 50 格 (座標 0, 65, 0)。");
    }

    @Test
    void recall() {
        Host h = suited();
        check(h, "/friday recall", 1, "FRIDAY: 所有裝備耐久良好,沒有需要注意的。");
        h.player.m_6844_(EquipmentSlot.CHEST).setDamageValue(512);
        // A damage value of 512 puts the suit under the low-durability line; the report gives its
        // name and remaining percentage, followed by a space.
        check(h, "/friday recall", 1, "FRIDAY: 以下裝備耐久偏低,建議盡快維修 —— Iron Spider Suit 20% ");
    }

    @Test
    void beacon() {
        Host h = suited();
        h.player.setPos(2.5, 70, -4.5);
        check(h, "/friday beacon", 1, "FRIDAY: 已在你的位置打出信號光柱,隊友抬頭就看得到。");
        // Y is scaled by 10 and rounded so that floating-point steps compare exactly.
        List<String> bursts = h.server.overworld().particles.stream().filter(b -> b.type() == ParticleTypes.f_123810_)
                .map(b -> b.x() + "," + Math.round(b.y() * 10) + "," + b.z()).toList();
        // Expects 40 bursts in a column at the player's x and z, starting at y 70 and rising 0.6
        // each time.
        assertEquals(IntStream.range(0, 40).mapToObj(i -> "2.5," + (700 + 6 * i) + ",-4.5").toList(), bursts);
    }

    private static String main(Inventory inv) {
        List<String> s = new ArrayList<>();
        // Only slots 9 to 35 are read, leaving out the hotbar and armor slots; the regex trims
        // trailing empty slots, so the string ends with the last sorted item.
        for (int i = 9; i < 36; i++) s.add(inv.m_8020_(i).toString());
        return String.join(",", s).replaceAll("(,0 minecraft:air)+$", "");
    }

    @Test
    void organize() {
        Host h = suited();
        Inventory inv = h.player.m_150109_();
        ItemStack dirt = new ItemStack(Blocks.DIRT, 5), head = inv.m_8020_(39);
        inv.m_6836_(0, dirt);
        ItemStack named = new ItemStack(Items.f_42415_, 2);
        named.setTag(new CompoundTag());
        named.getTag().putString("n", "x");
        ItemStack[] put = {new ItemStack(Items.BREAD, 40), new ItemStack(Items.EMERALD), new ItemStack(Blocks.STONE, 10),
                new ItemStack(Items.BREAD, 40), named, new ItemStack(Items.f_42415_, 3), new ItemStack(Items.IRON_SWORD),
                new ItemStack(Items.APPLE), new ItemStack(ModItems.HERO_BOOTS.get()), new ItemStack(Items.BOW)};
        for (int i = 0; i < put.length; i++) inv.m_6836_(12 + 2 * i, put[i]);
        check(h, "/friday organize alpha", 1, "FRIDAY: 背包已依字母順序整理完畢。");
        // Alphabetical mode still merges equal items: the two stacks of 40 bread become 64 and 16,
        // while the tagged diamond stays apart from the plain one.
        assertEquals("10 minecraft:stone,1 spidercity:hero_boots,1 minecraft:apple,1 minecraft:bow,64 minecraft:bread,"
                + "16 minecraft:bread,2 minecraft:diamond,3 minecraft:diamond,1 minecraft:emerald,1 minecraft:iron_sword", main(inv));
        check(h, "/friday organize category", 1, "FRIDAY: 背包已依類別整理完畢(裝備→工具/武器→食物→方塊→其他)。");
        // The category order follows the reply: hero boots as equipment, then bow and sword, then
        // apple and bread, then stone, then the rest.
        assertEquals("1 spidercity:hero_boots,1 minecraft:bow,1 minecraft:iron_sword,1 minecraft:apple,64 minecraft:bread,"
                + "16 minecraft:bread,10 minecraft:stone,2 minecraft:diamond,3 minecraft:diamond,1 minecraft:emerald", main(inv));
        // Slot 0 and armor slot 39 still hold the very same stack objects, so sorting left them
        // untouched.
        assertSame(dirt, inv.m_8020_(0));
        assertSame(head, inv.m_8020_(39));
    }

    @Test
    void launch() {
        Host h = suited();
        h.player.setYRot(-90);
        // At yaw -90 the push goes along +x: 1.4 there, 1.3 upward and none on z; f_19789_, set to
        // 7 here, must come back as 0.
        h.player.f_19789_ = 7;
        check(h, "/friday launch", 1, "FRIDAY: 噴射啟動,抓穩了!");
        var m = h.player.m_20184_();
        assertEquals(1.4, m.f_82479_, 1e-9);
        assertEquals(1.3, m.f_82480_);
        assertEquals(0, m.f_82481_, 1e-9);
        assertEquals(0, h.player.f_19789_);
        assertEquals(List.of(ParticleTypes.f_175826_), h.server.overworld().particles.stream().map(b -> b.type()).toList());
        assertTrue(h.server.overworld().sounds.contains("minecraft:entity.firework_rocket.launch"));
    }

    @Test
    void chatRunsFridayLinesAndLeavesOtherChat() {
        Host h = suited();
        // Chat lines that start with friday, in any case and with an optional colon or comma after
        // it, run as commands.
        h.chat("friday status");
        assertTrue(said(h).startsWith("FRIDAY: 座標 0, 65, 0"));
        h.chat("FRIDAY: scan");
        assertEquals("FRIDAY: 掃描完成,周遭 32 格內沒有敵對目標。", said(h));
        h.chat("Friday, organize alpha");
        assertEquals("FRIDAY: 背包已依字母順序整理完畢。", said(h));
        assertEquals(7, h.player.messages.size());
        h.chat("fridays are fun");
        assertEquals("<Player> fridays are fun", said(h));
        // A longer word that starts with friday, or friday on its own, stays ordinary chat.
        h.chat("friday");
        assertEquals("<Player> friday", said(h));
    }

    @Test
    void refusals() {
        Host h = suited();
        h.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.HERO_BOOTS.get()));
        List<String> log = new ArrayList<>();
        h.server.log = log::add;
        for (String sub : List.of("locate spidercity:city", "scan", "status", "clear", "overdrive", "players", "mark",
                "guide", "recall", "beacon", "organize alpha", "organize category", "launch")) {
            check(h, "/friday " + sub, 0, "FRIDAY 離線 —— 需要穿著整套鋼鐵蜘蛛裝才能啟動。");
            int told = h.player.messages.size();
            log.clear();
            // Running the same line from the server's own source also returns 0, but it logs
            // nothing and sends the player nothing.
            assertEquals(0, h.server.m_129892_().m_230957_(h.server.createCommandSourceStack(), "friday " + sub), sub);
            assertEquals(List.of(), log, sub);
            assertEquals(told, h.player.messages.size());
        }
    }
}
