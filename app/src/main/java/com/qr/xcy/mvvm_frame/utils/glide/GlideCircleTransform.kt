package com.qr.xcy.mvvm_frame.utils.glide

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Crops the picture to a circle. */
class GlideCircleTransform : CircleCrop()
