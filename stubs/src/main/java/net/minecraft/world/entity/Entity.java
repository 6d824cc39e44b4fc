// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public float f_19789_;
    public int f_19797_;
    public boolean f_19864_;
    private boolean onGround;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean removed;
    private int remainingFireTicks;
    private CompoundTag persistentData;
    @Nullable private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }

    /** The unit vector the entity looks along. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public void m_5997_(double x, double y, double z) {
        deltaMovement = deltaMovement.m_82520_(x, y, z);
        f_19864_ = true;
    }

    public AABB m_20191_() {
        double half = type.getWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double m_20238_(Vec3 pos) { return m_20182_().distanceToSqr(pos); }
    public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }

    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean m_20069_() { return level.m_8055_(m_20183_()).is(Blocks.WATER); }
    public boolean m_20077_() { return level.m_8055_(m_20183_()).is(Blocks.LAVA); }

    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_20142_() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    /**
     * Always false in this stub, unlike the game, which reads the entity's invisible flag.
     */
    public boolean m_20145_() { return false; }

    public boolean m_6060_() { return remainingFireTicks > 0; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }

    public void m_6593_(@Nullable Component name) { customName = name; }
    @Nullable public Component getCustomName() { return customName; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Nullable public MinecraftServer m_20194_() { return level.getServer(); }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, (ServerLevel) level, level.getServer());
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }

    public void tick() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
        // Every entity moves here, unlike the game, where the base tick moves nothing and each
        // subclass moves itself.
        move();
    }

    protected double gravity() { return 0.04; }

    /** Moves by its motion under gravity and stops on the first solid block below, landing once. */
    protected void move() {
        Vec3 m = deltaMovement;
        double nx = x + m.f_82479_, ny = y + m.f_82480_, nz = z + m.f_82481_;
        // Only the floor under the new spot is checked, so walls and ceilings never stop the
        // entity, unlike the game's collision.
        double floor = level.floorBelow(nx, y, nz);
        if (ny <= floor) {
            ny = floor;
            if (!onGround) land(f_19789_);
            f_19789_ = 0;
            onGround = true;
            deltaMovement = new Vec3(m.f_82479_ * 0.6, 0, m.f_82481_ * 0.6);
        } else {
            onGround = false;
            if (m.f_82480_ < 0) f_19789_ -= (float) m.f_82480_;
            deltaMovement = new Vec3(m.f_82479_ * 0.91, (m.f_82480_ - gravity()) * 0.98, m.f_82481_ * 0.91);
        }
        setPos(nx, ny, nz);
    }

    /** Reaching the ground after falling the given distance. */
    protected void land(float distance) {
    }
}
