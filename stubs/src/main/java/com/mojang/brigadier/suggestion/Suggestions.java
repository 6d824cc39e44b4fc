// Stand-in for Mojang brigadier; not Mojang's code.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
