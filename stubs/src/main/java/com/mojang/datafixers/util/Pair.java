// Stand-in for Mojang DataFixerUpper; not Mojang's code.
package com.mojang.datafixers.util;

public record Pair<F, S>(F getFirst, S getSecond) {
}
