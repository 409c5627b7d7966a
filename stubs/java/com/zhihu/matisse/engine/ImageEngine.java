// Stand-in for Matisse (not served by any registry here): only the members this project calls.
package com.zhihu.matisse.engine;

/**
 * What the picker would draw its thumbnails with. The stand-in picker shows no grid, so it asks
 * the engine for nothing.
 */
public interface ImageEngine {
}
