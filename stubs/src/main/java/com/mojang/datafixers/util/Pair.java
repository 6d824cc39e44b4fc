// Stand-in for Mojang DataFixerUpper (see stubs/README.md); not Mojang's code.
package com.mojang.datafixers.util;

public record Pair<F, S>(F getFirst, S getSecond) {
}
