/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.hzy.tvmao.view.lib.cropimage;

class EmptyHolder {
}
