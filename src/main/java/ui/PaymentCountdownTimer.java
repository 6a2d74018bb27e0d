/*
 * Countdown timer whose length and callbacks depend on type, driving the payment screen's timers.
 * Type 1 runs 10 s and checks payment status at the end, type 2 runs 5 s and writes a redirect
 * countdown into the binding, and any other type runs 5 min. Type 0 publishes an m:ss text to
 * PaymentTimerState and turns payment off when it finishes.
 */
package ui;

import android.os.CountDownTimer;
import android.text.Html;

import app.artishop.android.databinding.FragmentPaymentsBinding;

import java.util.concurrent.TimeUnit;

import state.PaymentTimerState;

public final class PaymentCountdownTimer extends CountDownTimer {
    public final int type;
    public final PaymentsFragment fragment;

    public PaymentCountdownTimer(PaymentsFragment paymentsFragment, int type) {
        // Ticks every 1000 ms; for example type 2 gives 5000 ms, so roughly five ticks before
        // onFinish.
        super(type == 1 ? 10000L : type == 2 ? 5000L : 300000L, 1000L);
        this.type = type;
        this.fragment = paymentsFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.type) {
            case 0:
                this.fragment.setPaymentActive(false);
                return;
            case 1:
                this.fragment.checkPaymentStatus();
                return;
            default:
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {
            case 0:
                // Minutes plus leftover seconds, e.g. 299000 ms gives 4 minutes and 299 minus 240
                // = 59 seconds, producing "4:59".
                String format = String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                PaymentTimerState.timerText.setValue(format);
                return;
            case 1:
                // Type 1 shows nothing per tick; only its finish matters.
                break;
            default:
                // Seconds left after removing whole minutes, e.g. 4000 ms gives "4", shown as
                // "Redirecting in 4 seconds".
                String seconds = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ((FragmentPaymentsBinding) this.fragment.getBinding()).tvRedirection.setText(Html.fromHtml("Redirecting in " + seconds + " seconds", 0));
                return;
        }
    }
}
