/*
 * One app-wide Compose state holding the payment timer's text, empty at start.
 */
package state

import androidx.compose.runtime.mutableStateOf

object PaymentTimerState {
    @JvmField val timerText = mutableStateOf("")
}
