package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PaymentsRepository
import app.repository.ProductDetailsRepository
import app.repository.createOrderCall
import app.repository.orderCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Checkout's payment: places the order, then asks for its status. Each answer (the order as the
 * server has it) is emitted, even when unchanged; any failure lands in error.
 */
class PaymentsViewModel(val repository: PaymentsRepository) : ViewModel() {
    val order = MutableSharedFlow<Map<String, Any>>()
    val error = MutableSharedFlow<Throwable>()

    private fun load(call: suspend () -> Map<String, Any>) = viewModelScope.launch(Dispatchers.IO) {
        runCatching { call() }.onSuccess { order.emit(it) }.onFailure { error.emit(it) }
    }

    /** order: "line_items", "billing", "shipping", "shipping_method" and "payment_method". */
    fun createOrder(token: String, storeId: String, order: HashMap<String, Any>) =
        load { createOrderCall(ProductDetailsRepository(repository.api), token, storeId, order) }

    fun loadOrder(token: String, storeId: String, orderId: String) = load { orderCall(repository, token, storeId, orderId) }
}
