// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, 32, "key.categories.movement");
    /** Every key mapping, the game's and those registered by mods. */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92089_));
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() { return cameraType; }
    public void setCameraType(CameraType type) { cameraType = type; }

    public KeyMapping key(String name) {
        return keyMappings.stream().filter(k -> k.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No key mapping " + name));
    }
}
