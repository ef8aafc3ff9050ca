/*
 * Opens a full-screen image gallery for a product, starting at the image whose index is stored in
 * the tag of the tapped view.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lorvilia.mobikul.activity.FullScreenImageScrollActivity;
import com.lorvilia.mobikul.model.product.ImageGalleryData;

import java.util.ArrayList;
import java.util.List;

public class ProductImageHandler {

    public void openFullScreenImages(View view, List<ImageGalleryData> gallaryImages, String productName){
        try {
            Log.d("DEBUG", "ProductActivityHandler onClickProductImage: ");
            // The tag must hold an Integer. A missing tag or one of another type throws, and the
            // catch below only prints it, so no screen opens.
            int selectedIndex = (int) view.getTag();
            List<String> allLargeImage = new ArrayList<>();
            List<String> allSmallImage = new ArrayList<>();

            // Both lists are filled in the same order, so one index points to the same picture in
            // each. For example, tag 2 opens at the third gallery item.
            for (ImageGalleryData gallery : gallaryImages) {
                allLargeImage.add(gallery.getLargeImage());
                allSmallImage.add(gallery.getSmallImage());
            }
            Intent fullScreenImageIntent = new Intent(view.getContext(), FullScreenImageScrollActivity.class);
            fullScreenImageIntent.putExtra("productName", productName);
            fullScreenImageIntent.putExtra("position", selectedIndex);
            // These casts hold because both lists were created as ArrayList above.
            fullScreenImageIntent.putStringArrayListExtra("smallImageGalleryData", (ArrayList<String>) allSmallImage);
            fullScreenImageIntent.putStringArrayListExtra("largeImageGalleryData", (ArrayList<String>) allLargeImage);
            view.getContext().startActivity(fullScreenImageIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
