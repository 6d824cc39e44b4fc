/*
 * Implements the /friday command tree: each sub-command reports to the player or acts on them,
 * their world or their inventory. Registration builds the tree once, and FridayChatTrigger can
 * feed it the same "friday <sub>" strings from chat. Each handler first passes through
 * requireSuit, then replies through say in aqua, returning 1 on success and 0 on refusal. Handlers
 * share no static state; mark and guide communicate only through the player's persistent data
 * keys. organize is the one handler that rewrites the main inventory, first emptying slots 9 to 35
 * and then refilling them.
 */
package com.lorsario.spidercity.command;

import com.mojang.brigadier.CommandDispatcher;
import com.lorsario.spidercity.event.SuitEvents;
import com.lorsario.spidercity.item.IronSpiderSuitItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "spidercity")
public class FridayCommand {

    /**
     * Runs whenever commands are registered and adds one literal "friday" root whose children are
     * the handlers below; the literal names are lowercase, which is why the chat trigger
     * lowercases the first token before dispatching.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // locate is the only branch taking an argument, with suggestions drawn from the structure
        // registry of the source's registry access; organize needs one of two nested literals, so
        // a bare "friday organize" has no executable node.
        dispatcher.register(Commands.m_82127_("friday")
                // /friday locate
                .then(Commands.m_82127_("locate")
                        .then(Commands.m_82129_("structure", ResourceLocationArgument.m_106984_())
                                .suggests((ctx, b) -> SharedSuggestionProvider.m_82926_(
                                        ctx.getSource().m_5894_()
                                                .m_175515_(Registries.f_256944_).m_6566_(), b))
                                .executes(ctx -> locate(ctx.getSource(),
                                        ResourceLocationArgument.m_107011_(ctx, "structure")))))
                // /friday scan
                .then(Commands.m_82127_("scan")
                        .executes(ctx -> scan(ctx.getSource())))
                // /friday status
                .then(Commands.m_82127_("status")
                        .executes(ctx -> status(ctx.getSource())))
                // /friday clear  (clear skies)
                .then(Commands.m_82127_("clear")
                        .executes(ctx -> clearSkies(ctx.getSource())))
                // /friday overdrive  (instant-kill mode, manual trigger)
                .then(Commands.m_82127_("overdrive")
                        .executes(ctx -> overdrive(ctx.getSource())))
                // /friday players  (最近玩家與方向)
                .then(Commands.m_82127_("players")
                        .executes(ctx -> players(ctx.getSource())))
                // /friday mark  (標記路標點)
                .then(Commands.m_82127_("mark")
                        .executes(ctx -> mark(ctx.getSource())))
                // /friday guide  (帶你回到路標點)
                .then(Commands.m_82127_("guide")
                        .executes(ctx -> guide(ctx.getSource())))
                // /friday recall  (裝備耐久回報)
                .then(Commands.m_82127_("recall")
                        .executes(ctx -> recall(ctx.getSource())))
                // /friday beacon  (在你的位置放信號光柱)
                .then(Commands.m_82127_("beacon")
                        .executes(ctx -> beacon(ctx.getSource())))
                // /friday organize <alpha|category>  (整理背包)
                .then(Commands.m_82127_("organize")
                        .then(Commands.m_82127_("alpha")
                                .executes(ctx -> organize(ctx.getSource(), true)))
                        .then(Commands.m_82127_("category")
                                .executes(ctx -> organize(ctx.getSource(), false))))
                // /friday launch  (發射高空彈跳)
                .then(Commands.m_82127_("launch")
                        .executes(ctx -> launch(ctx.getSource())))
        );
    }

    /** Requires a player with a full suit set; returns the player, or null (with a message if the suit is missing). */
    private static ServerPlayer requireSuit(CommandSourceStack source) {
        // A non-player source such as the console gets null here and is refused silently, without
        // the offline message, because there is no suit to check.
        ServerPlayer player = source.m_230896_();
        if (player == null) {
            return null;
        }
        // Every handler depends on this gate, so removing or changing the full-set check changes
        // access to all twelve sub-commands at once.
        if (!IronSpiderSuitItem.hasFullSet(player)) {
            say(source, "§bFRIDAY 離線 —— 需要穿著整套鋼鐵蜘蛛裝才能啟動。");
            return null;
        }
        return player;
    }

