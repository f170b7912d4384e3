// Stand-in for Matisse (image picker library): the picking is handed to the system picker
// (ACTION_GET_CONTENT); obtainResult reads the Uris it returned.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    final FragmentActivity mActivity;

    private Matisse(FragmentActivity activity) {
        mActivity = activity;
    }

    public static Matisse from(FragmentActivity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * Reads ClipData, else the data Uri, else gives an empty list; Matisse reads its own selection
     * extra instead.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
