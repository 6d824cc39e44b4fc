/*
 * Runs Host's client and server together to check suit behaviour seen from the client: the arms
 * toggle key, ending a glide with jump and the cooldown that follows, the hero model's pose and
 * wings, and when the iron spider arms are drawn. Helpers put a full set on at a chosen height,
 * make a fresh key press, and count the cubes one frame draws for each texture file.
 */
package com.lorsario.spidercity.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.lorsario.spidercity.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import standin.Host;

class ClientJobsTest {
    private static final CameraType FIRST = CameraType.FIRST_PERSON, THIRD = CameraType.THIRD_PERSON_BACK;

    private static Host wearing(String set, double y) {
        Host h = Host.start();
        String[] slot = {"head", "chest", "legs", "feet"}, piece = {"helmet", "suit", "leggings", "boots"};
        // Equips the pieces through /item commands so they take the normal server path; one tick
        // lets the server react, and clearing the messages keeps that start-up chatter out of
        // later assertions.
        for (int i = 0; i < 4; i++) h.command("/item replace entity @s armor." + slot[i] + " with spidercity:" + set + "_" + piece[i]);
        h.player.setPos(0, y, 0);
        h.tick(1);
        h.player.messages.clear();
        return h;
    }

    private static void press(Host h, KeyMapping key) {
        // Releasing the key and ticking first makes the following setDown(true) a new press even
        // if the key was already held, so each press costs two ticks.
        key.setDown(false);
        h.tick(1);
        key.setDown(true);
        h.tick(1);
    }

    private static KeyMapping jump() { return Minecraft.m_91087_().f_91066_.f_92089_; }

    /** Full hero suit at y 100; jump pressed and held: the client glides, the server from the next tick. */
    private static Host gliding() {
        Host h = wearing("hero", 100);
        press(h, jump());
        return h;
    }

    /** Cubes drawn in one frame, per texture file name. */
    private static Map<String, Integer> frame(Host h, CameraType camera) {
        h.client.f_91066_.setCameraType(camera);
        Map<String, Integer> n = new TreeMap<>();
        // Cubes from every render type that shares a texture are summed under the bare file name,
        // because the regex drops everything up to the last slash.
        h.client.renderFrame(0).drawn().forEach((type, cubes) ->
                n.merge(type.texture().getPath().replaceAll(".*/", ""), cubes.size(), Integer::sum));
        return n;
    }

    /** What a third-person frame of a player in the set draws before the mod's layers. */
    private static Map<String, Integer> suit(String set) {
        // The counts are copied into a TreeMap so tests can add the mod's own textures and compare
        // in key order; Map.of alone is immutable.
        return new TreeMap<>(Map.of("steve.png", 8, set + "_layer_1.png", 3, set + "_layer_2.png", 1));
    }

    private static double clawTop(Host h) {
        // Returns the y of the highest vertex among the arm cubes, so a stab that lifts the claws
        // raises this value.
        return h.client.renderFrame(0).cubes("spidercity:textures/entity/iron_spider_arms.png").stream()
                .mapToDouble(v -> v.y).max().orElseThrow();
    }

    @Test
    void rTogglesTheArmsOnlyInTheFullIronSpiderSet() {
        Host h = wearing("iron_spider", 65);
        KeyMapping r = h.client.f_91066_.key("key.spidercity.toggle_arms");
        press(h, r);
        h.tick(1);
        // The deployed state lives in the IronArmsDeployed flag of the chest stack's tag, read on
        // the server player after the tick that handles the press.
        assertTrue(h.player.m_6844_(EquipmentSlot.CHEST).m_41784_().m_128471_("IronArmsDeployed"));
        press(h, r);
        h.tick(1);
        assertFalse(h.player.m_6844_(EquipmentSlot.CHEST).m_41784_().m_128471_("IronArmsDeployed"));
        h.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        // Without the helmet the press changes nothing and sends no message, so only the two lines
        // from full-set presses are expected.
        press(h, r);
        h.tick(1);
        assertFalse(h.player.m_6844_(EquipmentSlot.CHEST).m_41784_().m_128471_("IronArmsDeployed"));
        assertEquals(List.of("Iron spider arms deployed.", "Iron spider arms retracted."),
                h.player.messages.stream().map(Component::getString).toList());
    }

