/*
 * Validates the transfer form and asks for confirmation before TransferSubmitTask runs. The
 * trimmed amount must be non-empty, and the trimmed pay password must be exactly six characters
 * and pass CircleUtils.isValidPwd. The dialog message then states the total, and its confirm
 * button hands off to TransferConfirmPositiveListener.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

final class TransferConfirmClickListener implements View.OnClickListener {
    /**
     * Final and package-visible so that TransferConfirmPositiveListener can reach the activity
     * through this listener.
     */
    final TransferActivity activity;

    TransferConfirmClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.amount = activity.sourceAmountEdit.getText().toString().trim();
        activity.payPwd = activity.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.amount)) {
            // An empty amount shows a prompt for transType 1, 2 or 3 and returns; any other type
            // returns without a message.
            if (activity.transType == 1) {
                Toast.makeText(activity.context, "请输入转赠红心数量", Toast.LENGTH_SHORT).show();
            } else if (activity.transType == 2) {
                Toast.makeText(activity.context, "请输入转赠福袋数量", Toast.LENGTH_SHORT).show();
            } else if (activity.transType == 3) {
                Toast.makeText(activity.context, "请输入兑换红心数量", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (activity.payPwd.length() != 6
                || !CircleUtils.isValidPwd(activity.payPwd)) {
            Toast.makeText(activity.context,
                    R.string.pwd_valid_format2,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 判断弹窗提示
        String message = "是否确定操作";
        try {
            // Parses the untrimmed field text; any parse failure or other exception leaves the
            // generic confirmation message.
            long sourceAmount = Long.parseLong(activity.sourceAmountEdit.getText().toString());
            if (activity.transType == 1) {
                // The fee is rounded up: with 10 hearts and a ratio of 0.05, ceil(0.5) adds 1, so
                // 11 are deducted.
                message = "共扣除" + (sourceAmount + (long) Math.ceil(activity.scoreChargeRatio * sourceAmount)) + "个红心";
            } else if (activity.transType == 2) {
                message = "共扣除" + (sourceAmount + (long) Math.ceil(activity.coinChargeRatio * sourceAmount)) + "个福袋";
            } else if (activity.transType == 3) {
                // An exchange shows the amount times coinToScoreRatio, with no fee added.
                message = "共兑换" + (sourceAmount * activity.coinToScoreRatio) + "个红心";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        new CustomAlertDialog(activity.context).builder(false)
                .setTitle("温馨提示").setMsg(message)
                .setPositiveButton("确定", new TransferConfirmPositiveListener(this))
                .setNegativeButton("取消", new EmptyClickListener5(this))
                .setCanceledOnTouchOutside(false).show();
    }
}
