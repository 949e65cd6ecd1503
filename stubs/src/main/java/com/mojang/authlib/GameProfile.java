// Stand-in for Mojang authlib's GameProfile (ships with the server): a player's id and name.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {

    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        // A name of only spaces passes here; authlib treats it as blank and throws.
        if (id == null && (name == null || name.isEmpty())) {
            throw new IllegalArgumentException("Name and ID cannot both be blank");
        }
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
