/*
 * Inflates the review form, then, once the activity exists, reads the shown product from the host
 * NewProductActivity, lists its rating form and wires the submit button. A submit gathers
 * nickname, summary and comment into CreateReviewData and hands them, with the star rating, to a
 * new ProductReviewHandler. getBinding lets other code reach this form's views.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.adapter.ProductFormAdapter;
import com.lorvilia.mobikul.databinding.FragmentProductBinding;
import com.lorvilia.mobikul.handlers.ProductReviewHandler;
import com.lorvilia.mobikul.model.catalog.CatalogSingleProductData;
import com.lorvilia.mobikul.model.product.CreateReviewData;

/**
 * The add-review form over the product page, for the product that page shows. ProductReviewHandler
 * finds it by its simple class name, checks its rating form and closes it once the review is saved.
 */
public class ProductFragment extends Fragment {

    private FragmentProductBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be NewProductActivity; the product is read here, after the activity's
        // creation has finished, rather than in onCreateView.
        CatalogSingleProductData product = ((NewProductActivity) getActivity()).getProduct();
        binding.formRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.formRecyclerView.setAdapter(new ProductFormAdapter(product.getId(), product.getRatingFormData()));
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new handler is made on each tap and given the clicked view. The rating is cut
                // to a whole number, so 3.5 stars is sent as 3.
                new ProductReviewHandler().submitReview(view,
                        new CreateReviewData(binding.nickNameInput.getText().toString(), binding.summaryInput.getText().toString(),
                                binding.commentInput.getText().toString()),
                        (int) binding.ratingBar.getRating());
            }
        });
    }

    public FragmentProductBinding getBinding() {
        return binding;
    }
}
