/*
 * Immutable pair of ints compared by both fields. The hash is first XOR second, so (3,5) and (5,3)
 * share hash 6 but are unequal, and toString prints 3(5).
 */
package app.stats;

public class IntPair {
	public final int first;
	public final int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof IntPair)) {
			return false;
		} else {
			IntPair pair = (IntPair)other;
			return pair.first == this.first && pair.second == this.second;
		}
	}

	@Override
	public final int hashCode() {
		return this.first ^ this.second;
	}

	@Override
	public final String toString() {
		return this.first + "(" + this.second + ")";
	}
}
