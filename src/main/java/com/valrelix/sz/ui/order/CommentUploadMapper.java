/*
 * Maps each image file to the string returned by ImageUploader.uploadImage; a null result throws a
 * RuntimeException, which fails the whole comment chain.
 */
package com.valrelix.sz.ui.order;

import java.io.File;

import unnamed.ImageUploader;
import rx.functions.Func1;

final class CommentUploadMapper<T, R> implements Func1 {
    public static final CommentUploadMapper INSTANCE = new CommentUploadMapper<>();

    CommentUploadMapper() {
    }

    @Override
    public final Object call(Object o) {
        String uploaded = ImageUploader.uploadImage((File) o);
        if (uploaded == null) {
            throw new RuntimeException("上传失败");
        }
        return uploaded;
    }
}
