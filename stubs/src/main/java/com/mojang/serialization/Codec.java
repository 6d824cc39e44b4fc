// Stand-in for Mojang DataFixerUpper (see stubs/README.md); not Mojang's code.
package com.mojang.serialization;

import com.google.gson.JsonObject;

/** Reads a value from its JSON data form. */
public interface Codec<A> {
    A fromJson(JsonObject json);
}
