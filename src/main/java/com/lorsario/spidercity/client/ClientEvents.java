/*
 * Client-side setup on the mod event bus: the wing and arm layer definitions are registered first.
 * Then each player renderer has its model swapped by reflection for a HeroPlayerModel and gains a
 * HeroWingsLayer and an IronSpiderArmsLayer, each with its own model baked from the entity model
 * set. The layers are built after the swap and take the renderer itself as parent. The keybind is
 * registered separately.
 */
package com.lorsario.spidercity.client;

import java.lang.reflect.Field;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Client-only listeners: register the wing and arm model layers, attach their render layers
// to the player renderers and register the keybind.
@Mod.EventBusSubscriber(modid = "spidercity", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The LAYER_LOCATION values registered here are the same ones baked with m_171103_ in
        // onAddLayers, so the two must stay in step.
        event.registerLayerDefinition(WebWingsModel.LAYER_LOCATION, WebWingsModel::createLayer);
        event.registerLayerDefinition(IronSpiderArmsModel.LAYER_LOCATION, IronSpiderArmsModel::createLayer);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Every skin name has its own renderer, so each one gets separate model and layer
        // instances; renderers that are not a PlayerRenderer are left untouched.
        for (String skin : event.getSkins()) {
            LivingEntityRenderer<?, ?> renderer = event.getSkin(skin);
            if (renderer instanceof PlayerRenderer playerRenderer) {
                // Only the exact name "slim" picks the slim variant for both the baked layer and
                // the HeroPlayerModel flag; any other skin name gets the default one.
                replaceModel(playerRenderer, event.getEntityModels(), "slim".equals(skin));
                playerRenderer.m_115326_(new HeroWingsLayer(playerRenderer,
                        new WebWingsModel(event.getEntityModels().m_171103_(WebWingsModel.LAYER_LOCATION))));
                playerRenderer.m_115326_(new IronSpiderArmsLayer(playerRenderer,
                        new IronSpiderArmsModel(event.getEntityModels().m_171103_(IronSpiderArmsModel.LAYER_LOCATION))));
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(SpiderKeybinds.TOGGLE_ARMS);
    }

    /**
     * Swap the renderer's player model for a {@link HeroPlayerModel} by writing the first
     * {@link EntityModel} field declared on {@link LivingEntityRenderer}.
     */
    private static void replaceModel(PlayerRenderer renderer, EntityModelSet models, boolean slim) {
        PlayerModel<AbstractClientPlayer> newModel = new HeroPlayerModel(models.m_171103_(
                slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim);
        // Only the first declared field whose type is an EntityModel is written. The loop breaks
        // after it even when setting fails, and if no field matches, the renderer keeps its model.
        for (Field field : LivingEntityRenderer.class.getDeclaredFields()) {
            if (EntityModel.class.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    field.set(renderer, newModel);
                } catch (ReflectiveOperationException e) {
                    // keep the original model
                }
                break;
            }
        }
    }
}
