/*
 * Plays a shrink-and-grow toggle effect on a view. A scale-down set shrinks the view to nothing,
 * and its end listener swaps the background or image. Only then does a scale-up set with overshoot
 * grow the view back. Each call builds fresh animator sets, so the new look never shows until the
 * shrink has finished.
 */
package com.obnenix.torchlight.utils;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AppAnimations {

	public static void animateToggleButtonWithBackGroundRes(final View view,final int bgResId){
		// Created before the shrink set so the listener below can capture it and start it.
		final AnimatorSet reverseScaleAnimator = new AnimatorSet();
		final AnimatorSet scaleAnimator = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
		scaleAnimator.playTogether(scaleX,scaleY);

		ObjectAnimator reScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
		ObjectAnimator reScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
		reverseScaleAnimator.playTogether(reScaleX,reScaleY);

		reverseScaleAnimator.setDuration(300);
		reverseScaleAnimator.setInterpolator(new OvershootInterpolator());
		
		scaleAnimator.setDuration(150);
		// The pivot for both axes comes from the view's height, so the view must already be laid
		// out. A height of zero puts the pivot at the top-left corner.
		ViewHelper.setPivotX(view, view.getHeight()/2);
		ViewHelper.setPivotY(view, view.getHeight()/2);
		
		scaleAnimator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {

			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Passing -1 keeps the current background and only replays the scale effect.
				if(bgResId!=-1){
					view.setBackgroundResource(bgResId);
				}
				// Starting the grow-back here means the swap happens while the view is at scale
				// zero.
				reverseScaleAnimator.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		scaleAnimator.start();

	}
	/**
	 * Same sequence as the background variant but faster, 100 ms down and 200 ms up, and it swaps
	 * the image instead of the background.
	 */
	public static void animateToggleButtonWithImageRes(final View view,final int imageResId){
		final AnimatorSet reverseScaleAnimator = new AnimatorSet();
		final AnimatorSet scaleAnimator = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
		scaleAnimator.playTogether(scaleX,scaleY);

		ObjectAnimator reScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
		ObjectAnimator reScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
		reverseScaleAnimator.playTogether(reScaleX,reScaleY);

		reverseScaleAnimator.setDuration(200);
		reverseScaleAnimator.setInterpolator(new OvershootInterpolator());
		
		scaleAnimator.setDuration(100);
		ViewHelper.setPivotX(view, view.getHeight()/2);
		ViewHelper.setPivotY(view, view.getHeight()/2);
		
		scaleAnimator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {

			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The view must be an ImageButton, or this cast throws ClassCastException when the
				// shrink ends.
				if(imageResId!=-1){
					((ImageButton) view).setImageResource(imageResId);
				}
				reverseScaleAnimator.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		scaleAnimator.start();

	}
	
}
