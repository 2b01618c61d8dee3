/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.hzy.tvmao.view.widget;

class SlidingDrawer$1 {
    SlidingDrawer$1() {
    }
}
