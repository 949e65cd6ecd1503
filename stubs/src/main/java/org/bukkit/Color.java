// Stand-in for the Bukkit API's Color (the real one ships with the server): the type leather armour is dyed with.
package org.bukkit;

public final class Color {
}
