package com.qr.perfect.share.util;

import com.tencent.tauth.UiError;

/** onError of QQWXUtils.QQWXUtilsListener, in Java so that implementations may take UiError or UiError?. */
public interface QQErrorListener {
    void onError(UiError e);
}
