/*
 * Labels a run on row y by regionId, keeping values as passed and two n instances built from
 * (startX, y) and (endX, y). Equality and hash use regionId alone.
 */
package app.stats;

import i7.n;

public final class RegionLabel {
	public final int regionId;
	public final int[] values;
	public final n[] bounds;

	public RegionLabel(int regionId, int startX, int endX, int y, int[] values) {
		super();
		this.regionId = regionId;
		this.values = values;
		this.bounds = new n[]{new n((float) startX, (float)y), new n((float) endX, (float)y)};
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof RegionLabel)) {
			return false;
		} else {
			RegionLabel label = (RegionLabel)other;
			return this.regionId == label.regionId;
		}
	}

	@Override
	public final int hashCode() {
		return this.regionId;
	}
}
