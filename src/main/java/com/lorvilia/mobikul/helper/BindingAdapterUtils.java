/*
 * Static setters, each applying one value to one kind of view. They cover error text, sizes and
 * margins, HTML in a WebView or TextView, images and letter avatars, order-status backgrounds,
 * highlight styling, pager page and grid span. HTML for a WebView is wrapped in a full page that
 * links the store's skin stylesheets under SKIN_HOST. Several setters ignore null input, while
 * others, such as setLetterImage and setCurrentItem, assume a non-null value of the right type.
 */
package com.lorvilia.mobikul.helper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.RetrofitClient;

import java.util.Locale;

/**
 * The type Binding adapter utils.
 */
public class BindingAdapterUtils {
    // the store's URL without index.php/, from the store URL setting
    private static final String SKIN_HOST = RetrofitClient.BASE_URL.replace("index.php/", "");

    /**
     * When show is false nothing changes, so an earlier error stays visible. An error of only
     * whitespace is still set but turns the error area off.
     */
    public static void setInputError(TextInputLayout v,String error,boolean show){

        if(show){
            v.setError(error);
            if(error.trim().isEmpty()){
                v.setErrorEnabled(false);
            }
            else {
                v.setErrorEnabled(true);
            }
        }
    }

    /**
     * The height is in pixels and replaces any match_parent or wrap_content setting. The view must
     * already have layout params.
     */
    public static void setViewHeight(View view,int height){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setBottomMargin(ViewGroup v,float margin){
        // The cast requires margin-capable layout params. The float is truncated, so 8.9 becomes
        // 8.
        ViewGroup.MarginLayoutParams layoutParams  = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.bottomMargin = (int) margin;
    }

    public static void loadHtmlContent(WebView webView,String htmlContent){
        if(htmlContent != null) {
            // The fragment goes inside a div of class std in a padded body. Both stylesheets load
            // from SKIN_HOST, which is BASE_URL with its index.php/ segment removed, followed by
            // skin/frontend/rwd/default/css/. A null fragment leaves the WebView as it was.
            htmlContent = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\"><html lang=\"en\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><link rel=\"stylesheet\" type=\"text/css\" href=\"" + SKIN_HOST + "skin/frontend/rwd/default/css/styles.css\" media=\"all\">\n" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + SKIN_HOST + "skin/frontend/rwd/default/css/madisonisland.css\" media=\"all\"></head><body class=\"cms-index-index cms-page-view\" style=\"padding:5px;\">" +
                    "<div class=\"std\">" + htmlContent + "</div></body></html>";
            // With a null base URL, only absolute references in the page, such as the two
            // stylesheet links, point at the store.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        }
    }

    public static void setEditTextError(EditText editText,String errorMessage){
        editText.setError(errorMessage);
    }

    public static void setImageDrawableFromResource(ImageView view,int resId){
        view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), resId));
    }

    public static void setImageDrawable(ImageView view,Drawable drawable){
        Log.d("DEBUG", "BindingAdapterUtils setImageDrawable: ");
        view.setImageDrawable(drawable);
    }
    public static void setImageResource(ImageView view,int resId){
        Log.d("DEBUG", "BindingAdapterUtils setImageDrawable: ");
        view.setImageResource(resId);
    }

    /**
     * name must be non-empty, because charAt(0) throws on "". Its first character is upper-cased
     * in the default locale and drawn in bold black on a white rounded rectangle with radius 10
     * and border 2.
     */
    public static void setLetterImage(ImageView imageView,  String name) {
        Drawable textDrawable = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig()
                .textColor(Color.BLACK)
                .bold()
                .toUpperCase()
                .withBorder(2)
                .endConfig()
                .buildRoundRect(String.valueOf(name.charAt(0)).toUpperCase(Locale.getDefault()), Color.WHITE, 10);
        imageView.setImageDrawable(textDrawable);
    }

    public static void setImageWithPlaceholder(ImageView view,String url, Drawable placeholder){
        // Loading, including when the placeholder shows, is left to ImageHelper.loadImage.
        ImageHelper.loadImage(view,url,placeholder);
    }

    public static void setHtmlText(TextView view,String htmlText){
        if(htmlText != null){
            // API 24 and above take the mode-flag overload with legacy spacing, and older versions
            // use the single-argument form. Null text leaves the view unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                view.setText(Html.fromHtml(htmlText));
            }
        }
    }

    public static void setOrderStatusBackground(TextView view, String status){
        Log.d("DEBUG", "BindingAdapterUtils setOrderStatusBackground: " + status);
        // A null status leaves the background as it was. Matching ignores case, and any status not
        // listed keeps btn_style_order_default.
        if (status != null) {
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_order_default);
            switch (status.toLowerCase()) {
                case "complete":
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_complete);
                    break;
                case "pending":
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_pending);
                    break;
                case "processing":
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_processing);
                    break;
                case "holded":
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_hold);
                    break;

                case "canceled":
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_canceled);
                    break;
                case "new":
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_new);
                    break;
                case "closed":
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.btn_style_closed);
                    break;
            }
            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
        }
    }

    public static void setTextHighlighted(TextView view, boolean isHighlighted){
        if(isHighlighted){
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
            // The view's current typeface family is kept and bold is applied on top of it.
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_color_primary));
            // A NORMAL variant is built first because passing the bold typeface with NORMAL would
            // leave it bold after a highlight.
            view.setTypeface(Typeface.create(view.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        }
    }

    /**
     * Throws ClassCastException unless the view is a ViewPager.
     */
    public static void setCurrentItem(View view, int currentItem) {
        ((ViewPager) view).setCurrentItem(currentItem);
    }

    /**
     * Applies to a grid only, and only a span of at least one.
     */
    public static void setSpanCount(RecyclerView recyclerView, int spanCount) {
        if (spanCount > 0 && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
        }
    }

    public static void setViewHeightScaled(View view,int height){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is scaled by 1.25 and truncated, so 200 becomes 250 and 10 becomes 12.
        params.height = (int) (height * 1.25);
        view.setLayoutParams(params);
    }
}
