// Stand-in for Matisse's Glide image engine under the short name one build gave it (not served); the
// framework's chooser shows the images, so it does nothing.
package com.zhihu.matisse.c.a;

public class a_2 {
}
