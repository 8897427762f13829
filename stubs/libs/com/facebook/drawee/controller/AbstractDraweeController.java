// Stand-in for Fresco (com.facebook.fresco) com.facebook.drawee.controller.AbstractDraweeController: a
// controller for one image request.
package com.facebook.drawee.controller;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class AbstractDraweeController implements DraweeController {
    private final ImageRequest imageRequest;

    public AbstractDraweeController(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }
}
