/*
 * Applies the server-side effects of four full armor sets and hooks fall, hurt and right-click
 * events. Each tick, onPlayerTick first strips the iron set's health and reach modifiers and its
 * instakill flag when that set is not worn. It then handles at most one set, in the order stealth,
 * hero, iron, venom, because each earlier branch returns. State that spans ticks is kept as
 * cooldown deadlines in game time, the venom fall height, a fire counter and instakill flags in
 * the player's persistent data, plus a symbiosis counter on the venom chest piece.
 * manualInstantKill writes the deadlines that handleInstantKill reads each tick.
 */
package com.lorsario.spidercity.event;

import com.lorsario.spidercity.item.IronSpiderSuitItem;
import com.lorsario.spidercity.item.VenomSuitItem;
import com.lorsario.spidercity.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/** 各套装的服务端效果事件：隐身套、英雄套、钢铁蜘蛛套、毒液套。*/
@Mod.EventBusSubscriber(modid = "spidercity")
public class SuitEvents {
    /**
     * The four armor slots that the venom bond and release loops walk; the hand slots are left
     * out.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    /** 毒液套对周围怪物施加效果的范围。*/
    private static final double VENOM_AURA_RANGE = 4.5;
    /**
     * Fixed UUIDs let the tick handler find, add and remove its own modifier without stacking a
     * new copy every tick.
     */
    private static final UUID ARM_REACH_UUID = UUID.fromString("b2f3c4d5-1a2b-3c4d-5e6f-7a8b9c0d1e2f");
    private static final UUID IRON_HEALTH_UUID = UUID.fromString("c3d4e5f6-2b3c-4d5e-6f7a-8b9c0d1e2f30");
    /**
     * Persistent-data key holding the game time when the electric web may next fire; an absent key
     * reads as zero, so the first use is never on cooldown.
     */
    private static final String WEB_CD_TAG = "spidercity_ironweb_cd";
    /**
     * Key for the game time before which the automatic instant kill may not switch on again.
     */
    private static final String INSTAKILL_CD_TAG = "spidercity_instakill_cd";

    /**
     * True only when each of the four slots holds exactly the given item; an empty slot or any
     * other item fails.
     */
    private static boolean wearingFullSet(Player player, Item helmet, Item chest, Item legs, Item boots) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(helmet)
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(chest)
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_(legs)
                && player.m_6844_(EquipmentSlot.FEET).m_150930_(boots);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        // Client-side copies of the tick are skipped, so effects, attributes and NBT change only
        // on the server.
        if (player.m_9236_().f_46443_) return;

        // 非钢铁蜘蛛套：清即死标记、HP加成与机械臂触距
        boolean ironSet = IronSpiderSuitItem.hasFullSet(player);
        if (!ironSet) {
            // Runs before the other sets return, so changing straight to any of them still removes
            // the bonus health and the arm reach if present.
            AttributeInstance hp = player.m_21051_(Attributes.f_22276_);
            if (hp != null && hp.m_22111_(IRON_HEALTH_UUID) != null) hp.m_22120_(IRON_HEALTH_UUID);
            AttributeInstance reach = player.m_21051_(ForgeMod.ENTITY_REACH.get());
            if (reach != null && reach.m_22111_(ARM_REACH_UUID) != null) reach.m_22120_(ARM_REACH_UUID);
            // Writing false on every tick outside the iron set stops the instakill flag from
            // lingering after the suit comes off, even in the middle of an active period.
            player.getPersistentData().m_128379_(IronSpiderSuitItem.INSTAKILL_TAG, false);
        }

