// Stand-in for the Bukkit API's Vector (the real one ships with the server).
package org.bukkit.util;

/**
 * Lacks Bukkit's equals and hashCode, so vectors compare by identity, not by their components.
 */
public class Vector {

    private double x;
    private double y;
    private double z;

    public Vector() {
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector add(Vector other) {
        x += other.x;
        y += other.y;
        z += other.z;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

}
