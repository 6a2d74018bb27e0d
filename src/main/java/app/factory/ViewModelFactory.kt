/*
 * Builds each screen's ViewModel from one shared repository and an optional Application, for use
 * as a ViewModelProvider factory. The provider hands the requested class to create. create tests
 * it against a fixed list of ViewModel classes in order. On the first match, it casts the held
 * repository to the subtype that ViewModel's constructor takes. One factory instance can therefore
 * serve only the ViewModels whose repository type matches the one it was built with. A mismatched
 * repository fails with ClassCastException, and an unlisted class fails with
 * IllegalArgumentException.
 */
package app.factory

import app.base.BaseRepository
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.AddressRepository
import app.repository.AdditionalFieldRepository
import app.repository.ApiRepository
import app.repository.ApplyCouponRepository
import app.repository.BillingRepository
import app.repository.BookmarkRepository
import app.repository.CartRepository
import app.repository.CategoryRepository
import app.repository.CustomPageRepository
import app.repository.DetailsRepository
import app.repository.FieldEditorRepository
import app.repository.ForgotPasswordRepository
import app.repository.HomeRepository
import app.repository.LoginRepository
import app.repository.MenuRepository
import app.repository.MyAppsRepository
import app.repository.MyOrdersRepository
import app.repository.PageListRepository
import app.repository.PaymentsRepository
import app.repository.PostListRepository
import app.repository.ProductCategoryRepository
import app.repository.ProductDetailsRepository
import app.repository.ProductListRepository
import app.repository.ProfileRepository
import app.repository.RewardsRepository
import app.repository.ReviewsRepository
import app.repository.SettingsRepository
import app.repository.ShippingRepository
import app.repository.SplashRepository
import app.repository.WebviewRepository
import app.viewmodel.AddressViewModel
import app.viewmodel.AdditionalFieldViewModel
import app.viewmodel.ApplyCouponViewModel
import app.viewmodel.BillingViewModel
import app.viewmodel.BookmarkViewModel
import app.viewmodel.CartViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.CustomPageViewModel
import app.viewmodel.CustomSearchViewModel
import app.viewmodel.DefaultErrorViewModel
import app.viewmodel.DetailsViewModel
import app.viewmodel.FieldEditorViewModel
import app.viewmodel.ForgotPasswordViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.MenuViewModel
import app.viewmodel.MyAppsViewModel
import app.viewmodel.MyOrdersViewModel
import app.viewmodel.PageListViewModel
import app.viewmodel.PaymentsViewModel
import app.viewmodel.PostListViewModel
import app.viewmodel.ProductCategoryViewModel
import app.viewmodel.ProductDetailsViewModel
import app.viewmodel.ProductListAltViewModel
import app.viewmodel.ProductListViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.RewardsViewModel
import app.viewmodel.ReviewsViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.ShippingViewModel
import app.viewmodel.SplashViewModel
import app.viewmodel.WebviewViewModel

/**
 * repository and application are fixed for the factory's lifetime. application may be null, but
 * the Splash, Login and DefaultError branches assert it with !!. A factory built with null
 * therefore throws NullPointerException when asked for any of those three.
 */
