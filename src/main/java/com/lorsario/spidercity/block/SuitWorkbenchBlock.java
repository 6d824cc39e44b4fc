/*
 * A block type with no behaviour of its own beyond the Properties passed in.
 */
package com.lorsario.spidercity.block;

import net.minecraft.world.level.block.Block;

/** 战衣工作台。 */
public class SuitWorkbenchBlock extends Block {
    public SuitWorkbenchBlock(final Properties properties) {
        super(properties);
    }
}