    @Test
    void jumpWhileGlidingEndsTheGlideOnClientThenServerWithACooldown() {
        Host h = gliding();
        h.tick(8);
        // Jump is still held from the press that started the glide; holding it is not a new press,
        // so m_21255_ stays true on both sides.
        assertTrue(h.player.m_21255_() && h.client.f_91074_.m_21255_(), "jump held from before the glide");
        press(h, jump());
        // The client player stops at once, while the server player still reads true until the next
        // tick.
        assertFalse(h.client.f_91074_.m_21255_());
        assertTrue(h.player.m_21255_());
        long now = h.server.overworld().m_46467_();
        h.tick(1);
        assertFalse(h.player.m_21255_());
        // The cooldown is stored in persistent data as an absolute game time, 15 past the time
        // read before the stopping tick.
        assertEquals(now + 15, h.player.getPersistentData().m_128454_("spidercity_glide_cooldown"));
        press(h, jump());
        assertFalse(h.player.m_21255_() || h.client.f_91074_.m_21255_());
        // Traced: the stop tick reached now + 1 and the press added 2, so 11 more ticks give now +
        // 14 and a refused start, and one more reaches the stored now + 15, when a start is
        // allowed again.
        h.tick(11);
        assertFalse(h.player.tryToStartFallFlying());
        h.tick(1);
        assertTrue(h.player.tryToStartFallFlying());
    }

    @Test
    void jumpStopsTheGlideOnlyAfterFiveGlideTicks() {
        for (int ticks : new int[] {3, 4}) {
            Host h = gliding();
            h.tick(ticks);
            press(h, jump());
            // Three extra ticks leave the client gliding and four end the glide, which pins the
            // threshold from both sides.
            assertEquals(ticks == 3, h.client.f_91074_.m_21255_());
        }
    }

    @Test
    void heroModelSpreadsTheArmsAndTheWingsShowWhileGliding() {
        Host h = wearing("hero", 100);
        // The renderer for every skin variant must use HeroPlayerModel, not only the default
        // renderer.
        h.client.getPlayerRenderers().values().forEach(r -> assertInstanceOf(HeroPlayerModel.class, r.m_7200_()));
        PlayerModel<?> m = h.client.getPlayerRenderers().get("default").m_7200_();
        Map<String, Integer> worn = suit("hero");
        assertEquals(worn, frame(h, THIRD));
        assertEquals(0F, m.f_102811_.f_104205_);
        press(h, jump());
        h.tick(1);
        assertEquals(Map.of(), frame(h, FIRST));
        worn.put("web_wings.png", 2);
        assertEquals(worn, frame(h, THIRD));
        assertEquals(List.of(1.2F, -1.2F, 1.2F, -1.2F), List.of(m.f_102811_.f_104205_, m.f_102812_.f_104205_,
                m.f_103375_.f_104205_, m.f_103374_.f_104205_));

        h.client.f_91074_.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        assertEquals(2, frame(h, THIRD).get("web_wings.png"), "the wings need only the hero chest");
        assertEquals(0F, m.f_102811_.f_104205_, "the spread needs the full set");
        h.client.f_91074_.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.VENOM_SUIT.get()));
        assertFalse(frame(h, THIRD).containsKey("web_wings.png"));
    }

    @Test
    void ironArmsDrawnOnlyWhileDeployedUpperPairInFirstPersonRisingWithTheSwing() {
        Host h = wearing("iron_spider", 65);
        assertEquals(Map.of(), frame(h, FIRST));
        Map<String, Integer> worn = suit("iron_spider");
        assertEquals(worn, frame(h, THIRD));
        press(h, h.client.f_91066_.key("key.spidercity.toggle_arms"));
        h.tick(1);
        // First person draws 8 arm cubes, against 16 in third person.
        assertEquals(Map.of("iron_spider_arms.png", 8), frame(h, FIRST));
        worn.put("iron_spider_arms.png", 16);
        assertEquals(worn, frame(h, THIRD));

        h.client.f_91066_.setCameraType(FIRST);
        double rest = clawTop(h);
        h.player.swing(InteractionHand.MAIN_HAND);
        h.tick(3);
        assertTrue(clawTop(h) > rest + 0.01);

        // Taking off the boots hides the arms from both cameras after one tick.
        h.player.setItemSlot(EquipmentSlot.FEET, ItemStack.f_41583_);
        h.tick(1);
        assertEquals(Map.of(), frame(h, FIRST));
        assertFalse(frame(h, THIRD).containsKey("iron_spider_arms.png"));
    }
}