class ViewModelFactory (val repository : BaseRepository, val application: Application?) : ViewModelProvider.NewInstanceFactory() {
    /**
     * isAssignableFrom is true when modelClass is the listed class or one of its supertypes, so
     * the first fitting branch in list order wins. For example, asking for ViewModel::class.java
     * matches SplashViewModel on the first test. Each building branch returns an instance of its
     * tested class, which modelClass can hold, so the final unchecked cast to T holds. A class
     * matching no branch reaches the else branch and throws.
     */
    override fun <T: ViewModel> create (modelClass: Class<T>) : T{
        with(modelClass) {
            return when {
                // Needs both a SplashRepository and a non-null application.
                isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(repository as SplashRepository, application!!)
                isAssignableFrom(MyAppsViewModel::class.java) -> MyAppsViewModel(repository as MyAppsRepository)
                isAssignableFrom(MenuViewModel::class.java) -> MenuViewModel(repository as MenuRepository)
                isAssignableFrom(PageListViewModel::class.java) -> PageListViewModel(repository as PageListRepository)
                isAssignableFrom(PostListViewModel::class.java) -> PostListViewModel(repository as PostListRepository)
                isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(repository as LoginRepository, application!!)
                isAssignableFrom(ForgotPasswordViewModel::class.java) -> ForgotPasswordViewModel(repository as ForgotPasswordRepository)
                isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(repository as ProfileRepository)
                isAssignableFrom(SettingsViewModel::class.java) -> SettingsViewModel(repository as SettingsRepository)
                isAssignableFrom(DetailsViewModel::class.java) -> DetailsViewModel(repository as DetailsRepository)
                isAssignableFrom(WebviewViewModel::class.java) -> WebviewViewModel(repository as WebviewRepository)
                isAssignableFrom(CustomPageViewModel::class.java) -> CustomPageViewModel(repository as CustomPageRepository)
                // The repository can never be cast to the type this model needs
                isAssignableFrom(CustomSearchViewModel::class.java) -> throw ClassCastException()
                isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(repository as HomeRepository)
                isAssignableFrom(CategoryViewModel::class.java) -> CategoryViewModel(repository as CategoryRepository)
                isAssignableFrom(ProductDetailsViewModel::class.java) -> ProductDetailsViewModel(repository as ProductDetailsRepository)
                isAssignableFrom(ProductListViewModel::class.java) -> ProductListViewModel(repository as ProductListRepository)
                isAssignableFrom(ProductCategoryViewModel::class.java) -> ProductCategoryViewModel(repository as ProductCategoryRepository)
                isAssignableFrom(ReviewsViewModel::class.java) -> ReviewsViewModel(repository as ReviewsRepository)
                isAssignableFrom(BillingViewModel::class.java) -> BillingViewModel(repository as BillingRepository)
                isAssignableFrom(ShippingViewModel::class.java) -> ShippingViewModel(repository as ShippingRepository)
                isAssignableFrom(CartViewModel::class.java) -> CartViewModel(repository as CartRepository)
                isAssignableFrom(ApplyCouponViewModel::class.java) -> ApplyCouponViewModel(repository as ApplyCouponRepository)
                isAssignableFrom(RewardsViewModel::class.java) -> RewardsViewModel(repository as RewardsRepository)
                isAssignableFrom(FieldEditorViewModel::class.java) -> FieldEditorViewModel(repository as FieldEditorRepository)
                isAssignableFrom(AddressViewModel::class.java) -> AddressViewModel(repository as AddressRepository)
                isAssignableFrom(AdditionalFieldViewModel::class.java) -> AdditionalFieldViewModel(repository as AdditionalFieldRepository)
                isAssignableFrom(AdditionalFieldViewModel::class.java) -> AdditionalFieldViewModel(repository as AdditionalFieldRepository)
                isAssignableFrom(PaymentsViewModel::class.java) -> PaymentsViewModel(repository as PaymentsRepository)
                isAssignableFrom(MyOrdersViewModel::class.java) -> MyOrdersViewModel(repository as MyOrdersRepository)
                // Takes the same ProductListRepository as ProductListViewModel, so one factory
                // built with that repository can create either ViewModel.
                isAssignableFrom(ProductListAltViewModel::class.java) -> ProductListAltViewModel(repository as ProductListRepository)
                // The only branch that accepts the plain ApiRepository, and it also requires
                // application.
                isAssignableFrom(DefaultErrorViewModel::class.java) -> DefaultErrorViewModel(repository as ApiRepository, application!!)
                isAssignableFrom(BookmarkViewModel::class.java) -> BookmarkViewModel(repository as BookmarkRepository)

                else -> throw IllegalArgumentException("------ViewModel Class not found!")
            } as T
        }
    }
}