    /**
     * The false flag keeps the reply from being broadcast to operators; it goes only to the
     * source.
     */
    private static void say(CommandSourceStack source, String msg) {
        source.m_288197_(() -> Component.m_237113_(msg).m_130940_(ChatFormatting.AQUA), false);
    }

    // Locate a nearby structure (vanilla structure-search).
    private static int locate(CommandSourceStack source, ResourceLocation id) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        ServerLevel level = source.m_81372_();
        var reg = level.m_9598_().m_175515_(Registries.f_256944_);
        ResourceKey<Structure> key = ResourceKey.m_135785_(Registries.f_256944_, id);
        // An id that parses as a resource location but names no registered structure stops here,
        // before any search is started.
        var holder = reg.m_203636_(key);
        if (holder.isEmpty()) {
            say(source, "§bFRIDAY: 資料庫查無此建築 (" + id + ")。");
            return 0;
        }
        BlockPos origin = player.m_20183_();
        // Searches outward from the player's block position with 100 as the search bound; the
        // trailing false is passed through unchanged.
        var found = level.m_7726_().m_8481_().m_223037_(
                level, HolderSet.m_205809_(holder.get()), origin, 100, false);
        // A null result means nothing was found within the search range, which is reported as a
        // failure (0) rather than an error.
        if (found == null) {
            say(source, "§bFRIDAY: 附近 1600 格內找不到目標,建議往別的方向移動再問我一次。");
            return 0;
        }
        BlockPos pos = found.getFirst();
        // The square root turns the squared distance back into blocks, truncated; for example, a
        // squared distance of 10,000 reports 100. Only x and z are printed, though the distance
        // includes the vertical offset.
        int dist = (int) Math.sqrt(origin.m_123331_(pos));
        say(source, "§bFRIDAY: 最近的目標在 §f" + pos.m_123341_() + ", " + pos.m_123343_()
                + " §b(距離約 " + dist + " 格)。座標我幫你標好了,自己過去吧。");
        return 1;
    }

    // Scan nearby hostiles + report direction.
    private static int scan(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        // Collects monsters inside the player's bounding box grown by 32 in each direction, so the
        // reach is a cube rather than a sphere.
        List<Monster> mobs = player.m_284548_().m_45976_(Monster.class,
                player.m_20191_().m_82400_(32.0));
        if (mobs.isEmpty()) {
            say(source, "§bFRIDAY: 掃描完成,周遭 32 格內沒有敵對目標。");
            return 1;
        }
        // Seeding with the first element keeps nearest non-null even though best starts at
        // Double.MAX_VALUE; the loop then replaces it with any closer mob.
        Monster nearest = mobs.get(0);
        double best = Double.MAX_VALUE;
        for (Monster m : mobs) {
            // Squared distances are compared so no square root is taken per mob; the single root
            // is taken once when the message is built.
            double d = m.m_20280_(player);
            if (d < best) {
                best = d;
                nearest = m;
            }
        }
        // Only the horizontal offset is passed, so a mob directly above or below reports by
        // whichever of x or z dominates.
        String dir = compass(nearest.m_20185_() - player.m_20185_(), nearest.m_20189_() - player.m_20189_());
        say(source, "§bFRIDAY: 偵測到 §f" + mobs.size() + " §b個敵對目標。最近的在你的 §f" + dir
                + " §b方,約 " + (int) Math.sqrt(best) + " 格。");
        return 1;
    }

    // Status / diagnostics.
    private static int status(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        BlockPos p = player.m_20183_();
        // The day time is folded into one 24000-tick cycle and its first half counts as day; for
        // example, 30000 becomes 6000, which is day.
        long t = player.m_284548_().m_46468_() % 24000L;
        String phase = t < 12000 ? "白天" : "夜晚";
        say(source, "§bFRIDAY: 座標 §f" + p.m_123341_() + ", " + p.m_123342_() + ", " + p.m_123343_()
                + " §b| 生命 §f" + (int) player.m_21223_() + "/" + (int) player.m_21233_()
                + " §b| 目前 §f" + phase + "§b。系統一切正常。");
        return 1;
    }

    // Clear weather — sets clear skies for 5 minutes.
    private static int clearSkies(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        // 6000 ticks at 20 ticks per second gives the five minutes of clear weather that the
        // handler's comment promises.
        player.m_284548_().m_8606_(6000, 0, false, false);
        say(source, "§bFRIDAY: 已為你清空天氣,天空放晴。");
        return 1;
    }

    // Overdrive — trigger the instant-kill mode manually.
    private static int overdrive(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        // A positive return value is the remaining cooldown in ticks and means nothing was
        // triggered; zero or less means the mode started.
        long remain = SuitEvents.manualInstantKill(player);
        if (remain > 0) {
            // Ticks become whole seconds and then minutes and seconds; for example, 2450 ticks is
            // 122 s, shown as 2 minutes 2 seconds.
            long sec = remain / 20;
            say(source, "§bFRIDAY: Instant-Kill Mode 尚在冷卻,還需 " + (sec / 60) + " 分 "
                    + (sec % 60) + " 秒。");
            return 0;
        }
        say(source, "§cFRIDAY: 手動啟動 Instant-Kill Mode —— 持續 30 秒,結束後冷卻 5 分鐘。");
        return 1;
    }

    // List nearby other players with direction.
    private static int players(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        // The filter excludes the caller, so the count and list cover other players only, within a
        // box 128 blocks out on each axis.
        List<ServerPlayer> others = player.m_284548_()
                .m_6443_(ServerPlayer.class,
                        player.m_20191_().m_82400_(128.0), other -> other != player);
        if (others.isEmpty()) {
            say(source, "§bFRIDAY: 附近 128 格內沒有偵測到其他玩家。");
            return 1;
        }
        StringBuilder sb = new StringBuilder("§bFRIDAY: 偵測到 §f" + others.size() + " §b名玩家 —— ");
        int shown = 0;
        for (ServerPlayer p : others) {
            // The header still shows the full count, but at most five names are appended, since
            // the check runs before each append.
            if (shown++ >= 5) break; // 避免洗版
            String dir = compass(p.m_20185_() - player.m_20185_(), p.m_20189_() - player.m_20189_());
            int dist = (int) Math.sqrt(p.m_20280_(player));
            sb.append("§f").append(p.m_36316_().getName()).append("§b(")
                    .append(dir).append(" ").append(dist).append("格) ");
        }
        say(source, sb.toString());
        return 1;
    }

    // Mark a waypoint at the player's current position.
    private static int mark(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        BlockPos p = player.m_20183_();
        // Waypoint data lives in the player's persistent tag under these fixed keys, which guide
        // reads back; marking again simply overwrites the previous point.
        CompoundTag pd = player.getPersistentData();
        pd.m_128405_("friday_wp_x", p.m_123341_());
        pd.m_128405_("friday_wp_y", p.m_123342_());
        pd.m_128405_("friday_wp_z", p.m_123343_());
        // guide checks this flag before trusting the coordinate keys, so it has to be written
        // along with them.
        pd.m_128379_("friday_wp_set", true);
        say(source, "§bFRIDAY: 已標記路標點 §f" + p.m_123341_() + ", " + p.m_123342_() + ", " + p.m_123343_()
                + "§b。隨時用 /friday guide 讓我帶你回來。");
        return 1;
    }

    // Guide — direction + distance back to the marked waypoint.
    private static int guide(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        CompoundTag pd = player.getPersistentData();
        // Without a prior mark the command fails with 0 and asks the player to mark first.
        if (!pd.m_128471_("friday_wp_set")) {
            say(source, "§bFRIDAY: 尚未設定路標點,先用 /friday mark 標記一個位置。");
            return 0;
        }
        int wx = pd.m_128451_("friday_wp_x");
        int wy = pd.m_128451_("friday_wp_y");
        int wz = pd.m_128451_("friday_wp_z");
        // The waypoint's y is shown but ignored for distance and direction; for example, dx 30 and
        // dz -40 give 50 blocks to the north.
        double dx = wx - player.m_20185_();
        double dz = wz - player.m_20189_();
        int dist = (int) Math.sqrt(dx * dx + dz * dz);
        say(source, "§bFRIDAY: 路標點在你的 §f" + compass(dx, dz) + " §b方,約 " + dist
                + " 格 (座標 §f" + wx + ", " + wy + ", " + wz + "§b)。");
        return 1;
    }

    // Recall — durability report on equipment.
    private static int recall(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        EquipmentSlot[] slots = {
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
                EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND
        };
        StringBuilder sb = new StringBuilder();
        boolean anyLow = false;
        for (EquipmentSlot slot : slots) {
            ItemStack st = player.m_6844_(slot);
            // Slots that are empty or fail the second check are skipped before the division, so
            // they never appear in the report.
            if (st.m_41619_() || !st.m_41763_()) continue;
            // Computes the durability left as a rounded percentage; for example, a maximum of 250
            // with 200 used gives 50/250, which is 20%.
            int pct = (int) Math.round(100.0 * (st.m_41776_() - st.m_41773_()) / st.m_41776_());
            // At 25% or lower an item is listed, so exactly 25 counts as low; if no slot
            // qualifies, the all-clear message is sent instead.
            if (pct <= 25) {
                anyLow = true;
                sb.append("§f").append(st.m_41786_().getString())
                        .append(" §c").append(pct).append("% ");
            }
        }
        if (!anyLow) {
            say(source, "§bFRIDAY: 所有裝備耐久良好,沒有需要注意的。");
        } else {
            say(source, "§bFRIDAY: 以下裝備耐久偏低,建議盡快維修 —— " + sb);
        }
        return 1;
    }

    // Beacon — spawns a column of light particles at the player's position.
    private static int beacon(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        // Forty layers spaced 0.6 apart make a column rising about 23.4 blocks above the player's
        // feet, with four particles per layer.
        for (int i = 0; i < 40; i++) {
            player.m_284548_().m_8767_(ParticleTypes.f_123810_,
                    x, y + i * 0.6, z, 4, 0.08, 0.1, 0.08, 0.0);
        }
        say(source, "§bFRIDAY: 已在你的位置打出信號光柱,隊友抬頭就看得到。");
        return 1;
    }

    // Launch — propel the player up and forward.
    private static int launch(CommandSourceStack source) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        // Kick the player up + forward and reset the accumulated fall distance.
        Vec3 look = player.m_20154_();
        // Horizontal speed follows the look direction scaled by 1.4, while vertical speed is a
        // fixed 1.3 whatever the pitch, so looking straight down still launches upward.
        player.m_20334_(look.f_82479_ * 1.4, 1.3, look.f_82481_ * 1.4);
        player.f_19864_ = true;
        // Resetting fall distance here means height accumulated before the launch is not counted
        // toward the landing.
        player.f_19789_ = 0.0F;
        player.m_284548_().m_8767_(ParticleTypes.f_175826_,
                player.m_20185_(), player.m_20186_() + 0.1, player.m_20189_(), 120, 0.6, 0.2, 0.6, 0.3);
        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_11932_,
                SoundSource.PLAYERS, 1.0F, 1.0F);
        say(source, "§bFRIDAY: 噴射啟動,抓穩了!");
        return 1;
    }

    // Organize — sort the main inventory.
    private static int organize(CommandSourceStack source, boolean alpha) {
        ServerPlayer player = requireSuit(source);
        if (player == null) return 0;

        Inventory inv = player.m_150109_();
        // Main inventory slots only (9..35); hotbar + armor stay put.
        List<ItemStack> items = new ArrayList<>();
        // Each non-empty slot 9 to 35 is copied and then emptied, so the 27 main slots start blank
        // while hotbar slots 0 to 8 are never touched.
        for (int i = 9; i < 36; i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_()) items.add(stack.m_41777_());
            inv.m_6836_(i, ItemStack.f_41583_);
        }
        // Merge duplicates of the same kind back into stacks (cap to max stack).
        List<ItemStack> merged = new ArrayList<>();
        for (ItemStack stack : items) {
            // Fills earlier merged stacks up to their maximum; for example, two stacks of 40 with
            // a maximum of 64 become 64 and 16.
            for (ItemStack existing : merged) {
                // Stops scanning once the incoming stack has been fully absorbed into earlier
                // ones.
                if (stack.m_41619_()) break;
                if (ItemStack.m_150942_(existing, stack)
                        && existing.m_41613_() < existing.m_41741_()) {
                    int move = Math.min(existing.m_41741_() - existing.m_41613_(), stack.m_41613_());
                    existing.m_41769_(move);
                    stack.m_41774_(move);
                }
            }
            // Whatever is left becomes a new entry, so merged never holds more entries than the 27
            // slots that were read.
            if (!stack.m_41619_()) merged.add(stack);
        }
        // Order: alphabetical, or by category fallback.
        Comparator<ItemStack> byName =
                Comparator.comparing(st -> st.m_41786_().getString().toLowerCase());
        if (alpha) {
            merged.sort(byName);
        } else {
            // Category ranks 0 to 4 go first, and items within a rank are ordered by lowercased
            // display name.
            merged.sort(Comparator.comparingInt(FridayCommand::category)
                    .thenComparing(byName));
        }
        // Refilling restarts at slot 9, and the guard below keeps writes inside 9 to 35; since
        // merging cannot add entries, all items fit back.
        int idx = 9;
        for (ItemStack stack : merged) {
            if (idx >= 36) break;
            inv.m_6836_(idx++, stack);
        }
        player.f_36095_.m_38946_();
        say(source, alpha ? "§bFRIDAY: 背包已依字母順序整理完畢。"
                : "§bFRIDAY: 背包已依類別整理完畢(裝備→工具/武器→食物→方塊→其他)。");
        return 1;
    }

    /**
     * Returns a sort rank where lower values come first: armor, then tiered items, bows, crossbows
     * and tridents, then rank 2, then block items, then everything else.
     */
    private static int category(ItemStack st) {
        Item item = st.m_41720_();
        if (item instanceof ArmorItem) return 0;
        if (item instanceof TieredItem
                || item instanceof BowItem
                || item instanceof CrossbowItem
                || item instanceof TridentItem) return 1;
        // Rank 2 is decided by a check on the stack rather than its item class, and only after the
        // armor and weapon tests have failed.
        if (st.m_41614_()) return 2;
        if (item instanceof BlockItem) return 3;
        return 4;
    }

    /** Maps a horizontal delta to a compass direction (東/西/南/北). */
    private static String compass(double dx, double dz) {
        // Minecraft: -Z is North, +X is East.
        if (Math.abs(dx) > Math.abs(dz)) {
            // East or west wins only when the x offset is strictly larger; for example, dx 5 and
            // dz -3 gives east.
            return dx > 0 ? "東" : "西";
        }
        // Ties and a zero offset fall here; for example, dx 4 and dz 4 gives south, and 0 and 0
        // gives north.
        return dz > 0 ? "南" : "北";
    }
}
