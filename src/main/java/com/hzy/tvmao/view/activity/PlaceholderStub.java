/*
 * Empty package-private class with no members and no behavior.
 */
package com.hzy.tvmao.view.activity;

class PlaceholderStub {}
