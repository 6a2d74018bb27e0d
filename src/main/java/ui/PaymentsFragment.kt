package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.artishop.android.R
import app.artishop.android.databinding.FragmentPaymentsBinding
import app.artishop.android.network.ApiInterface
import app.factory.ViewModelFactory
import app.repository.PaymentsRepository
import app.viewmodel.PaymentsViewModel
import kotlinx.coroutines.launch
import state.PaymentTimerState

/**
 * The placed order's payment (argument "order_id"): a five-minute window to pay (timer type 0)
 * while the order's status is asked after ten seconds (type 1), again while it is still pending;
 * once it is not, the window stops and the redirect countdown (type 2) runs.
 */
class PaymentsFragment : Fragment() {
    lateinit var binding: FragmentPaymentsBinding
    private lateinit var payments: PaymentsViewModel
    private val active = mutableStateOf(true)
    private val status = mutableStateOf("")
    private val timers = HashMap<Int, PaymentCountdownTimer>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        payments = ViewModelProvider(this, ViewModelFactory(PaymentsRepository(ApiInterface.create()), null))[PaymentsViewModel::class.java]
        binding.composeView.setContent {
            Column {
                Text(status.value)
                // Read again whenever the status changes: the time left shows while the window (timer 0) runs.
                if (!active.value) Text(stringResource(R.string.payment_time_over))
                else if (0 in timers) Text(stringResource(R.string.payment_time_left, PaymentTimerState.timerText.value))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { payments.order.collect { onStatus(it["status"].toString()) } }
        // A failed check shows its error and is asked again, as for a pending order.
        viewLifecycleOwner.lifecycleScope.launch { payments.error.collect { status.value = it.message.orEmpty(); if (active.value) start(1) } }
        start(0)
        start(1)
    }

    override fun onDestroyView() {
        timers.values.forEach { it.cancel() }
        super.onDestroyView()
    }

    /** Starts a timer of that type in place of any running one. */
    private fun start(type: Int) {
        timers[type]?.cancel()
        timers[type] = PaymentCountdownTimer(this, type).also { it.start() }
    }

    /** False once the time to pay is over: the status is no longer asked. */
    fun setPaymentActive(active: Boolean) {
        this.active.value = active
        if (!active) timers[1]?.cancel()
    }

    fun checkPaymentStatus() {
        payments.loadOrder(session("token"), session("store_id"), requireArguments().getString("order_id")!!)
    }

    private fun onStatus(status: String) {
        this.status.value = getString(R.string.order_status, requireArguments().getString("order_id"), status)
        if (status == "pending") {
            if (active.value) start(1)
        } else {
            timers.remove(0)?.cancel()
            start(2)
        }
    }
}
