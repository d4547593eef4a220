package app.stats;

import com.google.zxing.oned.OneDReader;

public abstract class HistogramBase extends OneDReader{
	// Decrements the count whose score is the lowest
	public static void decrementLowest(int[] counts, float[] scores) {
		// Ties keep the earliest index, since only a strictly lower score replaces it. scores must
		// be at least as long as counts.
		int lowestIndex = 0;
		float lowest = scores[0];

		for(int index = 1; index < counts.length; ++index) {
			float score = scores[index];
			if (score < lowest) {
				lowest = score;
				lowestIndex = index;
			}
		}

		--counts[lowestIndex];
	}

	// Increments the count whose score is the highest
	public static void incrementHighest(int[] counts, float[] scores) {
		// Same scan as decrementLowest with the comparison reversed, so ties keep the earliest
		// index.
		int highestIndex = 0;
		float highest = scores[0];

		for(int index = 1; index < counts.length; ++index) {
			float score = scores[index];
			if (score > highest) {
				highest = score;
				highestIndex = index;
			}
		}

		++counts[highestIndex];
	}

	// True when the first two values make up the expected share of the total
	// and the largest value is less than ten times the smallest
	public static boolean isInRange(int[] values) {
		int firstPair = values[0];
		firstPair += values[1];
		float firstPairValue = (float)firstPair;
		// Needs at least four values, and only the first four enter the ratio. For example,
		// {10,10,2,2} gives 20/24 ≈ 0.83.
		float ratio = firstPairValue / (float)(firstPair + values[2] + values[3]);
		if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
			int min = Integer.MAX_VALUE;
			int max = Integer.MIN_VALUE;

			// The spread check covers every value. Any zero makes min * 10 zero, so the result is
			// false.
			for(int value : values) {
				if (value > max) {
					max = value;
				}
				if (value < min) {
					min = value;
				}
			}

			return max < min * 10;
		} else {
			return false;
		}
	}
	public final int[] counts = new int[4];
	public final int[] bins = new int[8];
	public final float[] scores = new float[4];
	public final float[] weights = new float[4];

	/**
	 * bins is declared above this line, so its length of 8 is already set and each half gets 4
	 * slots.
	 */
	public final int[] firstHalf = new int[bins.length / 2];

	public final int[] secondHalf = new int[bins.length / 2];
}
