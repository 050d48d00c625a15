// Stand-in for AndEngine's PathModifier: moves an entity along the path's waypoints over its duration,
// the distance covered eased by its ease function, telling its listener of the path and each waypoint.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private int mWaypointIndex = -1;

	/**
	 * There is no check on how many waypoints the path holds. AndEngine's PathModifier throws
	 * IllegalArgumentException for a path with fewer than two.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, 0, 1, null, pEaseFunction);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
	}

	@Override
	protected void onModifierStarted(final IEntity pItem) {
		// A null listener throws a NullPointerException here and in the other path callbacks.
		// AndEngine checks for null, so it accepts no listener.
		this.mPathModifierListener.onPathStarted(this, pItem);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		float distance = pPercentage * this.mPath.getLength();
		int waypoint = 0;
		while (waypoint < this.mPath.mCount - 2 && distance > this.mPath.getSegmentLength(waypoint)) {
			distance -= this.mPath.getSegmentLength(waypoint++);
		}
		if (waypoint != this.mWaypointIndex) {
			if (this.mWaypointIndex >= 0) {
				this.mPathModifierListener.onPathWaypointFinished(this, pItem, this.mWaypointIndex);
			}
			this.mWaypointIndex = waypoint;
			this.mPathModifierListener.onPathWaypointStarted(this, pItem, waypoint);
		}
		final float segmentLength = this.mPath.getSegmentLength(waypoint);
		final float part = segmentLength == 0 ? 1 : distance / segmentLength;
		final float[] x = this.mPath.mCoordinatesX;
		final float[] y = this.mPath.mCoordinatesY;
		pItem.setPosition(x[waypoint] + (x[waypoint + 1] - x[waypoint]) * part, y[waypoint] + (y[waypoint + 1] - y[waypoint]) * part);
	}

	@Override
	protected void onModifierFinished(final IEntity pItem) {
		this.mPathModifierListener.onPathWaypointFinished(this, pItem, this.mWaypointIndex);
		this.mPathModifierListener.onPathFinished(this, pItem);
	}

	public static interface IPathModifierListener {
		public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity);

		public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity);
	}

	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mCount;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mCount] = pX;
			this.mCoordinatesY[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		private float getSegmentLength(final int pIndex) {
			return (float) Math.hypot(this.mCoordinatesX[pIndex + 1] - this.mCoordinatesX[pIndex], this.mCoordinatesY[pIndex + 1] - this.mCoordinatesY[pIndex]);
		}

		private float getLength() {
			float length = 0;
			for (int i = 0; i < this.mCount - 1; i++) {
				length += this.getSegmentLength(i);
			}
			return length;
		}
	}
}
