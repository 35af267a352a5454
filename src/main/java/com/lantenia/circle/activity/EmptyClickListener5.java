/*
 * Click listener that ignores its constructor argument and does nothing when clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class EmptyClickListener5 implements android.view.View.OnClickListener {

    EmptyClickListener5(TransferConfirmClickListener confirmlistener) {
    }

    public final void onClick(View view) {
    }
}
