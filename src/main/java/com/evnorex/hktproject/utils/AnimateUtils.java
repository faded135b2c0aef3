/*
 * Two helpers that animate a view: a vertical slide through a property animator, and a rotation
 * about the view's centre that stays at its end angle.
 */
package com.evnorex.hktproject.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 动画类
 * 
 *
 */
public class AnimateUtils {

	/**
	 * @param view
	 * @param values
	 */
	public static void translateYAnim(View view, float... values) {
		// Only the first two varargs are used, as the start and end translationY; passing fewer
		// than two throws ArrayIndexOutOfBoundsException.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", values[0], values[1]);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
	}

	public static void roateMyselfByCenter(View view, float fromDegree, float toDegree) {
		// The pivot sits at 0.5 of the view's own width and height, which is its centre.
		RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		rotateAnimation.setDuration(300);
		// fillAfter keeps the final angle drawn after the 300 ms run ends.
		rotateAnimation.setFillAfter(true);
		view.startAnimation(rotateAnimation);
	}

}
