/*
 * Declares an empty package-private class with no members.
 */
package com.hzy.tvmao.view.fragment;

class UdDirectSwitchMap {
}