        if (wearingFullSet(player, ModItems.STEALTH_HELMET.get(), ModItems.STEALTH_SUIT.get(), ModItems.STEALTH_LEGGINGS.get(), ModItems.STEALTH_BOOTS.get())) {
            // Refreshed every tick, so it never runs out while the set is worn and lasts 260 ticks
            // after removal; the two booleans mark it ambient and hide its particles.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 260, 0, true, false));
            // The second effect is added only while m_6144_ holds, and its 100 ticks let it
            // outlast that state by up to five seconds.
            if (player.m_6144_()) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0, true, false));
            }
            // Returning here means a player in the stealth set never reaches the hero, iron or
            // venom branches.
            return;
        }

        // 英雄套：持续的隐藏药水效果
        if (wearingFullSet(player, ModItems.HERO_HELMET.get(), ModItems.HERO_SUIT.get(), ModItems.HERO_LEGGINGS.get(), ModItems.HERO_BOOTS.get())) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, true, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 0, true, false));
            // 滑翔且疾跑时沿视线方向加速，冷却1秒
            if (player.m_21255_() && player.m_20142_()) {
                CompoundTag pd = player.getPersistentData();
                long now = player.m_9236_().m_46467_();
                // An absent key reads as 0, so the first boost fires at once; after that, now + 20
                // blocks the next boost for 20 ticks.
                if (now >= pd.m_128454_("hero_boost_cd")) {
                    Vec3 look = player.m_20154_();
                    // Adds 1.2 times the look vector, plus 0.1 upward, to the current velocity;
                    // for example, a level look of (1,0,0) adds (1.2,0.1,0).
                    player.m_20256_(player.m_20184_().m_82520_(
                            look.f_82479_ * 1.2, look.f_82480_ * 1.2 + 0.1, look.f_82481_ * 1.2));
                    // Marks the velocity as changed so the server-side push is sent to the client,
                    // which otherwise keeps moving the player by its own physics.
                    player.f_19864_ = true;
                    pd.m_128356_("hero_boost_cd", now + 20);
                    ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123797_,
                            player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), 15, 0.3, 0.3, 0.3, 0.1);
                    player.m_9236_().m_5594_(null, player.m_20183_(),
                            SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.6F);
                }
            }
            return;
        }

        // 钢铁蜘蛛套
        if (ironSet) {
            AttributeInstance hp = player.m_21051_(Attributes.f_22276_);
            // The +6 maximum-health modifier is added once and then left alone; the UUID check
            // keeps it from stacking.
            if (hp != null && hp.m_22111_(IRON_HEALTH_UUID) == null) {
                hp.m_22118_(new AttributeModifier(IRON_HEALTH_UUID, "iron_bonus_health", 6, AttributeModifier.Operation.ADDITION));
            }
            // Arm deployment, read each tick, decides the reach bonus, the effect amplifier and
            // whether the web can fire.
            boolean deployed = IronSpiderSuitItem.armsDeployed(player);
            AttributeInstance reach = player.m_21051_(ForgeMod.ENTITY_REACH.get());
            if (reach != null) {
                // The attribute is touched only when the state changes: +3 reach is added when the
                // arms come out and removed when they go back.
                boolean has = reach.m_22111_(ARM_REACH_UUID) != null;
                if (deployed && !has) reach.m_22118_(new AttributeModifier(ARM_REACH_UUID, "iron_arms_reach", 3.0, AttributeModifier.Operation.ADDITION));
                else if (!deployed && has) reach.m_22120_(ARM_REACH_UUID);
            }
            // Amplifier 1 while the arms are stowed and 0 while they are deployed, refreshed to 40
            // ticks on every tick.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, deployed ? 0 : 1, true, false));
            if (deployed) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 2, true, false));
            }
            ServerLevel slevel = (ServerLevel) player.m_9236_();
            long now = slevel.m_46467_();
            // Helper that sends a translated message to the player; the false argument sends it to
            // chat, not the action bar.
            BiConsumer<String, Object[]> say = (key, args) ->
                    player.m_5661_(Component.m_237110_(key, args), false);
            if (player.m_6144_() && deployed) {
                // Firing sets the next allowed time 100 ticks ahead; holding during cooldown sends
                // the reminder only once every 20 ticks of player age instead of every tick.
                if (player.getPersistentData().m_128454_(WEB_CD_TAG) <= now) {
                    doElectricWeb(slevel, player);
                    player.getPersistentData().m_128356_(WEB_CD_TAG, now + 100); // 5秒
                    say.accept("message.spidercity.web_use", new Object[0]);
                } else if (player.f_19797_ % 20 == 0) {
                    say.accept("message.spidercity.web_cooldown", new Object[0]);
                }
            }
            // Runs on every tick the iron set is worn, whether or not the arms are deployed.
            handleInstantKill(slevel, player, now);
            return;
        }

        // 毒液套
        if (wearingFullSet(player, ModItems.VENOM_HELMET.get(), ModItems.VENOM_SUIT.get(), ModItems.VENOM_LEGGINGS.get(), ModItems.VENOM_BOOTS.get())) {
            // All three venom effects are refreshed to 60 ticks on every tick the set is worn.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1, true, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, true, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 1, true, false));

            // 滞空时记录最大摔落距离，落地时结算砸地
            CompoundTag pdata = player.getPersistentData();
            // While airborne, the largest fall distance seen so far is kept, so readings of 3, 7
            // and 10 leave 10; on the first grounded tick that value is used and then reset to 0.
            if (!player.m_20096_()) {
                pdata.m_128350_("venom_fall", Math.max(pdata.m_128457_("venom_fall"), player.f_19789_));
            } else {
                float vf = pdata.m_128457_("venom_fall");
                // 摔≥8格才砸地
                if (vf >= 8f) {
                    doVenomSmash((ServerLevel) player.m_9236_(), player, vf);
                }
                pdata.m_128350_("venom_fall", 0f);
            }

            // Every 20 ticks of player age, monsters in the box grown by 4.5 blocks get an 80-tick
            // effect, which outlasts the gap between pulses so it stays on.
            if (player.f_19797_ % 20 == 0) {
                List<Monster> nearby = player.m_9236_().m_45976_(Monster.class, player.m_20191_().m_82400_(VENOM_AURA_RANGE));
                for (Monster monster : nearby) {
                    monster.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80, 0));
                }
            }

            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            // The counter sits on the chest item's tag, so it travels with that piece rather than
            // with the player, and it rises by one on each tick the full set is worn.
            CompoundTag tag = chest.m_41784_();
            int time = tag.m_128451_(VenomSuitItem.SYMBIOSIS_TIME) + 1;
            tag.m_128405_(VenomSuitItem.SYMBIOSIS_TIME, time);

            // 共生240秒：给全套尚无该附魔的部件附上1级
            if (time == VenomSuitItem.BOND_TICKS) {
                for (EquipmentSlot slot : ARMOR_SLOTS) {
                    ItemStack piece = player.m_6844_(slot);
                    // A piece that already has the enchantment at level 1 or more is skipped, so
                    // its level is never lowered or applied twice.
                    int current = EnchantmentHelper.m_44843_(Enchantments.f_44975_, piece);
                    if (current < 1) piece.m_41663_(Enchantments.f_44975_, 1);
                }
                player.m_5661_(Component.m_237115_("message.spidercity.venom_bond"), false);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11850_, SoundSource.PLAYERS, 1.0F, 0.5F);
            }
            // 共生后每60秒短暂施加一次状态效果
            if (time > VenomSuitItem.BOND_TICKS && time % (60 * 20) == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 60, 0));
            }
            // 连续着火≈4秒（80个tick）抖掉毒液
            if (time > VenomSuitItem.BOND_TICKS) {
                if (player.m_6060_()) {
                    int fireT = pdata.m_128451_("venom_fire") + 1;
                    pdata.m_128405_("venom_fire", fireT);
                    // The fire counter is zeroed after a release; releaseSymbiote also zeroes the
                    // chest counter, so this branch stays off until the bond is rebuilt.
                    if (fireT >= 80) {
                        releaseSymbiote(player);
                        pdata.m_128405_("venom_fire", 0);
                    }
                } else pdata.m_128405_("venom_fire", 0);
            }
        }
    }

    /** 卸除毒液共生：移除毒液部件上的共生附魔并清零共生时间；没有可卸除的部件时什么都不做。*/
    private static void releaseSymbiote(Player player) {
        // found records whether any worn venom piece had the enchantment; the sound, message and
        // effect follow only in that case.
        boolean found = false;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack piece = player.m_6844_(slot);
            // Only VenomSuitItem pieces carrying the enchantment are changed; other armor in these
            // slots keeps its enchantments.
            if (piece.m_41720_() instanceof VenomSuitItem && EnchantmentHelper.m_44843_(Enchantments.f_44975_, piece) > 0) {
                // The enchantment map is read, the one entry is dropped and the map is written
                // back, so the piece keeps its other enchantments.
                Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(piece);
                enchants.remove(Enchantments.f_44975_);
                EnchantmentHelper.m_44865_(enchants, piece);
                // Zeroing the counter restarts the bond timer; the tick handler reads only the
                // chest piece's counter.
                piece.m_41784_().m_128405_(VenomSuitItem.SYMBIOSIS_TIME, 0);
                found = true;
            }
        }
        if (!found) return;
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11699_, SoundSource.PLAYERS, 2.0f, 1.0f);
        player.m_5661_(Component.m_237115_("message.spidercity.venom_release"), false);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0));
    }

    /** 穿全套毒液时，摔落≥8格免除摔落伤害（砸地在tick里结算）。*/
    @SubscribeEvent
    public static void onVenomFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // Falls under 8 blocks keep normal damage; the threshold matches the smash check in the
        // tick handler.
        if (event.getDistance() < 8) return;
        if (wearingFullSet(player, ModItems.VENOM_HELMET.get(), ModItems.VENOM_SUIT.get(), ModItems.VENOM_LEGGINGS.get(), ModItems.VENOM_BOOTS.get())) {
            // A multiplier of 0 removes the fall damage and leaves the event itself to run.
            event.setDamageMultiplier(0);
        }
    }

    /** 砸地：步进=(高度-8)/5，半径3格（随步进最多+4）内的生物受8+3×步进点伤害并被击退，脚下方块喷成物品粒子。*/
    private static void doVenomSmash(ServerLevel level, Player player, float distance) {
        // For a 20-block fall, (20-8)/5 = 2.4, truncated to 2, gives damage 14 and radius 5; from
        // 28 blocks up the radius stays at 7 while the damage keeps rising.
        int bonusSteps = (int) ((distance - 8f) / 5f);
        float damage = 8f + bonusSteps * 3f;
        double radius = 3.0 + Math.min(bonusSteps, 4);
        Vec3 center = player.m_20182_();
        // The box (±radius across, ±2 vertically) is a coarse pre-filter; the squared-distance
        // check below trims it to a sphere around the player's position.
        AABB area = player.m_20191_().m_82377_(radius, 2.0, radius);
        for (LivingEntity target : level.m_45976_(LivingEntity.class, area)) {
            if (target == player || target.m_20238_(center) > radius * radius) continue;
            // The damage source names the player as the attacker.
            target.m_6469_(level.m_269111_().m_269075_(player), damage);
            // Knockback points away from the centre, scaled to length 0.6, with 0.4 added upward.
            Vec3 push = target.m_20182_().m_82546_(center).m_82541_().m_82490_(0.6).m_82520_(0, 0.4, 0);
            target.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
        }
        // The block under the player's feet picks the particle item; a block with no item form
        // yields an empty stack, which falls back to spider silk.
        BlockState ground = level.m_8055_(player.m_20183_().m_7495_());
        ItemStack groundItem = new ItemStack(ground.m_60734_());
        if (groundItem.m_41619_()) groundItem = new ItemStack(ModItems.SPIDER_SILK.get());
        ItemParticleOption icon =
                new ItemParticleOption(ParticleTypes.f_123752_, groundItem);
        // Particles go on whole-block offsets inside the radius; with radius 5, offsets from -5 to
        // 5 are tried on both axes and kept when dx²+dz² ≤ 25.
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                if (dx * dx + dz * dz > radius * radius) continue;
                level.m_8767_(icon, center.f_82479_ + dx + 0.5, center.f_82480_ + 0.15, center.f_82481_ + dz + 0.5,
                        9, 0.2, 0.15, 0.2, 0.06);
            }
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 0.7F);
    }

    /** 右键使用特定物品卸除毒液共生。*/
    @SubscribeEvent
    public static void onRightClickBell(PlayerInteractEvent.RightClickItem event) {
        // Only a right-click holding this one item triggers a release.
        if (!event.getItemStack().m_150930_(Items.f_42777_)) return;
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;
        // No full set is needed: releaseSymbiote checks each worn slot itself and does nothing if
        // no piece qualifies.
        releaseSymbiote(player);
    }

    /** 穿隐身套且处于隐身状态时，从背后攻击伤害翻倍。*/
    @SubscribeEvent
    public static void onStealthBackstab(LivingHurtEvent event) {
        // m_7639_ gives the entity responsible for the damage, so a hit the player causes
        // indirectly may pass this check as well.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // The bonus needs m_20145_ to hold as well as the full stealth set.
        if (!player.m_20145_()) return;
        if (!wearingFullSet(player, ModItems.STEALTH_HELMET.get(), ModItems.STEALTH_SUIT.get(), ModItems.STEALTH_LEGGINGS.get(), ModItems.STEALTH_BOOTS.get())) return;
        // 攻击者方向与目标朝向的水平点积<-0.2即算背后
        LivingEntity target = event.getEntity();
        // Converts the yaw to radians and then to a horizontal facing vector (-sin, 0, cos), so
        // yaw 0 faces +z.
        float yaw = target.m_146908_() * ((float) Math.PI / 180F);
        Vec3 facing = new Vec3(-Mth.m_14031_(yaw), 0.0, Mth.m_14089_(yaw)).m_82541_();
        Vec3 toAttacker = player.m_20182_().m_82546_(target.m_20182_());
        toAttacker = new Vec3(toAttacker.f_82479_, 0.0, toAttacker.f_82481_);
        // An attacker at the same horizontal spot gives no direction, so the hit keeps its normal
        // amount.
        if (toAttacker.m_82556_() < 1.0E-4) return;
        toAttacker = toAttacker.m_82541_();
        // With both vectors at unit length the dot product is the cosine of the angle between
        // them; below -0.2 means the attacker is more than about 101.5 degrees from the target's
        // facing, that is, behind it.
        if (facing.m_82526_(toAttacker) < -0.2) event.setAmount(event.getAmount() * 2.0f);
    }

    /** 电网脉冲：半径8格内的生物受伤并被控制3秒。*/
    private static void doElectricWeb(ServerLevel level, Player player) {
        Vec3 center = player.m_20182_();
        // The particle loop bounds below repeat this 8 as literals.
        double radius = 8.0;
        // 中心粒子
        level.m_8767_(ParticleTypes.f_175826_,
                center.f_82479_, center.f_82480_ + 1.0, center.f_82481_, 60, 0.5, 1.0, 0.5, 0.05);
        // 圆形范围内的地面粒子
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                // Only offsets inside the circle emit: (8,0) gives 64 and is kept, (6,6) gives 72
                // and is skipped.
                if (dx * dx + dz * dz > radius * radius) continue;
                double px = center.f_82479_ + dx + 0.5, pz = center.f_82481_ + dz + 0.5;
                level.m_8767_(ParticleTypes.f_123808_,
                        px, center.f_82480_ + 0.5, pz, 3, 0.2, 0.3, 0.2, 0.1);
                level.m_8767_(ParticleTypes.f_175830_,
                        px, center.f_82480_ + 0.5, pz, 3, 0.2, 0.3, 0.2, 0.2);
            }
        }
        // 群控伤害
        AABB area = player.m_20191_().m_82377_(radius, 2.0, radius);
        for (LivingEntity target : level.m_45976_(LivingEntity.class, area)) {
            // Skips the player and trims the ±8 by ±2 box to a sphere of radius 8 around the
            // player's position.
            if (target == player || target.m_20238_(center) > radius * radius) continue;
            target.m_6469_(level.m_269111_().m_269075_(player), 8.0f);
            // Three effects at amplifier 9 for 60 ticks, with both the ambient and the visible
            // flags off.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 9, false, false));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 9, false, false));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 9, false, false));
            target.m_20334_(0.0, target.m_20184_().f_82480_, 0.0); // 冻结水平移动
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 1.0F, 1.5F);
    }

    /** 生命低于6时自动开启即死，回到6以上后关闭并进入冷却；手动开启期间同样生效。*/
    private static void handleInstantKill(ServerLevel level, Player player, long now) {
        CompoundTag pd = player.getPersistentData();
        float hp = player.m_21223_();
        // Manual mode is on while game time is before the deadline set by manualInstantKill.
        boolean manual = now < pd.m_128454_("instakill_manual_until");

        boolean auto = pd.m_128471_("instakill_auto");
        // Auto mode turns on only when it is off, manual mode is off, health is below 6 and the
        // cooldown has passed; at health 5 with no cooldown it switches on.
        if (!auto && !manual && hp < 6.0f && now >= pd.m_128454_(INSTAKILL_CD_TAG)) {
            auto = true;
            pd.m_128379_("instakill_auto", true);
            player.m_5661_(Component.m_237115_("message.spidercity.instakill_on"), false);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_215769_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
        // Auto mode turns off once health reaches 6 or more, and then cannot re-arm for 30 * 60 =
        // 1800 ticks.
        if (auto && hp >= 6.0f) {
            auto = false;
            pd.m_128379_("instakill_auto", false);
            pd.m_128356_(INSTAKILL_CD_TAG, now + 30 * 60); // 关闭后90秒内不再自动开启
        }
        boolean active = auto || manual;
        // The flag is rewritten every tick so it always mirrors the current state; the tick
        // handler clears it when the set comes off.
        pd.m_128379_(IronSpiderSuitItem.INSTAKILL_TAG, active);
        if (active) {
            // 即死期间强制展开机械臂
            player.m_6844_(EquipmentSlot.CHEST).m_41784_().m_128379_(IronSpiderSuitItem.ARMS_DEPLOYED, true);
            // 红色粒子
            DustParticleOptions dust = new DustParticleOptions(
                    new Vector3f(1.0f, 0.1f, 0.1f), 1.2f);
            level.m_8767_(dust, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    24, 0.6, 1.0, 0.6, 0.0);
            // 每0.5秒对6格内的怪物造成1000点伤害
            if (now % 10 == 0) {
                AABB area = player.m_20191_().m_82400_(6.0);
                for (Monster m : level.m_45976_(
                        Monster.class, area)) {
                    m.m_6469_(level.m_269111_().m_269075_(player), 1000.0f);
                }
            }
        }
    }

    /** 手动启动即死：30秒持续，300秒冷却。返回0=成功，>0=剩余冷却tick数。*/
    public static long manualInstantKill(Player player) {
        CompoundTag pd = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        long cd = pd.m_128454_("instakill_manual_cd");
        // If the cooldown ends at 7000 and the call comes at 6500, it returns 500 and changes
        // nothing.
        if (now < cd) return cd - now;
        // The active window and the cooldown start together, so the 6000-tick cooldown includes
        // the 600 active ticks; the iron set is not checked here, and handleInstantKill reads the
        // window only while that set is worn.
        pd.m_128356_("instakill_manual_until", now + 600); // 30秒
        pd.m_128356_("instakill_manual_cd", now + 6000);   // 300秒
        player.m_5661_(Component.m_237115_("message.spidercity.instakill_on"), false);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_215769_, SoundSource.PLAYERS, 1.0f, 1.0f);
        return 0;
    }
}
