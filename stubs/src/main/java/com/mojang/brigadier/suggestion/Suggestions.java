// Stand-in for Mojang brigadier (see stubs/README.md); not Mojang's code.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
