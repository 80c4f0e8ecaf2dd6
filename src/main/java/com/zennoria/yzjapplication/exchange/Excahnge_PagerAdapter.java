/*
 * An empty class; it holds no members and extends nothing.
 */
package com.zennoria.yzjapplication.exchange;

public class Excahnge_PagerAdapter {
}
