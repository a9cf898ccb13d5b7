// Stand-in for the Matisse library (not served by any registry): the image engine the library's own
// gallery grid draws thumbnails with. The system picker draws its own, so this holds nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
