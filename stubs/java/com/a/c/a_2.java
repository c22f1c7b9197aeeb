/*
 * Stand-in for an obfuscated view helper (com.a.c.a_2) that the parallax scroll listeners call:
 * j(View, float) sets the view's vertical offset (translationY).
 */
package com.a.c;

import android.view.View;

public class a_2 {

	public static void j(View view, float translationY) {
		view.setTranslationY(translationY);
	}
}
