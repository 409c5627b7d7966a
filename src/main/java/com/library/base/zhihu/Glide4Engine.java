package com.library.base.zhihu;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the Matisse picker, meant to draw its grid with Glide 4. The picker
 * in use (stubs/java/com/zhihu/matisse) shows no grid and asks its engine for nothing, so there is
 * nothing here to load yet.
 */
public class Glide4Engine implements ImageEngine {
}
