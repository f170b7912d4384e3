// Stand-in for Matisse's Glide image engine: the system picker draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
