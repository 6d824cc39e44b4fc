// Stand-in for Mojang DataFixerUpper; not Mojang's code.
package com.mojang.serialization;

import com.google.gson.JsonObject;

/** Reads a value from its JSON data form. */
public interface Codec<A> {
    A fromJson(JsonObject json);
}
