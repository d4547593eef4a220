/*
 * Value key made of two IntPair values and a RegionLabel, with null-safe field-wise equality and a
 * bracketed text form.
 */
package model;

import app.stats.IntPair;
import app.stats.RegionLabel;

import java.util.Objects;

public final class CompositeKey {
    public final IntPair left;
    public final IntPair right;
    public final RegionLabel state;

    public CompositeKey(IntPair left, IntPair right, RegionLabel state) {
        this.left = left;
        this.right = right;
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey other = (CompositeKey)obj;
        return Objects.equals(left, other.left) && Objects.equals(right, other.right) && Objects.equals(state, other.state);
    }

    @Override
    public int hashCode() {
        // XOR makes the hash symmetric in left and right: keys (a, b, s) and (b, a, s) hash alike
        // yet are unequal. If left equals right, their hashes cancel to the state's hash alone.
        return Objects.hashCode(left) ^ Objects.hashCode(right) ^ Objects.hashCode(state);
    }

    @Override
    public String toString() {
        Integer str = (state == null) ? null : state.regionId;

        StringBuilder sb = new StringBuilder();
        sb.append("[ ").append(left).append(" , ").append(right).append(" : ").append(str).append(" ]");
        return sb.toString();
    }
}
