/*
 * Search bar overlay that opens and closes with an animation, fetches suggestions as the user
 * types and starts the catalog search on submit. A TextWatcher on searchInput subscribes to a
 * suggestion request once the text reaches the minimum length. On the main thread it fills the tag
 * and product lists, creating each adapter on the first response and updating it afterwards. The
 * editor-action and focus listeners call back into submitQuery and showResults. searchOpen guards
 * open and close so repeated calls do nothing, and a HomeActivity or CatalogProductActivity host
 * is told of each change.
 */
package com.lorvilia.mobikul.customviews;

import android.databinding.DataBindingUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.adapter.ProductAdapter;
import com.lorvilia.mobikul.adapter.TagAdapter;
import com.lorvilia.mobikul.connection.ApiSubscriber;
import com.lorvilia.mobikul.connection.SearchSuggestionApi;
import com.lorvilia.mobikul.databinding.MaterialSearchViewBinding;
import com.lorvilia.mobikul.handlers.SearchBarHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.helper.ViewAnimationHelper;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;

public class MaterialSearchView extends FrameLayout {

    private Context context;
    /**
     * SearchFocusListener reaches searchInput through this field.
     */
    public MaterialSearchViewBinding binding;
    private TagAdapter tagAdapter;
    private ProductAdapter productAdapter;
    /**
     * True between open() and close(). Both check it first, so a second open or a second close
     * does nothing.
     */
    private boolean searchOpen;
    private CharSequence currentQuery;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and inflation plus listener setup happen during construction,
     * so binding is ready as soon as the view exists.
     */
    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Reads the field's current text rather than the passed query. Empty text shows the voice
     * button (when available) and hides clear; any text hides voice and shows clear.
     */
    private void updateButtonsForQuery(CharSequence query) {
        currentQuery = binding.searchInput.getText();
        if (TextUtils.isEmpty(currentQuery)) {
            setVoiceButtonVisibility(true);
            setClearButtonVisibility(false);
        } else {
            setVoiceButtonVisibility(false);
            setClearButtonVisibility(true);
        }
    }

    private void setVoiceButtonVisibility(boolean visible) {
        // The voice button shows only when requested and MessageHelper reports voice search
        // available. Otherwise it is GONE and takes no layout space.
        if (visible && MessageHelper.isVoiceSearchAvailable(context))
            binding.voiceButton.setVisibility(VISIBLE);
        else
            binding.voiceButton.setVisibility(GONE);
    }

    private void setClearButtonVisibility(boolean visible) {
        binding.clearButton.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initView() {
        // attachToParent true adds the inflated layout as this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.material_search_view, MaterialSearchView.this, true);
        binding.setHandler(new SearchBarHandler(this));
        initListeners();
    }

    private void initListeners() {
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener.create(this));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    // The minimum length comes from homeData when the host is HomeActivity and is
                    // 1 for any other host. With a minimum of 3, typing "ab" sends nothing and
                    // "abc" sends a request; empty text never sends one.
                    if (!s.toString().isEmpty() && s.length() >=(((context instanceof HomeActivity) ? ((HomeActivity)context).homeData.getMinQueryLength() : 1))) {
                        // Every qualifying keystroke starts its own request; a response for a
                        // query the field no longer shows is not applied.
                        final String query = s.toString();
                        // subscribeOn(io) runs the network call off the main thread.
                        // observeOn(mainThread) is needed because onNext touches views.
                        SearchSuggestionApi.getSearchSuggestions(query)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<SearchSuggestionResponse>(context) {
                                    @Override
                                    public void onNext(SearchSuggestionResponse searchSuggestionResponse) {
                                        // The super call dismisses the progress dialog through
                                        // ApiSubscriber.
                                        super.onNext(searchSuggestionResponse);
                                        // The key is stored before the staleness check, so even a
                                        // discarded response updates the auth key that the next
                                        // request sends.
                                        SessionManager.getInstance().setAuthKey(searchSuggestionResponse.getAuthKey());
                                        // Example: if the user types "sho" and then "shoe" and the
                                        // "sho" response arrives last, it fails this check and the
                                        // lists keep the "shoe" results.
                                        if (!query.equals(binding.searchInput.getText().toString())) {
                                            return;
                                        }
                                        binding.setData(searchSuggestionResponse);

                                        // The first response creates the adapter and adds the
                                        // divider decoration once. Later responses update the
                                        // existing adapter, so dividers are not added again.
                                        if (binding.tagsRecyclerView.getAdapter() == null) {
                                            binding.tagsRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                                            tagAdapter = new TagAdapter(context, searchSuggestionResponse.getSuggestProductArray().getTags());
                                            binding.tagsRecyclerView.setAdapter(tagAdapter);
                                        } else {
                                            ((TagAdapter) binding.tagsRecyclerView.getAdapter()).updateTags(searchSuggestionResponse.getSuggestProductArray().getTags());
                                        }


                                        // Same first-time setup as the tags list, without a
                                        // divider.
                                        if (binding.productsRecyclerView.getAdapter() == null) {
                                            productAdapter = new ProductAdapter(context, searchSuggestionResponse.getSuggestProductArray().getProducts());
                                            binding.productsRecyclerView.setAdapter(productAdapter);
                                        } else {
                                            ((ProductAdapter) binding.productsRecyclerView.getAdapter()).updateProducts(searchSuggestionResponse.getSuggestProductArray().getProducts());
                                        }
                                    }

                                    // Overriding without calling super bypasses ErrorHandler, so a
                                    // failed suggestion request shows nothing to the user.
                                    @Override
                                    public void onError(Throwable t) {
                                    }
                                });
                    }
                    // Runs on every change, including text shorter than the minimum, so the
                    // buttons follow the text even when no request is sent.
                    updateButtonsForQuery(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.searchInput.setOnFocusChangeListener(SearchFocusListener.create(this));
    }

