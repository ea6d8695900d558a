// Stand-in for Matisse's Glide image engine com.zhihu.matisse.engine.impl.GlideEngine (not served); the
// framework's chooser shows the images, so it does nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
