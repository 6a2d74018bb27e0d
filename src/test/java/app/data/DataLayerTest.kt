/*
 * Robolectric tests that drive view models built by ViewModelFactory against ShopServer over HTTP,
 * with an AppDatabase for stored bookmarks. They check the values the server returns and the order
 * in which bookmarks are kept and stored. They also check which view model and repository pairs
 * the factory accepts, and that failed calls surface as HttpException in a view model's error.
 * setUp runs before each test: it starts the server and points AppConfig.baseUrl at it before api
 * is created. tearDown closes the database and stops the server.
 */
package app.data

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.artishop.android.network.ApiInterface
import app.artishop.android.network.models.postsData.PostsDataItem
import app.database.AppDatabase
import app.factory.ViewModelFactory
import app.repository.*
import app.viewmodel.*
import config.AppConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    lateinit var app: Application
    lateinit var api: ApiInterface
    lateinit var db: AppDatabase

    @Before fun setUp() {
        // Set first, ahead of ApiInterface.create below.
        AppConfig.baseUrl = ShopServer.start()
        app = ApplicationProvider.getApplicationContext()
        // commit writes synchronously, so the token and store id are stored before any test step
        // reads them.
        app.getSharedPreferences("app_prefs", 0).edit().putString("token", "t1").putString("store_id", "1").commit()
        api = ApiInterface.create()
        db = AppDatabase.build(app)
    }

    @After fun tearDown() { db.close(); ShopServer.shutdown() }

    /**
     * Builds each view model through the factory, with the given repository and the application,
     * so the tests exercise the factory's own checks.
     */
    private fun <T : ViewModel> make(cls: Class<T>, repo: app.base.BaseRepository) = ViewModelFactory(repo, app).create(cls)
    /**
     * Reads stored ids straight from the bookmarks table, in ascending order, whatever order the
     * view model reports. List(c.count) advances the cursor once per element; no rows gives an
     * empty list.
     */
    private fun bookmarked() = db.openHelper.readableDatabase.query("SELECT post_id FROM bookmarks WHERE is_bookmarked = 1 ORDER BY post_id")
        .use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }
    /**
     * The cast fails the test when the error is null or is not an HttpException.
     */
    private fun status(e: Throwable?) = (e as HttpException).code()

    /**
     * join waits for each launched load, so the state values are set before they are asserted.
     */
    @Test fun unscopedCalls() = runBlocking {
        val splash = make(SplashViewModel::class.java, SplashRepository(api))
        splash.loadDefaultData().join()
        assertEquals(listOf("en", "fr", "de"), splash.defaultData.value!!.languages)
        assertEquals("Germany", splash.defaultData.value!!.checkoutFields!!["country"]!![1].name)
        val home = make(HomeViewModel::class.java, HomeRepository(api))
        home.loadDashboard("t1").join()
        // Ids come back in the server's order, 102, 101, 103, not sorted.
        assertEquals(listOf(102L, 101L, 103L), home.dashboard.value!!.map { it.id })
        val error = make(DefaultErrorViewModel::class.java, ApiRepository(api))
        error.loadAppSettings().join()
        assertEquals("EUR", error.appSettings.value!!["currency"])
    }

    /**
     * Covers product, variation, reviews and wish list calls on one view model, then order
     * creation.
     */
    @Test fun productDetailsCalls() = runBlocking {
        val vm = make(ProductDetailsViewModel::class.java, ProductDetailsRepository(api))
        vm.loadProduct("101").join()
        assertEquals(listOf("S", "L"), vm.product.value!!.attributes!![0].options)
        // The variation is chosen by product id plus an attribute map; the server answers with
        // variation 1014 at 34.0.
        vm.loadVariation("t1", hashMapOf("product_id" to 101, "attributes" to mapOf("Size" to "L", "Colour" to "Blue"))).join()
        assertEquals(1014L, vm.variation.value!!.id)
        assertEquals(34.0, vm.variation.value!!.price, 0.0)
        // Page 2 with two per page holds one review here, while average is checked separately at
        // 4.0.
        vm.loadReviews("101", hashMapOf("page" to 2, "per_page" to 2)).join()
        assertEquals(4.0, vm.reviews.value!!.average, 0.0)
        assertEquals(listOf("Cleo"), vm.reviews.value!!.reviews.map { it.reviewer })
        vm.addToWishList("t1", "1", 103).join()
        vm.addToWishList("t1", "1", 101).join()
        // The wish list lists products in the order they were added: 103, then 101.
        assertEquals(listOf(103L, 101L), vm.wishList.value!!.map { it.id })
        assertNull(vm.error.value)
        val payments = make(PaymentsViewModel::class.java, PaymentsRepository(api))
        // Started undispatched, this collector is already waiting on order.first() before
        // createOrder runs, so the emitted order is the one awaited.
        val placed = async(start = CoroutineStart.UNDISPATCHED) { payments.order.first() }
        // The second line item has no quantity.
        payments.createOrder("t1", "1", hashMapOf("line_items" to listOf(mapOf("product_id" to 101, "quantity" to 2), mapOf("product_id" to 103)))).join()
        assertEquals(58.75, placed.await()["total"] as Double, 0.0)
    }

    /**
     * The view model reports bookmarks in the order they were asked for (3, 1), while the table,
     * read sorted, holds 1 and 3. A later add of 2 joins the stored set.
     */
    @Test fun bookmarksKeepAskedOrder() = runBlocking {
        val vm = make(DetailsViewModel::class.java, DetailsRepository(api, db))
        vm.addBookmark("t1", "1", hashMapOf("post_ids" to arrayListOf(3, 1))).join()
        assertEquals(listOf(3L, 1L), vm.bookmarks.value!!.map { it.id })
        assertEquals(listOf(1L, 3L), bookmarked())
        vm.addBookmark("t1", "1", hashMapOf("post_ids" to arrayListOf(2))).join()
        assertEquals(listOf(1L, 2L, 3L), bookmarked())
        val positions = linkedMapOf(4L to 0, 2L to 1)
        val posts = listOf(1L, 2L, 3L, 4L).map { PostsDataItem(it, null) }
        // PositionComparator puts ids that have a position first, by position: 4 (0), then 2 (1).
        // Ids without one, 1 and 3, follow in their original order.
        assertEquals(listOf(4L, 2L, 1L, 3L), posts.sortedWith(PositionComparator(positions)).map { it.id })
    }

    /**
     * Each of the 31 class and repository pairs must yield an instance of the requested class.
     */
    @Test fun factoryBuildsEachViewModel() {
        val plain = mapOf(AddressViewModel::class.java to AddressRepository(), AdditionalFieldViewModel::class.java to AdditionalFieldRepository(),
            ApplyCouponViewModel::class.java to ApplyCouponRepository(), BillingViewModel::class.java to BillingRepository(),
            BookmarkViewModel::class.java to BookmarkRepository(), CartViewModel::class.java to CartRepository(),
            CategoryViewModel::class.java to CategoryRepository(), CustomPageViewModel::class.java to CustomPageRepository(api),
            FieldEditorViewModel::class.java to FieldEditorRepository(), ForgotPasswordViewModel::class.java to ForgotPasswordRepository(),
            LoginViewModel::class.java to LoginRepository(), MenuViewModel::class.java to MenuRepository(), MyAppsViewModel::class.java to MyAppsRepository(),
            MyOrdersViewModel::class.java to MyOrdersRepository(api), PageListViewModel::class.java to PageListRepository(api),
            PaymentsViewModel::class.java to PaymentsRepository(api), PostListViewModel::class.java to PostListRepository(),
            ProductCategoryViewModel::class.java to ProductCategoryRepository(), ProductListViewModel::class.java to ProductListRepository(),
            ProductListAltViewModel::class.java to ProductListRepository(), ProfileViewModel::class.java to ProfileRepository(),
            RewardsViewModel::class.java to RewardsRepository(), ReviewsViewModel::class.java to ReviewsRepository(),
            SettingsViewModel::class.java to SettingsRepository(), ShippingViewModel::class.java to ShippingRepository(),
            WebviewViewModel::class.java to WebviewRepository(), SplashViewModel::class.java to SplashRepository(api),
            HomeViewModel::class.java to HomeRepository(api), DetailsViewModel::class.java to DetailsRepository(api, db),
            ProductDetailsViewModel::class.java to ProductDetailsRepository(api), DefaultErrorViewModel::class.java to ApiRepository(api))
        @Suppress("UNCHECKED_CAST")
        plain.forEach { (cls, repo) -> assertTrue(cls.isInstance(make(cls as Class<ViewModel>, repo))) }
        // mapOf keeps only the last entry for a repeated key, so this count catches a class listed
        // twice.
        assertEquals(31, plain.size)
        // Wrong repositories for a known class, a null application and an unknown class each end
        // in their own exception type.
        assertThrows(ClassCastException::class.java) { make(CustomSearchViewModel::class.java, ApiRepository(api)) }
        assertThrows(ClassCastException::class.java) { make(HomeViewModel::class.java, ApiRepository(api)) }
        assertThrows(NullPointerException::class.java) { ViewModelFactory(SplashRepository(api), null).create(SplashViewModel::class.java) }
        assertThrows(IllegalArgumentException::class.java) { make(InputOnlyViewModel::class.java, ApiRepository(api)) }
    }

    /**
     * A view model class the factory has no entry for.
     */
    class InputOnlyViewModel : ViewModel()

    /**
     * Failed calls set error and store nothing. An empty token gives 401 and an unknown id gives
     * 404.
     */
    @Test fun errorPaths() = runBlocking {
        val details = make(DetailsViewModel::class.java, DetailsRepository(api, db))
        details.addBookmark("t1", "1", hashMapOf("other" to 1)).join()   // no post_ids: answered, nothing stored
        assertEquals(emptyList<PostsDataItem>(), details.bookmarks.value)
        details.addBookmark("", "1", hashMapOf("post_ids" to arrayListOf(2))).join()   // throws: 401
        assertEquals(401, status(details.error.value))
        /**
         * Id 99 is unknown, and 2 is not stored either, as the empty check below shows.
         */
        details.addBookmark("t1", "1", hashMapOf("post_ids" to arrayListOf(2, 99))).join()   // throws: 404
        assertEquals(404, status(details.error.value))
        assertEquals(emptyList<Long>(), bookmarked())
        val product = make(ProductDetailsViewModel::class.java, ProductDetailsRepository(api))
        product.loadProduct("999").join()
        assertEquals(404, status(product.error.value))
        val payments = make(PaymentsViewModel::class.java, PaymentsRepository(api))
        /**
         * Subscribed undispatched for the same reason as the order above, so the first error
         * emitted is the one caught.
         */
        val failed = async(start = CoroutineStart.UNDISPATCHED) { payments.error.first() }
        payments.createOrder("", "1", hashMapOf("line_items" to listOf(mapOf("product_id" to 101)))).join()
        assertEquals(401, status(failed.await()))
        val home = make(HomeViewModel::class.java, HomeRepository(api))
        home.loadDashboard("").join()
        assertEquals(401, status(home.error.value))
    }
}
