package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PaymentsRepository
import app.repository.ProductDetailsRepository
import app.repository.createOrderCall
import app.repository.orderCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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

    private var placing: Job? = null

    /** order: "line_items", "billing", "shipping", "shipping_method" and "payment_method"; none is placed while one is on its way. */
    fun createOrder(token: String, storeId: String, order: HashMap<String, Any>) = placing?.takeIf { it.isActive }
        ?: load { createOrderCall(ProductDetailsRepository(repository.api), token, storeId, order) }.also { placing = it }

    fun loadOrder(token: String, storeId: String, orderId: String) = load { orderCall(repository, token, storeId, orderId) }
}
