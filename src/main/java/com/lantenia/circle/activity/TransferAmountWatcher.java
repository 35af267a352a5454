/*
 * Rewrites the transfer screen's amount label after each edit of the amount field. For transType 1
 * and 2 it shows a fee, which is the amount times the matching charge ratio rounded up. For
 * transType 3 it shows the amount times coinToScoreRatio. Any other transType leaves the label
 * unchanged.
 */
package com.lantenia.circle.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @功能 转出金额计数器
 * 
 */
final class TransferAmountWatcher implements TextWatcher {

	private TransferActivity activity;

	TransferAmountWatcher(TransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		try {
			long amount = Long.parseLong(activity.sourceAmountEdit.getText()
					.toString());
			if (activity.transType == 1) {
				// The fee is rounded up. For example, amount 15 with a ratio of 0.1 gives
				// ceil(1.5) = 2. When the fee is 0, such as for amount 0, the label has no fee
				// part.
				long realAmount = (long) Math.ceil(amount
						* activity.scoreChargeRatio);
				if (realAmount == 0) {
					activity.sourceLabel.setText("转赠红心数量");
				} else {
					activity.sourceLabel.setText("转赠红心数量(手续费："
							+ realAmount + "个红心)");
				}
			} else
				// 福袋
				if (activity.transType == 2) {
					long realAmount = (long) Math.ceil(amount
							* activity.coinChargeRatio);
					if (realAmount == 0) {
						activity.sourceLabel.setText("转赠福袋数量");
					} else {
						activity.sourceLabel.setText("转赠福袋数量(手续费："
								+ realAmount + "个福袋)");
					}
				} else
					// 兑换
					if (activity.transType == 3) {
						// The exchange result is the unrounded product, and the label leaves it
						// out only when the amount is 0.
						if (amount == 0) {
							activity.sourceLabel.setText("福袋兑换数量");
						} else {
							activity.sourceLabel
									.setText("福袋兑换数量(兑换"
											+ (amount * activity.coinToScoreRatio)
											+ "个红心)");
						}
					}
		} catch (Exception e) {
			// parseLong throws on empty text, on non-digits, or on a number too large for a long.
			// In that case the label falls back to plain text with no fee or exchange part.
			e.printStackTrace();
			if (activity.transType == 1) {
				activity.sourceLabel.setText("转赠红心数量");
			} else
			// 福袋
			if (activity.transType == 2) {
				activity.sourceLabel.setText("转赠福袋数量");
			} else
			// 兑换
			if (activity.transType == 3) {
				activity.sourceLabel.setText("福袋兑换数量");
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
