// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final EntityModelSet models;

        public RegisterLayerDefinitions(EntityModelSet models) { this.models = models; }

        /**
         * Calls the supplier at once and adds the layer to the model set; Forge keeps the supplier
         * and builds the layer later.
         */
        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
            models.register(location, definition.get());
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, ? extends LivingEntityRenderer<?, ?>> skins;
        private final EntityModelSet models;

        public AddLayers(Map<String, ? extends LivingEntityRenderer<?, ?>> skins, EntityModelSet models) {
            this.skins = skins;
            this.models = models;
        }

        public Set<String> getSkins() { return skins.keySet(); }
        public LivingEntityRenderer<?, ?> getSkin(String name) { return skins.get(name); }
        public EntityModelSet getEntityModels() { return models; }
    }
}
