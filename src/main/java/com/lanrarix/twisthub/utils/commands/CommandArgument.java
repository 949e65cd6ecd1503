/*
 * Abstract base for one subcommand of a Bukkit command: subclasses supply the handler and the
 * usage text, while the base holds the name, description, permission and aliases and gives value
 * equality over them. Every convenience constructor chains into the four-argument one, which
 * copies the alias array, and getAliases hands out another copy, so callers never share the stored
 * array. Tab completion offers nothing unless a subclass overrides it. The static ints table is
 * filled when the class loads, before any constructor runs, and supplies the flag values and the
 * hash multiplier used below.
 */
package com.lanrarix.twisthub.utils.commands;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class CommandArgument {

    /**
     * Constants read by the constructor, equals and hashCode: ints[1] is 1, so ints[1] != 0 is
     * true, and ints[2] is the multiplier in hashCode.
     */
    private static int[] ints;
    private static void initInts() {
        ints = new int[3];
        ints[0] = ((0xA9 ^ 0x86 ^ (0x5E ^ 0x1E)) >> (0x2E ^ 0x3E ^ (0xF2 ^ 0xD3) ^ -" ".length()));
        ints[1] = " ".length();
        ints[2] = 0x4E ^ 0x51;
    }

    static { initInts(); }

    protected boolean isPlayerOnly;
    private final String name;
    protected String description;
    protected String permission;
    protected String[] aliases;



    public CommandArgument(String argName, String argDescription,
                           String argPermission, String[] argAliases) {
        name = argName;
        description = argDescription;
        permission = argPermission;
        // argAliases must not be null, because reading its length throws NullPointerException;
        // callers with no aliases should use the constructors that pass the empty array.
        aliases = Arrays.copyOf(argAliases, argAliases.length);
        // Starts from the ints[0] flag; subclasses can assign the protected field to change it.
        isPlayerOnly = (ints[0] != 0);
    }

    public CommandArgument(String argName, String argDescription) {
        // The cast selects the String permission overload, since a bare null would match both
        // three-argument constructors and not compile.
        this(argName, argDescription, (String)null);
    }

    public CommandArgument(String argName, String argDescription,
                           String argPermission) {
        // With no aliases the empty array is passed, so the copy made in the main constructor has
        // length zero.
        this(argName, argDescription, argPermission, ArrayUtils.EMPTY_STRING_ARRAY);
    }

    public CommandArgument(String argName, String argDescription,
                           String[] argAliases) {
        this(argName, argDescription, null, argAliases);
    }



    public abstract boolean onCommand(CommandSender sender, Command cmd,
                                      String label, String[] args);

    public abstract String getUsage(String label);

    /**
     * Returns an empty immutable list by default, so callers must not add to it.
     */
    public List<String> onTabComplete(CommandSender sender, Command cmd,
                                      String label, String[] args) {
        return Collections.emptyList();
    }



    public final String getName() {
        return name;
    }
    public final String[] getAliases() {
        // The field is protected and a subclass may null it; it is replaced with the empty array
        // first, so this method never returns null.
        if (isNull(aliases))
            aliases = ArrayUtils.EMPTY_STRING_ARRAY;
        return Arrays.copyOf(aliases, aliases.length);
    }
    public final String getDescription() {
        return description;
    }
    public final String getPermission() {
        return permission;
    }
    public boolean isPlayerOnly() {
        return isPlayerOnly;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any fields.
        if (isSame(this, obj))
            return (ints[1] != 0);
        // Anything that is not a CommandArgument, null included since instanceof is false for
        // null, returns the ints[0] flag.
        if (isZero(((obj instanceof CommandArgument) ? 1 : 0))) {
            return (ints[0] != 0);
        }
        CommandArgument casted = (CommandArgument) obj;
        // Name, description and permission are each compared null-safely: two nulls match, a
        // single null is a mismatch, otherwise equals decides, and the first mismatch returns the
        // ints[0] flag.
        if (isNotNull(name)) {
            if (!isNotZero((name.equals(casted.name) ? 1 : 0)))
                return (ints[0] != 0);
        }
        else {
            if (!isNull(casted.name))
                return (ints[0] != 0);
        }
        if (isNotNull(description)) {
            if (!isNotZero((description.equals(casted.description) ? 1 : 0))) {
                return (ints[0] != 0);
            }
        }
        else {
            if (!isNull(casted.description))
                return (ints[0] != 0);
        }
        if (isNotNull(permission)) {
            if (isZero(permission.equals(casted.permission) ? 1 : 0)) {
                return (ints[0] != 0);
            }
        }
        else if (isNotNull(casted.permission)) {
            return (ints[0] != 0);
        }
        // Arrays.equals compares element by element in order, so the same aliases listed in a
        // different order make the objects unequal.
        return Arrays.equals(aliases, casted.aliases);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects hash alike: hash = ((h(name)*m +
        // h(description))*m + h(permission))*m + h(aliases), where m is ints[2] and a null field
        // contributes ints[0]; int overflow simply wraps.
        int hash = isNotNull(name) ? name.hashCode() : ints[0];
        hash *= ints[2];
        hash += isNotNull(description) ? description.hashCode() : ints[0];
        hash *= ints[2];
        hash += isNotNull(permission) ? permission.hashCode() : ints[0];
        hash *= ints[2];
        hash += isNotNull(aliases) ? Arrays.hashCode(aliases) : ints[0];
        return hash;
    }


    /**
     * Plain reference and integer comparisons used by the methods above.
     */
    private static boolean isSame(Object x, Object y) {
        return x == y;
    }
    private static boolean isZero(int x) {
        return x == 0;
    }
    private static boolean isNull(Object x) {
        return x == null;
    }
    private static boolean isNotNull(Object x) {
        return x != null;
    }
    private static boolean isNotZero(int x) {
        return x != 0;
    }
}
