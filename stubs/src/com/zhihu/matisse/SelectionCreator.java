// Stand-in for Matisse's SelectionCreator: keeps the options and starts the system picker for result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    /**
     * Except the limit, these options are stored and never read; the system picker applies none of
     * them.
     */
    private boolean mCountable, mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1, mOrientation, mTheme;
    private float mThumbnailScale;
    private GlideEngine mImageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) { mCountable = countable; return this; }

    public SelectionCreator capture(boolean enable) { mCapture = enable; return this; }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) { mCaptureStrategy = strategy; return this; }

    /**
     * No check for values below 1, unlike Matisse, which throws; here it only turns multiple
     * choice on.
     */
    public SelectionCreator maxSelectable(int max) { mMaxSelectable = max; return this; }

    public SelectionCreator restrictOrientation(int orientation) { mOrientation = orientation; return this; }

    public SelectionCreator thumbnailScale(float scale) { mThumbnailScale = scale; return this; }

    public SelectionCreator theme(int themeId) { mTheme = themeId; return this; }

    public SelectionCreator imageEngine(GlideEngine engine) { mImageEngine = engine; return this; }

    public void forResult(int requestCode) {
        String[] mimes = new String[mMimeTypes.size()];
        boolean allImages = true;
        int i = 0;
        for (MimeType type : mMimeTypes) {
            mimes[i++] = type.mMime;
            allImages &= type.mMime.startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(allImages ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        mMatisse.mActivity.startActivityForResult(intent, requestCode);
    }
}
