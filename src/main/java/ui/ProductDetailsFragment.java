/*
 * Shows one product and lets the shopper pick a variation. onViewCreated starts the load.
 * showProduct then resets the picks to each attribute's first option, fills the image pager, draws
 * the details and one ComposeView per attribute, and swaps in a reviews fragment. The Kotlin
 * helpers in ProductDetailsScreens share product, selected, variation and picks with this class:
 * pickOption writes selected and variation and redraws through inflateDetails. renderValue and
 * renderAttribute wrap the composables in restart groups so they can be re-run on their own.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.artishop.android.R;
import app.artishop.android.databinding.FragmentProductDetailsBinding;
import app.artishop.android.network.ApiInterface;
import app.artishop.android.network.models.asyncDashboard.Attribute;
import app.artishop.android.network.models.asyncDashboard.Value;
import app.factory.ViewModelFactory;
import app.repository.ProductDetailsRepository;
import app.viewmodel.ProductDetailsViewModel;

import kotlin.jvm.functions.Function2;

/**
 * A product's page (argument "product_id"): its image, its details, its variation attributes and
 * its reviews; an unknown product shows an error text instead.
 */
public final class ProductDetailsFragment extends Fragment {
    private FragmentProductDetailsBinding binding;
    private ProductDetailsViewModel productViewModel;
    /** The product as loaded; a variation picked only changes what inflateDetails draws. */
    Value product;
    /** Attribute name to the option picked; the attribute rows read it as they draw. */
    final SnapshotStateMap<String, String> selected = SnapshotStateKt.mutableStateMapOf();
    /** The variation the details show (null: the product), and how many picks were made. */
    Value variation;
    int picks;

    public FragmentProductDetailsBinding getBinding() {
        return binding;
    }

    public ProductDetailsViewModel getProductViewModel() {
        return productViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProductDetailsBinding.inflate(inflater, container, false);
        // Scoped to this fragment, and made here because onViewCreated already observes it.
        productViewModel = new ViewModelProvider(this, new ViewModelFactory(new ProductDetailsRepository(ApiInterface.Companion.create()), null)).get(ProductDetailsViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // INVISIBLE rather than GONE keeps the scroll view's space while it is hidden.
        productViewModel.visible.observe(getViewLifecycleOwner(), visible -> binding.nestedScrollView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
        // Posted, so the scroll runs on a later main-thread pass rather than inside the click.
        binding.tvReviewsLink.setOnClickListener(v -> binding.nestedScrollView.post(new ProductDetailsScrollTask(this, 2)));
        ProductDetailsScreensKt.loadProduct(this, requireArguments().getString("product_id"));
    }

    void showError() {
        binding.tvError.setVisibility(View.VISIBLE);
    }

    void showProduct(Value value) {
        product = value;
        variation = null;
        // A product without attributes gets no attribute rows and no picks.
        List<Attribute> attributes = value.getAttributes() != null ? value.getAttributes() : List.of();
        selected.clear();
        for (Attribute attribute : attributes) {
            // Each attribute needs at least one option. Its first becomes the default pick, which
            // pickOption's requests start from.
            selected.put(attribute.getName(), attribute.getOptions().get(0));
        }
        // One pager page, keyed by the product id; ProductImagesAdapter fetches its image.
        binding.viewPager.setAdapter(new ProductImagesAdapter(this, List.of(String.valueOf(value.getId()))));
        // The images are in: back to the first one.
        binding.viewPager.post(new ProductDetailsScrollTask(this, 0));
        inflateDetails(value);
        showVariationsData(attributes);
        ReviewsFragmentNew reviews = new ReviewsFragmentNew();
        // A copy of this fragment's arguments, so the reviews load for the same "product_id".
        reviews.setArguments(new Bundle(requireArguments()));
        // replace, not add, so showing a product again leaves a single reviews fragment in the
        // container.
        getChildFragmentManager().beginTransaction().replace(R.id.ll_reviews, reviews).commit();
        binding.getRoot().post(new ProductDetailsScrollTask(this, 1));
    }

    /** Draws the product, or the variation picked, with its wish-list and buy buttons. */
    void inflateDetails(Value value) {
        // Cleared first so a new variation's details replace the old ones instead of stacking
        // under them.
        binding.llDetails.removeAllViews();
        binding.llDetails.addView(composeView(new ProductDetailsItemLambda(this, value, 0)));
    }

    private void showVariationsData(List<Attribute> attributes) {
        binding.llVariations.removeAllViews();
        for (Attribute attribute : attributes) {
            binding.llVariations.addView(composeView(new ProductDetailsItemLambda(this, attribute, 1)));
        }
    }

    @SuppressWarnings("unchecked")
    private ComposeView composeView(Function2 content) {
        ComposeView view = new ComposeView(requireContext());
        // Wraps the content as a tracked composable lambda, the form setContent takes.
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1240808782, true, content));
        return view;
    }

    public final void renderValue(Value value, Composer composer, int changed) {
        // The restart group lets Compose re-run just this call when state read in ValueDetails
        // changes. A null scope from endRestartGroup means nothing in it needs re-running.
        Composer c = composer.startRestartGroup(-1933486401);
        ProductDetailsScreensKt.ValueDetails(this, value, c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AttributeValueLambda(this, value, changed, 0));
        }
    }

    public final void renderAttribute(Attribute attribute, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1064398915);
        ProductDetailsScreensKt.AttributeOptions(this, attribute, c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AttributeValueLambda(this, attribute, changed, 1));
        }
    }
}
