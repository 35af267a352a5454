/*
 * Touch callback for the image grid that returns false for every touch.
 */
package com.lantenia.circle.adapter;

import com.lantenia.circle.widget.NoScrollGridView;

	final class InvalidPositionListener implements NoScrollGridView.OnTouchInvalidPositionListener {

		
		InvalidPositionListener(CircleDynamicAdapter adapter) {
		}

		@Override
		public boolean onTouchInvalidPosition(int motionEvent) {
			return false;
		}

	}