    /**
     * Called by SearchEditorActionListener. Empty or whitespace-only text is ignored. Otherwise it
     * starts CatalogProductActivity with ACTION_SEARCH and the query in SearchManager.QUERY, then
     * closes the bar and empties the field.
     */
    void submitQuery() {
        CharSequence query = binding.searchInput.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            Intent intent = new Intent(context, CatalogProductActivity.class);
            intent.setAction(Intent.ACTION_SEARCH);
            intent.putExtra(SearchManager.QUERY, query.toString());
            context.startActivity(intent);
            close();
            // close() clears the field only while the search is open, so this line also empties it
            // when the bar was already closed.
            binding.searchInput.setText("");
        }

    }

    /**
     * Called by SearchFocusListener when the input gains focus.
     */
    void showResults() {
        binding.tagsRecyclerView.setVisibility(VISIBLE);
        binding.productsRecyclerView.setVisibility(VISIBLE);
    }

    private void hideResults() {
        binding.tagsRecyclerView.setVisibility(GONE);
        binding.productsRecyclerView.setVisibility(GONE);
    }

    public void close() {
        if(searchOpen) {
            // Emptying the field fires onTextChanged with empty text, which sends no request and
            // switches the buttons back to voice.
            binding.searchInput.setText("");
            hideResults();
            clearFocus();
            AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.searchLayout.setVisibility(View.GONE);
                }
            };


            // From Lollipop on, hideView is given the listener that sets searchLayout GONE when
            // the animation ends. Older versions fade out searchLayout instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewAnimationHelper.hideView(binding.searchBar, hideListener);
            } else {
                ViewAnimationHelper.fadeOut(binding.searchLayout);
            }

            // Set right away, not at the end of the animation, so isOpen() reports closed while
            // the hide animation still runs and before the host's onSearchClosed.
            searchOpen = false;

            if(context instanceof HomeActivity){
                ((HomeActivity)context).onSearchClosed();
            }else if(context instanceof CatalogProductActivity){
                ((CatalogProductActivity)context).onSearchClosed();
            }
        }
    }

    /**
     * A null query leaves the field unchanged. Setting text fires the TextWatcher, so a long
     * enough query also requests suggestions. submit acts only on non-empty text, and submitQuery
     * also rejects whitespace-only text.
     */
    public void setQuery(CharSequence query, boolean submit) {
        if (query != null) {
            BindingAdapterUtils.setHtmlText(binding.searchInput, query.toString());
            binding.searchInput.setSelection(binding.searchInput.length());
            currentQuery = query;
        }

        if (submit && !TextUtils.isEmpty(query)) {
            submitQuery();
        }
    }

    /**
     * The host activity gets the recognizer result under request code 42. A host other than
     * HomeActivity or CatalogProductActivity starts nothing.
     */
    public void startVoiceSearch() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.hint_prompt));
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks the recognizer for its single best match only.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        if(context instanceof HomeActivity){
            ((HomeActivity)context).startActivityForResult(intent, 42);
        }else if(context instanceof CatalogProductActivity){
            ((CatalogProductActivity)context).startActivityForResult(intent, 42);
        }
    }

    public void open() {
        if(!searchOpen) {
            binding.searchInput.setText("");
            // If the field gains focus, SearchFocusListener shows the keyboard and the result
            // lists.
            binding.searchInput.requestFocus();


            // searchLayout is made visible before the reveal so the animation can be seen. Older
            // versions fade it in instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.searchLayout.setVisibility(View.VISIBLE);
                ViewAnimationHelper.revealView(binding.searchBar);
            } else {
                ViewAnimationHelper.fadeIn(binding.searchLayout);
            }

            if(context instanceof HomeActivity){
                ((HomeActivity)context).onSearchOpened();
            }else if(context instanceof CatalogProductActivity){
                ((CatalogProductActivity)context).onSearchOpened();
            }
            // Set after the host is notified, so isOpen() still returns false inside
            // onSearchOpened.
            searchOpen = true;
        }
    }

    public boolean isOpen() {
        return searchOpen;
    }
}
