package com.valrelix.sz.ui.order;

import java.io.File;

import unnamed.ImageUploader;
import unnamed.Mapper;

/**
 * Uploads one image file and yields its result string.
 */
final class CommentUploadMapper<T, R> implements Mapper<T, R> {
    public static final CommentUploadMapper INSTANCE = new CommentUploadMapper<>();

    CommentUploadMapper() {
    }

    @Override
    public final Object call(Object o) {
        String uploaded = ImageUploader.upload((File) o);
        // A null upload result is turned into an exception, so the stream errors instead of
        // collecting null.
        if (uploaded == null) {
            throw new RuntimeException("上传失败");
        }
        return uploaded;
    }
}
