/*
 * A float animation evaluator with a "back" ease-out curve: it runs a little past the end value
 * and then settles on it. evaluate() casts the boxed values and hands them to evaluateFloat(),
 * which feeds easeOut(). The value set by setFraction() cancels out in t/d, so any nonzero value
 * gives the same curve.
 */
package com.zalnenia.client.phone.utils;

import android.animation.TypeEvaluator;

public class BackEaseEvaluator  implements TypeEvaluator {
	private final float overshoot = 1.70158f;
	
	/**
	 * Used both to scale the time and as the duration, so it must be nonzero before any
	 * evaluation.
	 */
	float fraction = 0;


	public BackEaseEvaluator(){
	
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		return evaluateFloat(fraction, (Float)startValue, (Float)endValue);

	}
	
	public void setFraction(float fraction){
		this.fraction = fraction;
	}


	public Float evaluateFloat(float time, Float startValue, Float endValue) {
		float start = startValue.floatValue();
		float end = endValue.floatValue();
		float change = end- start;

		float t = time * fraction;
		float b = start;
		float c = change;
		float d = fraction;
		return easeOut(t, b, c, d);
	}

	/**
	 *
	 * @param t–当前时间
	 * @param b-初始值
	 * @param c-变化值
	 * @param d-持续时间
	 * @return
	 */
	public Float easeOut(float t, float b, float c, float d) {
		float s = overshoot ;
		// This maps time 0..1 onto t = -1..0. At t = -1 the polynomial gives 0, so the result is
		// b. At t = 0 it gives 1, so the result is b + c. At time 0.5, t = -0.5 and the factor is
		// 0.25 × 0.35079 + 1 ≈ 1.088, so the value is about 8.8% of the change past the end.
		t = t/d - 1;
		float result = c*(t*t*((s+1)*t + s) + 1) + b;
		return result;
	}
}
